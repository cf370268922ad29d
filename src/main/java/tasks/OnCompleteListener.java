/*
 * A single-method callback that receives the finished task and reads success, failure or
 * cancelation from it.
 */
package tasks;

import androidx.annotation.NonNull;

/**
 * Told when a {@link Task} completes, whether it succeeded, failed or was canceled.
 */
public interface OnCompleteListener<ResultT> {
    void onComplete(@NonNull Task<? extends ResultT> task);
}
