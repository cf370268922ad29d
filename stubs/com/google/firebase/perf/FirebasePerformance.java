// Stand-in for Firebase Performance Monitoring's entry object (Firebase is not served): holds what it is built from.
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import analytics.AnalyticsFactory;
import component.ComponentProvider;
import installations.InstallationsApi;

public class FirebasePerformance {
    public final FirebaseApp firebaseApp;
    public final ComponentProvider<RemoteConfigComponent> remoteConfigComponentProvider;
    public final InstallationsApi installations;
    public final ComponentProvider<AnalyticsFactory> analyticsProvider;
    public final RemoteConfigManager remoteConfigManager;
    public final ConfigResolver configResolver;
    public final SessionManager sessionManager;

    /**
     * It only stores the seven arguments, whereas the Firebase constructor also sets up monitoring
     * from them.
     */
    FirebasePerformance(FirebaseApp firebaseApp, ComponentProvider<RemoteConfigComponent> remoteConfigComponentProvider, InstallationsApi installations, ComponentProvider<AnalyticsFactory> analyticsProvider, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        this.firebaseApp = firebaseApp;
        this.remoteConfigComponentProvider = remoteConfigComponentProvider;
        this.installations = installations;
        this.analyticsProvider = analyticsProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }
}
