/*
 * Read-only row data for a campaign puzzle, filled in a single constructor call. It is stored as
 * an AppState of type and view type 2, and the final fields carry the display columns.
 */
package app.summary;

import state.AppState;

/**
 * The columns of one campaign puzzle row that the campaign rows show.
 */
public class CampaignPuzzleSummary extends AppState {
    public final int campaignPuzzleId;
    public final String campaignName;
    public final int level;
    public final String status;
    public final int playTime;
    public final String listTitle;
    public final String listComment;

    public CampaignPuzzleSummary(int campaignPuzzleId, String campaignName, int level, String status,
            int playTime, String listTitle, String listComment) {
        // Sets 2 in the inherited fields where PuzzleSummary sets 1. Unlike PuzzleSummary, it
        // fills itemId with the campaign puzzle id and leaves puzzleId unassigned.
        this.type = 2;
        this.viewType = 2;
        this.itemId = campaignPuzzleId;
        this.campaignPuzzleId = campaignPuzzleId;
        this.campaignName = campaignName;
        this.level = level;
        this.status = status;
        this.playTime = playTime;
        this.listTitle = listTitle;
        this.listComment = listComment;
    }
}
