package app.main.list;

import com.fenrevik.main.MainActivity2;

/**
 * Holds the listener and activity shared by the puzzle adapter subclasses.
 */
public abstract class PuzzleAdapterBase {

    protected ItemListener listener;
    protected MainActivity2 activity;

    public interface ItemListener {
        void onItemSelected(int position);
        void onItemUpdated(int position);
    }
}
