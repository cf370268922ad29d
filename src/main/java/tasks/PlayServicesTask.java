/*
 * Wraps a Google Play services Task behind the app's own Task type. State queries go straight to
 * the wrapped task, and each listener is bridged so that its callback receives this wrapper rather
 * than the Play task or its raw result. Listeners then read the outcome through getResult or
 * getException, which forward to the wrapped task.
 */
package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * A Task that follows a Play services task: it completes when that task does, and its listeners
 * are told through that task's listeners. addOnSuccessListener runs on the main thread.
 */
public final class PlayServicesTask<ResultT> extends Task<ResultT> {
    private final com.google.android.gms.tasks.Task<ResultT> task;

    public PlayServicesTask(@NonNull com.google.android.gms.tasks.Task<ResultT> task) {
        this.task = task;
    }

    @Override
    public boolean isComplete() {
        return this.task.isComplete();
    }

    @NonNull
    @Override
    public Task<ResultT> addOnSuccessListener(@NonNull OnSuccessListener<ResultT> listener) {
        // The Play result is dropped; the listener gets this wrapper and must call getResult for
        // the value.
        this.task.addOnSuccessListener(result -> listener.onSuccess(this));
        return this;
    }

    @NonNull
    @Override
    public Task<ResultT> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        this.task.addOnFailureListener(executor, listener::onFailure);
        return this;
    }

    @NonNull
    @Override
    public Task<ResultT> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<? super ResultT> listener) {
        // Runs on success, failure or cancelation alike, again handing over this wrapper.
        this.task.addOnCompleteListener(executor, completed -> listener.onComplete(this));
        return this;
    }

    @Nullable
    @Override
    public Exception getException() {
        return this.task.getException();
    }

    @Override
    public boolean isCanceled() {
        return this.task.isCanceled();
    }

    @NonNull
    @Override
    public ResultT getResult() {
        return this.task.getResult();
    }
}
