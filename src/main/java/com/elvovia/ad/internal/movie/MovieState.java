/*
 * Log-only mapping from MoviePlayer's integer states to names; the table has no entry for 4.
 */
package com.elvovia.ad.internal.movie;

/**
 * Names of MoviePlayer's numbered states, for log lines.
 */
public final class MovieState {
    private MovieState() {
    }

    public static String describe(int state) {
        switch (state) {
            case 1:
                return "CREATED";
            case 2:
                return "PREPARING";
            case 3:
                return "READY";
            case 5:
                return "PLAYING";
            case 6:
                return "BUFFERING";
            case 7:
                return "PAUSED_BUFFERING";
            case 8:
                return "COMPLETED";
            case 9:
                return "REPLAYING";
            case 10:
                return "ERROR";
            default:
                // Any other number keeps its value in the text, so describe(4) gives UNKNOWN(4)
                // and describe(-1) gives UNKNOWN(-1).
                return "UNKNOWN(" + state + ")";
        }
    }
}
