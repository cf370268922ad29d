// Stand-in for the Dagger factory of Firebase's FirebasePerformance (Firebase is not served): a new one from the seven providers on each get().
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import javax.inject.Provider;

import analytics.AnalyticsFactory;
import component.ComponentProvider;
import dagger.internal.Factory;
import installations.InstallationsApi;

public final class FirebasePerformance_Factory implements Factory<FirebasePerformance> {
    private final Provider<FirebaseApp> firebaseApp;
    private final Provider<ComponentProvider<RemoteConfigComponent>> remoteConfigComponentProvider;
    private final Provider<InstallationsApi> installations;
    private final Provider<ComponentProvider<AnalyticsFactory>> analyticsProvider;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<ConfigResolver> configResolver;
    private final Provider<SessionManager> sessionManager;

    private FirebasePerformance_Factory(Provider<FirebaseApp> firebaseApp, Provider<ComponentProvider<RemoteConfigComponent>> remoteConfigComponentProvider, Provider<InstallationsApi> installations, Provider<ComponentProvider<AnalyticsFactory>> analyticsProvider, Provider<RemoteConfigManager> remoteConfigManager, Provider<ConfigResolver> configResolver, Provider<SessionManager> sessionManager) {
        this.firebaseApp = firebaseApp;
        this.remoteConfigComponentProvider = remoteConfigComponentProvider;
        this.installations = installations;
        this.analyticsProvider = analyticsProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }

    public static FirebasePerformance_Factory create(Provider<FirebaseApp> firebaseApp, Provider<ComponentProvider<RemoteConfigComponent>> remoteConfigComponentProvider, Provider<InstallationsApi> installations, Provider<ComponentProvider<AnalyticsFactory>> analyticsProvider, Provider<RemoteConfigManager> remoteConfigManager, Provider<ConfigResolver> configResolver, Provider<SessionManager> sessionManager) {
        return new FirebasePerformance_Factory(firebaseApp, remoteConfigComponentProvider, installations, analyticsProvider, remoteConfigManager, configResolver, sessionManager);
    }

    @Override
    public FirebasePerformance get() {
        // Dagger-generated factories also offer a static newInstance; this one does not and builds
        // the object inside get().
        return new FirebasePerformance(firebaseApp.get(), remoteConfigComponentProvider.get(), installations.get(), analyticsProvider.get(), remoteConfigManager.get(), configResolver.get(), sessionManager.get());
    }
}
