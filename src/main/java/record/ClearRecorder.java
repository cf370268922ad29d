/*
 * Records one puzzle clear, both in the preferences and in analytics.
 */
package record;

import android.content.Context;

import app.prefs.Analytics;
import app.prefs.PreferenceStore;

/**
 * Counts the player's clears in the preferences ("clear_count") and reports each clear with the
 * new count to analytics.
 */
public class ClearRecorder {
    public static void record(Context context, int puzzleId) {
        PreferenceStore preferences = PreferenceStore.getInstance(context);
        // A first clear reads the default 0 and stores 1, so for puzzle 42 the event detail is
        // "42:1".
        int count = preferences.getInt("clear_count", 0) + 1;
        preferences.putInt("clear_count", count);
        Analytics.logEvent(context, "clear_record", puzzleId + ":" + count);
    }
}
