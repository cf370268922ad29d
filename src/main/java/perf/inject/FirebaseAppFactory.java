/*
 * Dagger factory for the FirebaseApp held by FirebaseModule. get() delegates to
 * provideFirebaseApp, which throws NullPointerException if the module returns null.
 */
package perf.inject;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAppFactory implements Factory<FirebaseApp> {

    private final FirebaseModule module;

    public FirebaseAppFactory(FirebaseModule module) {
        this.module = module;
    }

    /**
     * Same as calling the constructor, and each get() asks the module again.
     */
    public static FirebaseAppFactory create(FirebaseModule module) {
        return new FirebaseAppFactory(module);
    }

    public static FirebaseApp provideFirebaseApp(FirebaseModule module) {
        return Preconditions.checkNotNull(module.provideFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FirebaseApp get() {
        return provideFirebaseApp(module);
    }
}
