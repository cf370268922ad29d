/*
 * Dagger factory for the InstallationsApi held by FirebaseModule. get() delegates to
 * provideInstallations, which throws NullPointerException if the module returns null.
 */
package perf.inject;

import dagger.internal.Factory;
import installations.InstallationsApi;
import dagger.internal.Preconditions;

public final class InstallationsFactory implements Factory<InstallationsApi> {

    private final FirebaseModule module;

    public InstallationsFactory(FirebaseModule module) {
        this.module = module;
    }

    /**
     * Same as calling the constructor, and nothing is cached.
     */
    public static InstallationsFactory create(FirebaseModule module) {
        return new InstallationsFactory(module);
    }

    public static InstallationsApi provideInstallations(FirebaseModule module) {
        return Preconditions.checkNotNull(module.provideInstallations(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InstallationsApi get() {
        return provideInstallations(module);
    }
}
