/*
 * Holds the DialogOption callback through which an account import reports its total count, each
 * step and its outcome to a progress dialog.
 */
package dialog;

import com.fenrevik.coloring.database.User;

/**
 * Options of the progress dialog shown while account data is imported.
 */
public class DialogOptions {
    /**
     * Told the number of puzzles before the import, once per stored puzzle, and the outcome.
     */
    public interface DialogOption {
        void onStart(int count);

        void increment();

        void onFinish(boolean success, User user, long resultValue);
    }
}
