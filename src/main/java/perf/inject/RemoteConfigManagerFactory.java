/*
 * Dagger factory for RemoteConfigManager. Each get() calls the module, which returns
 * RemoteConfigManager.getInstance() at that moment, and a null result throws NullPointerException.
 */
package perf.inject;

import com.google.firebase.perf.config.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {

    private final FirebaseModule module;

    public RemoteConfigManagerFactory(FirebaseModule module) {
        this.module = module;
    }

    /**
     * Same as calling the constructor, and nothing is cached.
     */
    public static RemoteConfigManagerFactory create(FirebaseModule module) {
        return new RemoteConfigManagerFactory(module);
    }

    public static RemoteConfigManager provideRemoteConfigManager(FirebaseModule module) {
        return Preconditions.checkNotNull(module.provideRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfigManager(module);
    }
}
