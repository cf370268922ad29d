/*
 * A single test on one value that may throw any checked exception.
 */
package function;

/**
 * Tests one value, for example whether a list item is the one looked for.
 */
public interface Predicate<T> {
    boolean test(T value) throws Exception;
}
