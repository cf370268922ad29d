/*
 * Writes debug log lines under one fixed tag.
 */
package net.nend.android.util;

import android.util.Log;

public final class EventLogger {
    private static final String TAG = "nend";

    private EventLogger() {
    }

    // One debug line per step of an ad request.
    public static void log(String event, Object detail) {
        // The detail is turned into text with its toString, or "null" when it is null.
        Log.d(TAG, event + ": " + detail);
    }
}
