/*
 * Builds a PerformanceComponent from a FirebaseModule. builder() returns a Builder, setModule must
 * receive a non-null module, and build() passes it to the private constructor. The constructor's
 * initialize step turns the module into one provider per dependency. It then feeds all of them
 * into the FirebasePerformance factory, wrapped in a caching provider. getFirebasePerformance only
 * reads from that provider.
 */
package performance;

import analytics.AnalyticsFactory;
import component.ComponentProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import perf.inject.AnalyticsProviderFactory;
import perf.inject.FirebaseAppFactory;
import perf.inject.FirebaseModule;
import perf.inject.InstallationsFactory;
import perf.inject.ConfigResolverFactory;
import perf.inject.RemoteConfigComponentFactory;
import perf.inject.RemoteConfigManagerFactory;
import perf.inject.SessionManagerFactory;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.FirebasePerformance_Factory;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import installations.InstallationsApi;

import javax.inject.Provider;

/**
 * Dagger component that builds a FirebasePerformance from one FirebaseModule. Each dependency is
 * held as a provider and resolved only when asked for.
 */
public final class DaggerPerformanceComponent implements PerformanceComponent {
    /**
     * Each provider field is assigned once, in initialize, and never reassigned.
     */
    private Provider<ComponentProvider<AnalyticsFactory>> analyticsProvider;

    private Provider<ConfigResolver> configResolver;

    private Provider<FirebaseApp> firebaseApp;

    private Provider<FirebasePerformance> firebasePerformance;

    private Provider<RemoteConfigManager> remoteConfigManager;

    private Provider<ComponentProvider<RemoteConfigComponent>> remoteConfigComponentProvider;

    private Provider<InstallationsApi> installations;

    private Provider<SessionManager> sessionManager;

    public static final class Builder {
        private FirebaseModule module;

        private Builder() {
        }

        public PerformanceComponent build() {
            // Throws IllegalStateException when setModule was never called, so no component can
            // exist without a module.
            Preconditions.checkBuilderRequirement(module, FirebaseModule.class);
            return new DaggerPerformanceComponent(module);
        }


        public Builder setModule(FirebaseModule module) {
            // Rejects a null module here with a NullPointerException, rather than at build time.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * The seven dependency providers must be assigned before the factory call, since it receives
     * the field values as they stand then. Moving that call up would hand it nulls.
     */
    private void initialize(FirebaseModule module) {
        this.firebaseApp =  FirebaseAppFactory.create(module);
        this.remoteConfigComponentProvider =  RemoteConfigComponentFactory.create(module);
        this.installations = InstallationsFactory.create(module);
        this.analyticsProvider = AnalyticsProviderFactory.create(module);
        this.remoteConfigManager =  RemoteConfigManagerFactory.create(module);
        this.configResolver =  ConfigResolverFactory.create(module);
        this.sessionManager =  SessionManagerFactory.create(module);
        // Wrapped by DoubleCheck, matching the component's Singleton scope.
        this.firebasePerformance = DoubleCheck.provider(FirebasePerformance_Factory.create(this.firebaseApp,
                this.remoteConfigComponentProvider, this.installations, this.analyticsProvider, this.remoteConfigManager,
                this.configResolver, this.sessionManager));
    }

    private DaggerPerformanceComponent(FirebaseModule module) {
        initialize(module);
    }


    @Override
    public FirebasePerformance getFirebasePerformance() {
        // Each call goes through the DoubleCheck provider, so it returns the instance created on
        // the first call for this component. Another component built from the same module holds
        // its own instance.
        return this.firebasePerformance.get();
    }
}
