package events;

/**
 * An event whose payload is of type T, as a Listener receives it.
 */
public class Event<T> {
}
