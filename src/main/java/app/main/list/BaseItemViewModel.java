/*
 * Base for the list-row view models, holding the click listener and the activity that subclasses
 * reach through protected fields. Neither field is assigned here. A row click reports either a
 * campaign puzzle id or a puzzle id.
 */
package app.main.list;

import com.fenrevik.main.BaseMainActivity;

/**
 * Holds the listener and activity shared by the list rows' item models (PuzzleItem, CampaignItem).
 */
public abstract class BaseItemViewModel {

    protected ItemListener listener;
    protected BaseMainActivity activity;

    public interface ItemListener {
        void onCampaignPuzzleClicked(int campaignPuzzleId);
        void onPuzzleClicked(int puzzleId);
    }
}
