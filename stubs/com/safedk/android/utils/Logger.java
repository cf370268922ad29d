// Stand-in for SafeDK's logger (an SDK-monitoring tool, not served): the lines that its build step
// writes into the app go to the device log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
