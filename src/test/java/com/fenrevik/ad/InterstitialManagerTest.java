/*
 * Checks that InterstitialManager, when every load finds no fill, schedules each retry on the main
 * looper. The waits double from two seconds and then stay at 64 seconds. The no-fill switch is set
 * by reflection and turned off in tearDown, so other tests load normally.
 */
package com.fenrevik.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    private static void setNoFill(boolean noFill) throws ReflectiveOperationException {
        Method method = Class.forName("com.applovin.mediation.ads.StandInAd").getDeclaredMethod("setNoFill", boolean.class);
        method.setAccessible(true);
        method.invoke(null, noFill);
    }

    @After
    public void tearDown() throws Exception {
        setNoFill(false);
    }

    @Test
    public void failedLoadsAreRetriedAfterDoublingWaitsUpToAMinute() throws Exception {
        setNoFill(true);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        new InterstitialManager(activity, "clear", "unit", true, null);

        // The repeated last value shows that the wait stops growing at 64 seconds.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            shadowOf(Looper.getMainLooper()).idle();
            // The wait is the next scheduled task's time minus the current uptime. Idling exactly
            // that long runs the retry, whose failure schedules the next one.
            long wait = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            assertEquals(seconds * 1000, wait);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        }
    }
}
