/*
 * At start-up, plants a Timber DebugTree only when the FLAG_DEBUGGABLE bit of ApplicationInfo is
 * set.
 */
package app.prefs;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import timber.log.Timber;

/**
 * Start-up work of the application that depends on the kind of build: a debuggable build also
 * writes every Timber line to the device log, beside the crash-reporting tree that every build
 * plants.
 */
public class StartupInitializer {
    public static void init(Application application) {
        // The flag is read at runtime from the installed app's info, so the result follows the
        // manifest's debuggable setting rather than a compile-time constant.
        if ((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
