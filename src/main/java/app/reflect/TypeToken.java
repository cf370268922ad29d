/*
 * Captures a full generic type at runtime. A subclass written as new TypeToken<List<String>>() {}
 * has its type argument read reflectively, or the of and ofType factories wrap a given Type. The
 * type is canonicalized, its raw class derived and its hash computed once. Equality compares types
 * through TypeUtils.typesEqual.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.internal.Preconditions;
import app.internal.TypeUtils;

public class TypeToken<T> {
    final Type type;

    final Class<? super T> rawType;

    final int hash;

    /**
     * Works only when called from a subclass that names a type argument. For example, new
     * TypeToken<List<String>>() {} yields type List<String> with raw type List.
     */
    protected TypeToken() {
        type = resolveSuperArgument(getClass());
        rawType = (Class<? super T>) TypeUtils.getRawType(type);
        hash = type.hashCode();
    }

    public static <T> TypeToken<T> of(Class<T> type) {
        return new TypeToken<T>(type);
    }

    public static TypeToken<?> ofType(Type type) {
        return new TypeToken<>(type);
    }

    // Reads the type argument given to the subclass of TypeToken.
    static Type resolveSuperArgument(Class<?> type) {
        Type superType = type.getGenericSuperclass();
        // A subclass extending raw TypeToken has a plain Class as its superclass, leaving no
        // argument to read.
        if (superType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superType;
        Type typeArgument = parameterized.getActualTypeArguments()[0];
        return TypeUtils.canonicalize(typeArgument);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken
                && TypeUtils.typesEqual(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(type);
    }

    TypeToken(Type type) {
        // checkNotNull rejects a null Type before canonicalizing, so of and ofType cannot build a
        // token without a type.
        this.type = TypeUtils.canonicalize(Preconditions.checkNotNull(type));
        rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        hash = this.type.hashCode();
    }
}
