/*
 * Abstract contract for an asynchronous result that the app codes against instead of a platform
 * task type, with state queries (complete, canceled, exception, result) and three kinds of
 * listener.
 */
package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Every add-listener method returns the task itself, so listener registrations can be chained.
 */
public abstract class Task<ResultT> {

    abstract public boolean isComplete();
    @NonNull
    abstract public Task<ResultT> addOnSuccessListener(@NonNull OnSuccessListener<ResultT> listener);
    /**
     * The executor chooses the thread the listener runs on; the success listener takes none, so
     * each subclass picks that thread.
     */
    @NonNull
    abstract public Task<ResultT> addOnFailureListener(@NonNull Executor executor,
                                               @NonNull OnFailureListener listener);
    @NonNull
    abstract public Task<ResultT> addOnCompleteListener(@NonNull Executor executor,
                                                @NonNull OnCompleteListener<? super ResultT> listener);
    @Nullable
    abstract public Exception getException();
    abstract public boolean isCanceled();

    /**
     * Declared non-null, so callers need not null-check the result.
     */
    @NonNull
    abstract public ResultT getResult();


}
