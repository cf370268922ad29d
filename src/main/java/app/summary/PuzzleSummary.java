/*
 * Read-only row data for a plain puzzle, filled in a single constructor call. The id goes into the
 * inherited puzzleId. The final fields hold level, status, play time, number, title, grid size and
 * background kind.
 */
package app.summary;

import state.AppState;

/**
 * The columns of one puzzle row that the puzzle lists show; as an AppState, type 1 with its puzzleId.
 */
public class PuzzleSummary extends AppState {
    public final int level;
    public final String status;
    public final int playTime;
    public final String displayNo;
    public final String title;
    /**
     * colNum and rowNum are stored as given, with no check that ties them to each other or to a
     * positive size.
     */
    public final int colNum;
    public final int rowNum;
    public final int backgroundType;

    public PuzzleSummary(int puzzleId, int level, String status, int playTime, String displayNo,
            String title, int colNum, int rowNum, int backgroundType) {
        // The type and view type are set together. itemId is not assigned here, unlike in
        // CampaignPuzzleSummary.
        this.type = 1;
        this.viewType = 1;
        this.puzzleId = puzzleId;
        this.level = level;
        this.status = status;
        this.playTime = playTime;
        this.displayNo = displayNo;
        this.title = title;
        this.colNum = colNum;
        this.rowNum = rowNum;
        this.backgroundType = backgroundType;
    }
}
