/*
 * A promise that settles once: the first resolve or reject wins, and later calls are ignored.
 * Callbacks added before settling are queued and run after it, in the order they were added.
 * whenSettled either queues a callback or dispatches it at once, and dispatch runs it on the
 * scheduler or inline. observeOn and then each make a new promise fed from this one, so a chain of
 * then calls passes either a value or the first failure down the line.
 */
package net.nend.android.promise;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A value or a failure that comes later. Callbacks run on the scheduler given to observeOn, which
 * the promises made by then() keep; without one they run where the promise settles.
 */
public final class Promise<T> {

    /**
     * The next step after a value: it gives the promise of the step's own result.
     */
    public interface Next<T, U> {
        Promise<U> apply(T value) throws Exception;
    }

    @Nullable
    private final Executor scheduler;
    private final List<Runnable> callbacks = new ArrayList<>();
    private boolean settled;
    private T value;
    /**
     * Only error decides the outcome: when error is null the promise succeeded, even if value
     * itself is null.
     */
    private Throwable error;

    Promise(@Nullable Executor scheduler) {
        this.scheduler = scheduler;
    }

    void resolve(T value) {
        settle(value, null);
    }

    void reject(Throwable error) {
        settle(null, error);
    }

    private void settle(T value, Throwable error) {
        List<Runnable> pending;
        synchronized (this) {
            if (settled) {
                return;
            }
            settled = true;
            this.value = value;
            this.error = error;
            // The queue is copied and cleared under the lock but run outside it, so a callback
            // that adds callbacks or settles another promise never runs while holding this lock.
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Runnable callback : pending) {
            dispatch(callback);
        }
    }

    private void whenSettled(Runnable callback) {
        synchronized (this) {
            if (!settled) {
                callbacks.add(callback);
                return;
            }
        }
        dispatch(callback);
    }

    private void dispatch(Runnable callback) {
        if (scheduler != null) {
            scheduler.execute(callback);
        } else {
            callback.run();
        }
    }

    private void settleInto(Promise<T> target) {
        whenSettled(() -> {
            if (error != null) {
                target.reject(error);
            } else {
                target.resolve(value);
            }
        });
    }

    public Promise<T> observeOn(Executor scheduler) {
        Promise<T> observed = new Promise<>(scheduler);
        // The new promise gets the same outcome, but its callbacks run on the given scheduler.
        settleInto(observed);
        return observed;
    }

    public <U> Promise<U> then(Next<T, U> next) {
        // The result keeps this promise's scheduler, so steps chained after an observeOn stay on
        // that executor.
        Promise<U> result = new Promise<>(scheduler);
        whenSettled(() -> {
            if (error != null) {
                result.reject(error);
                return;
            }
            try {
                // If next throws, returns null (which throws here), or returns a promise that
                // fails, result is rejected. For example, a value of 2 with next returning
                // resolved(3) resolves result with 3 once that inner promise settles.
                next.apply(value).settleInto(result);
            } catch (Throwable e) {
                result.reject(e);
            }
        });
        return result;
    }
}
