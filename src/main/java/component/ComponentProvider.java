/*
 * Has one abstract method, so a lambda or method reference can implement it.
 */
package component;

/**
 * Hands out a component when asked; the component may only be ready later, so it is asked for
 * each time it is needed rather than kept.
 */
public interface ComponentProvider<T> {
    T get();
}
