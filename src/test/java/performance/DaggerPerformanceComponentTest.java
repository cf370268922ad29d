/*
 * Builds DaggerPerformanceComponent from a FirebaseModule holding a FirebaseApp, an
 * InstallationsApi and two component providers, and checks that the FirebasePerformance it returns
 * holds those same objects together with the ConfigResolver and SessionManager singletons. Asking
 * twice gives the same object, so the component keeps one instance. A builder with no module set
 * fails at build time.
 */
package performance;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsFactory;
import component.ComponentProvider;
import installations.InstallationsApi;
import perf.inject.FirebaseModule;

@RunWith(RobolectricTestRunner.class)
public class DaggerPerformanceComponentTest {

    @Test
    public void componentBuildsOnePerformanceObjectFromTheModule() {
        FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // Neither method is checked below; only the identity of this object matters.
        InstallationsApi installations = new InstallationsApi() {
            @Override
            public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
                return Tasks.forException(new UnsupportedOperationException());
            }

            @Override
            public Task<String> getId() {
                return Tasks.forResult("id");
            }
        };
        ComponentProvider<RemoteConfigComponent> remoteConfig = RemoteConfigComponent::new;
        // The provider is compared by identity, so a null result never matters here.
        ComponentProvider<AnalyticsFactory> analytics = () -> null;

        PerformanceComponent component = DaggerPerformanceComponent.builder()
                .setModule(new FirebaseModule(app, installations, remoteConfig, analytics))
                .build();
        FirebasePerformance performance = component.getFirebasePerformance();

        assertSame(app, performance.firebaseApp);
        assertSame(installations, performance.installations);
        assertSame(remoteConfig, performance.remoteConfigComponentProvider);
        assertSame(analytics, performance.analyticsProvider);
        assertSame(ConfigResolver.getInstance(), performance.configResolver);
        assertSame(SessionManager.getInstance(), performance.sessionManager);
        // A second request returns the same object, so the component holds one FirebasePerformance
        // instead of building a new one each time.
        assertSame(performance, component.getFirebasePerformance());
    }

    @Test
    public void componentNeedsItsModule() {
        // Dagger's generated builder throws IllegalStateException when a required module was not
        // set.
        assertThrows(IllegalStateException.class, () -> DaggerPerformanceComponent.builder().build());
    }
}
