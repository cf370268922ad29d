/*
 * Carries public mutable fields and no logic; any checks on type, viewType or the ids are left to
 * the code that reads them.
 */
package state;

import model.ListItem;

/**
 * A puzzle list row whose state can change while a screen is open; changed rows are handed to
 * the listeners through BaseApplication.dispatchState. type is 1 for a puzzle, identified by
 * puzzleId, and 2 for an item identified by itemId; viewType picks the row layout.
 */
public class AppState extends ListItem {
    public int viewType;
    public int type;
    public int puzzleId;
    public int itemId;
}
