package perf.inject;

import inject.ValueProvider;
import installations.InstallationsApi;
import util.Checks;

public final class InstallationsFactory implements ValueProvider<InstallationsApi> {

    private final FirebaseModule module;

    public InstallationsFactory(FirebaseModule module) {
        this.module = module;
    }

    public static InstallationsFactory create(FirebaseModule module) {
        return new InstallationsFactory(module);
    }

    /**
     * Each get() returns the same InstallationsApi object stored in FirebaseModule; nothing is
     * created here.
     */
    public static InstallationsApi provideInstallations(FirebaseModule module) {
        return Checks.checkNotNull(module.provideInstallations(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InstallationsApi get() {
        return provideInstallations(module);
    }
}
