package tasks;

import androidx.annotation.NonNull;

/**
 * Told when a {@link Task2} completes, whether it succeeded, failed or was canceled.
 */
public interface OnCompleteListener<ResultT> {
    void onComplete(@NonNull Task2<? extends ResultT> task);
}
