/*
 * Dagger factory for SessionManager. Each get() asks the module, which returns
 * SessionManager.getInstance() as of that call, and a null result throws NullPointerException.
 */
package perf.inject;

import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<SessionManager> {

    private final FirebaseModule module;

    public SessionManagerFactory(FirebaseModule module) {
        this.module = module;
    }

    /**
     * Same as calling the constructor, and nothing is cached.
     */
    public static SessionManagerFactory create(FirebaseModule module) {
        return new SessionManagerFactory(module);
    }

    public static SessionManager provideSessionManager(FirebaseModule module) {
        return Preconditions.checkNotNull(module.provideSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionManager get() {
        return provideSessionManager(module);
    }
}
