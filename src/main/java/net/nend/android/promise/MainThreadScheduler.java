/*
 * An Executor that posts every task to a Handler bound to the given looper.
 */
package net.nend.android.promise;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs a promise's callbacks on the given looper's thread.
 */
public final class MainThreadScheduler implements Executor {
    private final Handler handler;

    public MainThreadScheduler(@NonNull Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // The task always runs later from the looper's queue, in posting order, even when execute
        // is called on that looper's own thread.
        handler.post(command);
    }
}
