package tasks;

import androidx.annotation.NonNull;

/**
 * 태스크 성공 리스너
 */
public interface OnSuccessListener<ResultT> {

    /**
     * Called when the {@link Task} completes successfully.
     *
     * @param task The completed Task.
     */
    void onSuccess(@NonNull Task<ResultT> task);
}
