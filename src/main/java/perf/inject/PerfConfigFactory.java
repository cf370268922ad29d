package perf.inject;

import inject.ValueProvider;
import util.Checks;

public final class PerfConfigFactory implements ValueProvider<com.google.firebase.perf.config.a_2> {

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
    public static com.google.firebase.perf.config.a_2 providePerfConfig(FirebaseModule module) {
        return Checks.checkNotNull(module.providePerfConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public com.google.firebase.perf.config.a_2 get() {
        return providePerfConfig(module);
    }
}
