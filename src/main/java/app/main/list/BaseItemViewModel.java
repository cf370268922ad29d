package app.main.list;

import com.fenrevik.main.BaseMainActivity;

/**
 * Holds the listener and activity shared by the puzzle adapter subclasses.
 */
public abstract class PuzzleAdapterBase {

    protected ItemListener listener;
    protected BaseMainActivity activity;

    public interface ItemListener {
        void onItemSelected(int position);
        void onItemUpdated(int position);
    }
}
