/*
 * Dagger module that hands out Firebase dependencies. The app, installations, remote config
 * component provider and analytics provider come in through the constructor and are returned
 * unchanged. ConfigResolver, RemoteConfigManager and SessionManager come from the library's
 * getInstance() at each call.
 */
package perf.inject;

import analytics.AnalyticsFactory;
import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import component.ComponentProvider;
import dagger.Provides;
import installations.InstallationsApi;

@dagger.Module
public class FirebaseModule {

    /**
     * These are set once in the constructor, and each is returned as is by its matching provide
     * method.
     */
    private final FirebaseApp app;
    private final InstallationsApi installations;
    private final ComponentProvider<RemoteConfigComponent> remoteConfigComponent;
    private final ComponentProvider<AnalyticsFactory> analyticsProvider;

    /**
     * The generated factories throw NullPointerException if a provide method returns null, so
     * these arguments must be non-null wherever those factories are used.
     */
    public FirebaseModule(@NonNull FirebaseApp app, @NonNull InstallationsApi installations, @NonNull ComponentProvider<RemoteConfigComponent> remoteConfigComponent, @NonNull ComponentProvider<AnalyticsFactory> analyticsProvider) {
        this.app = app;
        this.installations = installations;
        this.remoteConfigComponent = remoteConfigComponent;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The module holds no reference to this object; each call returns whatever ConfigResolver.getInstance() gives at
     * that moment.
     */
    @Provides
    ConfigResolver provideConfigResolver() {
        return ConfigResolver.getInstance();
    }

    @Provides
    FirebaseApp provideFirebaseApp() {
        return app;
    }

    @Provides
    InstallationsApi provideInstallations() {
        return installations;
    }

    @Provides
    ComponentProvider<RemoteConfigComponent> provideRemoteConfigComponent() {
        return remoteConfigComponent;
    }

    /**
     * Like provideConfigResolver, these return the library's process-wide getInstance() objects,
     * not any state of the module.
     */
    @Provides
    RemoteConfigManager provideRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    @Provides
    SessionManager provideSessionManager() {
        return SessionManager.getInstance();
    }

    @Provides
    ComponentProvider<AnalyticsFactory> provideAnalyticsProvider() {
        return analyticsProvider;
    }
}
