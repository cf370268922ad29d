/*
 * Contract for objects that reload their content when asked.
 */
package app.main.list;

public interface Refreshable {
    void onRefresh();
}
