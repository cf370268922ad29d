package perf.inject;

import com.google.firebase.perf.config.RemoteConfigManager;

import inject.ValueProvider;
import util.Checks;

public final class RemoteConfigManagerFactory implements ValueProvider<RemoteConfigManager> {

    private final FirebaseModule module;

    public RemoteConfigManagerFactory(FirebaseModule module) {
        this.module = module;
    }

    public static RemoteConfigManagerFactory create(FirebaseModule module) {
        return new RemoteConfigManagerFactory(module);
    }

    /**
     * No instance is held here; each get() goes through the module to
     * RemoteConfigManager.getInstance() again.
     */
    public static RemoteConfigManager provideRemoteConfigManager(FirebaseModule module) {
        return Checks.checkNotNull(module.provideRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfigManager(module);
    }
}
