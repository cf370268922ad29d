/*
 * Factory helpers for promises that have no scheduler: create runs a task on an executor, and
 * resolved and rejected return promises that are already settled.
 */
package net.nend.android.promise;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Promises {
    private Promises() {
    }

    // Runs task on executor; its result or exception settles the promise.
    public static <T> Promise<T> create(Executor executor, Callable<T> task) {
        // With no scheduler, callbacks added before the task finishes run on the executor thread
        // that settles it, and later ones run on the thread that adds them, unless observeOn is
        // used.
        Promise<T> promise = new Promise<>(null);
        executor.execute(() -> {
            try {
                promise.resolve(task.call());
            } catch (Throwable e) {
                promise.reject(e);
            }
        });
        return promise;
    }

    public static <T> Promise<T> resolved(T value) {
        Promise<T> promise = new Promise<>(null);
        promise.resolve(value);
        return promise;
    }

    public static <T> Promise<T> rejected(Throwable error) {
        Promise<T> promise = new Promise<>(null);
        promise.reject(error);
        return promise;
    }
}
