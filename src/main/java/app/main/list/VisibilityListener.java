/*
 * Contract for receiving a visibility change as a boolean flag.
 */
package app.main.list;

public interface VisibilityListener {
    void setVisible(boolean visible);
}
