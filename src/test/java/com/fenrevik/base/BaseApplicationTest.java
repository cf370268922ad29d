/*
 * Checks FenreVikApplication's start-up and listener handling under Robolectric, with AppTestState
 * resetting shared state before each test. The start-up test looks at what start-up left behind:
 * the logging tree, the API client and the review preference. It then starts a screen to see
 * settings stored and the sound player built, and backgrounds the screen to see the sound player
 * released. The other tests check that a build that is not debuggable runs no inspector. They also
 * check that event and state listeners get dispatches in order until removed, including a listener
 * that removes itself while being called.
 */
package com.fenrevik.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.facebook.stetho.inspector.elements.android.ActivityTracker;
import com.fenrevik.coloring.FenreVikApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.prefs.PreferenceStore;
import callback.Callback;
import log.CrashReportingTree;
import prize.PrizeEvent;
import state.AppState;
import timber.log.Timber;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    private FenreVikApplication app;

    public static class Screen extends BaseActivity {
    }

    @Before
    public void setUp() {
        app = (FenreVikApplication) RuntimeEnvironment.getApplication();
        AppTestState.reset(app);
    }

    @Test
    public void startUpRunsAndTheForegroundRebuildsWhatTheBackgroundReleased() throws Exception {
        assertSame(app, FenreVikApplication.getInstance());
        assertTrue(Timber.forest().stream().anyMatch(tree -> tree instanceof CrashReportingTree));
        assertNotNull(ApiClient.getService());
        PreferenceStore store = PreferenceStore.getInstance(app);
        // a first launch (no post timestamp) stores false
        assertTrue(store.contains("should_hide_review_request_after_puzzle"));
        // The read's default of true means the assert passes only if false was actually stored.
        assertFalse(store.getBoolean("should_hide_review_request_after_puzzle", true));

        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        // These preferences are written through the serial executor, so it is drained before they
        // are checked.
        AppTestState.drainSerialExecutor();
        assertTrue(store.contains("invalidate_review_for_already_installed_user"));
        assertTrue(store.contains("sound_settings"));
        assertNotNull(app.soundPlayer);

        screen.pause().stop();
        // After one second ProcessLifecycleOwner has sent its delayed stop, and the application
        // has dropped its sound player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(app.soundPlayer);
        screen.destroy();
    }

    @Test
    public void aBuildThatIsNotDebuggableStartsNoInspector() {
        assertEquals(0, app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        // the inspector's start tracks the app's screens
        assertFalse(ActivityTracker.get().endTracking());
    }

    @Test
    public void listenersGetEventsAndStatesUntilRemoved() {
        List<Object> received = new ArrayList<>();
        Callback<PrizeEvent> onEvent = received::add;
        Callback<AppState> onState = received::add;
        // a listener may remove itself while the dispatch runs
        Callback<AppState> once = new Callback<AppState>() {
            @Override
            public void call(AppState state) {
                received.add("once");
                // Removing itself mid-dispatch must not stop the listener after it from getting
                // the same state.
                app.removeStateListener(this);
            }
        };
        BaseApplication.addEventListener(onEvent);
        app.addStateListener(once);
        app.addStateListener(onState);
        PrizeEvent event = new PrizeEvent();
        AppState first = new AppState();
        AppState second = new AppState();
        BaseApplication.dispatchEvent(event);
        app.dispatchState(first);
        app.dispatchState(second);
        BaseApplication.removeEventListener(onEvent);
        app.removeStateListener(onState);
        BaseApplication.dispatchEvent(event);
        app.dispatchState(first);

        // once appears only for the first state. After the removals neither the event nor the
        // state reaches anyone, so nothing follows second.
        assertEquals(List.of(event, "once", first, second), received);
    }
}
