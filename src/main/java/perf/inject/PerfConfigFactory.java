package perf.inject;

import com.google.firebase.perf.config.ConfigResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerfConfigFactory implements Factory<ConfigResolver> {

    private final FirebaseModule module;

    public PerfConfigFactory(FirebaseModule module) {
        this.module = module;
    }

    public static PerfConfigFactory create(FirebaseModule module) {
        return new PerfConfigFactory(module);
    }

    /**
     * Nothing is cached; every get() calls back into the module, and the result goes through
     * Checks.checkNotNull first.
     */
    public static ConfigResolver providePerfConfig(FirebaseModule module) {
        return Preconditions.checkNotNull(module.providePerfConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConfigResolver get() {
        return providePerfConfig(module);
    }
}
