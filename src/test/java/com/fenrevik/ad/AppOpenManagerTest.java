/*
 * Checks when AppOpenManager shows an app-open ad as the process returns to the foreground. A show
 * is seen only through the app_open_succeeded_to_show analytics log. setUp resets the
 * application's shared state, rewinds ProcessLifecycleOwner's counters by reflection, clears
 * willComeBackSoon and then builds the manager. That order matters because the manager must watch
 * a lifecycle that the reset has already cleaned. openAndLeave starts a screen, backgrounds it and
 * clears the log, so the asserts see only what a later restart logs. tearDown stops that screen,
 * so the next test begins with none started.
 */
package com.fenrevik.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.fenrevik.base.AppTestState;
import com.fenrevik.base.BaseApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.reflect.Field;
import java.time.Duration;

import app.prefs.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private BaseApplication app;
    private AppOpenManager manager;
    private ActivityController<Activity> screen;

    @Before
    public void setUp() throws Exception {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        AppTestState.reset(app);
        // the process counts no started screen, whatever an earlier test left
        Object owner = ProcessLifecycleOwner.get();
        for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // Counters go to 0 and the pause and stop flags to true, as for a process that is
            // already in the background.
            field.set(owner, name.endsWith("Counter") ? (Object) 0 : true);
        }
        AppOpenManager.Companion.setWillComeBackSoon(false);
        // as the application's onCreate does, on the process lifecycle that the reset left clean
        manager = new AppOpenManager(app);
    }

    @After
    public void tearDown() {
        // the next test starts with no screen started in the process
        screen.pause().stop().destroy();
        // ProcessLifecycleOwner sends its pause and stop after a delay, which one second of idling
        // covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens a screen (the first start loads an ad) and sends the app to the background. */
    private ActivityController<Activity> openAndLeave() {
        screen = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowLog.clear();
        return screen;
    }

    private static boolean appOpenAdShown() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("app_open_succeeded_to_show"));
    }

    @Test
    public void appOpenAdShowsOnReturnToTheForeground() {
        ActivityController<Activity> screen = openAndLeave();
        // Going to the background logs no show.
        assertFalse(appOpenAdShown());

        screen.restart().resume();

        assertTrue(appOpenAdShown());
    }

    @Test
    public void noAppOpenAdWhenTheAppLeftOnPurposeOrATutorialShows() {
        ActivityController<Activity> screen = openAndLeave();
        // With willComeBackSoon set, the next return shows nothing.
        AppOpenManager.Companion.setWillComeBackSoon(true);
        screen.restart().resume();
        assertFalse(appOpenAdShown());

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A stored is_running_playable_tutorial of true also leaves the next return without an ad.
        PreferenceStore.getInstance(app).putBoolean("is_running_playable_tutorial", true);
        screen.restart().resume();
        assertFalse(appOpenAdShown());
    }

    @Test
    public void adThatFailsToShowIsReplacedByAFreshOne() throws Exception {
        ActivityController<Activity> screen = openAndLeave();
        // the loaded ad fails to show, as the ad service may answer
        Field held = AppOpenManager.class.getDeclaredField("appOpenAd");
        held.setAccessible(true);
        held.set(manager, new AppOpenAd() {
            @Override
            public void show(Activity activity) {
                getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError(0, "test"));
            }
        });
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed show logs no success.
        assertFalse(appOpenAdShown());

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();

        // The next return does show an ad, so after the failure the manager had a new one to show.
        assertTrue(appOpenAdShown());
    }
}
