/*
 * Writes an error line with the code's name and number plus the throwable's stack, e.g.
 * "ERR_HTTP_REQUEST (340)".
 */
package net.nend.android.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "nend";

    private Logger() {
    }

    public static void logError(ErrorCode errorCode, Throwable error) {
        Log.e(TAG, errorCode.name() + " (" + errorCode.code + ")", error);
    }
}
