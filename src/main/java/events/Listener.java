/*
 * Callback invoked with an Event carrying a T payload.
 */
package events;

public interface Listener<T> {
    void onEvent(Event<T> event);
}
