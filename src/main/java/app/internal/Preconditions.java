/*
 * Hands back the value unchanged when it is non-null and throws NullPointerException otherwise, so
 * the check can be used inline inside an expression.
 */
package app.internal;

import java.util.Objects;

/**
 * The argument check that app.reflect.TypeToken makes on a given type.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
