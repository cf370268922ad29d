/*
 * A Dagger factory that hands out the FirebaseModule's ConfigResolver whenever get is called.
 */
package perf.inject;

import com.google.firebase.perf.config.ConfigResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigResolverFactory implements Factory<ConfigResolver> {

    private final FirebaseModule module;

    public ConfigResolverFactory(FirebaseModule module) {
        this.module = module;
    }

    public static ConfigResolverFactory create(FirebaseModule module) {
        // Does the same as the constructor, offered as a static entry point.
        return new ConfigResolverFactory(module);
    }

    /**
     * Nothing is cached; every get() calls back into the module, and the result goes through
     * Preconditions.checkNotNull first.
     */
    public static ConfigResolver provideConfigResolver(FirebaseModule module) {
        // A null from the module becomes a NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(module.provideConfigResolver(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConfigResolver get() {
        return provideConfigResolver(module);
    }
}
