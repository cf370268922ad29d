/*
 * Timber calls isLoggable before log, so log only ever sees WARN or higher.
 */
package log;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Timber tree for release logging: warnings and errors go to the crash reports, with the
 * throwable of an error recorded; verbose, debug and info lines are dropped.
 */
public class CrashReportingTree extends Timber.Tree {
    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Only the message reaches the report log; the tag is not recorded.
        crashlytics.log(message);
        // A throwable passed with a warning is dropped; only an error's throwable is recorded.
        if (t != null && priority >= Log.ERROR) {
            crashlytics.recordException(t);
        }
    }
}
