/*
 * The upload states that a mesh layer's GPU copy can be in.
 */
package gl;

/**
 * Upload state of one GPU copy of a mesh layer.
 */
public enum BufferState {
    NONE,
    NEED_UPDATE_BUFFER,
    BUFFERING,
}
