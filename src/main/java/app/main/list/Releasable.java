/*
 * Contract for objects that free what they hold through release.
 */
package app.main.list;

public interface Releasable {
    void release();
}
