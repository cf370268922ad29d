package performance;

import perf.inject.b;
import perf.inject.c;
import perf.inject.d;
import perf.inject.f_2;
import perf.inject.h_2;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import l0.g_2;

import installations.e_2;

/**
 * Dagger component that builds a FirebasePerformance from one a4.a_2 module. Each dependency is
 * held as a provider and resolved only when asked for.
 */
public final class DaggerPerformanceComponent implements PerformanceComponent {
    private p9.a_2<n3.b<g_2>> analyticsProvider;

    private p9.a_2<com.google.firebase.perf.config.a_2> configResolver;

    private p9.a_2<FirebaseApp> firebaseApp;

    private p9.a_2<FirebasePerformance> firebasePerformance;

    private p9.a_2<RemoteConfigManager> remoteConfigManager;

    private p9.a_2<n3.b<RemoteConfigComponent>> remoteConfigComponentProvider;

    private p9.a_2<e_2> settingsProvider;

    private p9.a_2<SessionManager> sessionManager;

    /**
     * Created only through builder(). build() checks that setModule was called first.
     */
    public static final class Builder {
        private a4.a_2 module;

        private Builder() {
        }

        public PerformanceComponent build() {
            l8.b.a(module, a4.a_2.class);
            return new DaggerPerformanceComponent(module);
        }


        public Builder setModule(a4.a_2 module) {
            this.module = l8.b.b(module);
            return this;
        }
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * The seven providers must be assigned before firebasePerformance. Its factory reads these
     * fields at this point, so a later assignment would hand it null.
     */
    private void initialize(a4.a_2 module) {
        this.firebaseApp =  c.a(module);
        this.remoteConfigComponentProvider =  a4.e_2.a(module);
        this.settingsProvider = d.a(module);
        this.analyticsProvider = h_2.a(module);
        this.remoteConfigManager =  f_2.a(module);
        this.configResolver =  b.a(module);
        this.sessionManager =  a4.g_2.a(module);
        // Wrapped by l8.a_2, matching the component's Singleton scope.
        this.firebasePerformance = l8.a_2.a(com.google.firebase.perf.a_2.a(this.firebaseApp,
                this.remoteConfigComponentProvider, this.settingsProvider, this.analyticsProvider, this.remoteConfigManager,
                this.configResolver, this.sessionManager));
    }

    private DaggerPerformanceComponent(a4.a_2 module) {
        initialize(module);
    }


    @Override
    public FirebasePerformance getFirebasePerformance() {
        return this.firebasePerformance.get();
    }
}
