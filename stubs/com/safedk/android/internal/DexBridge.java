// Stand-in for SafeDK's start-up hook (an SDK-monitoring tool, not served): there is no SDK
// monitoring here, so the hook only logs that the application class is starting.
package com.safedk.android.internal;

import android.content.Context;

import com.safedk.android.utils.Logger;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
        Logger.d("appClassOnCreateBefore " + context.getPackageName());
    }
}
