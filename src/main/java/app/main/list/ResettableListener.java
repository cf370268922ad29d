/*
 * A single-method contract that callers invoke to make the implementer clear what it holds.
 */
package app.main.list;

/**
 * Drops what the owner holds for one round, such as a pending dialog callback.
 */
public interface ResettableListener {
    void reset();
}
