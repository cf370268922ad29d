package tasks;

/**
 * 태스크 실패 리스너
 */
public interface OnFailureListener {
    /**
     * Receives only the exception that made the task fail; no result is passed.
     */
    void onFailure(Exception e);
}
