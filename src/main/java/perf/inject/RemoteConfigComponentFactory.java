/*
 * Dagger factory for FirebaseModule's RemoteConfigComponent provider. get() and the static
 * provideRemoteConfigComponent both call the module and throw NullPointerException with the given
 * message on a null result.
 */
package perf.inject;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import component.ComponentProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigComponentFactory implements Factory<ComponentProvider<RemoteConfigComponent>> {

    private final FirebaseModule module;

    public RemoteConfigComponentFactory(FirebaseModule module) {
        this.module = module;
    }

    /**
     * Same as calling the constructor, and each get() goes back to the module.
     */
    public static RemoteConfigComponentFactory create(FirebaseModule module) {
        return new RemoteConfigComponentFactory(module);
    }

    public static ComponentProvider<RemoteConfigComponent> provideRemoteConfigComponent(FirebaseModule module) {
        return Preconditions.checkNotNull(module.provideRemoteConfigComponent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ComponentProvider<RemoteConfigComponent> get() {
        return provideRemoteConfigComponent(module);
    }
}
