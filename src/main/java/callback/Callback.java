/*
 * A generic single-method listener whose implementers receive each dispatched value through call.
 */
package callback;

/**
 * Receives one value, such as an event or a changed list item, from an app-wide dispatch.
 */
public interface Callback<T> {
    void call(T value);
}
