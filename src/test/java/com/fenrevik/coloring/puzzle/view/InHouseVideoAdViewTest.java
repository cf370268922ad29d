/*
 * Checks the six-second load limit of the in-house video ad view. setUp builds the view and
 * records its loaded and error callbacks into a shared events list. It then starts a load, waits
 * for the page data and reports the page as started. Each test advances the main-looper clock and
 * sends onPageFinished either before or after the limit. The list of events is the only thing
 * observed, so each test asserts the exact sequence.
 */
package com.fenrevik.coloring.puzzle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InHouseVideoAdViewTest {
    /**
     * Collects the callback names in arrival order, so a duplicate or a mixed pair of outcomes
     * shows up in the comparison.
     */
    private final List<String> events = new ArrayList<>();
    private InHouseVideoAdView view;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        view = new InHouseVideoAdView(activity, null);
        view.setOnLoaded(() -> {
            events.add("loaded");
            return Unit.INSTANCE;
        });
        view.setOnReceivedError(() -> {
            events.add("error");
            return Unit.INSTANCE;
        });
        view.loadAd();
        // the advertising id is looked up off the main thread, then the page is loaded
        for (int i = 0; i < 500 && shadowOf(view).getLastLoadData() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The page is loaded as Base64 data, so it is decoded to UTF-8 before its text is
        // searched.
        String html = new String(Base64.decode(shadowOf(view).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html.contains("dvid:\"\""));
        // Both tests time their callbacks from this page start.
        shadowOf(view).getWebViewClient().onPageStarted(view, "about:blank", null);
    }

    @Test
    public void pageNotFinishedWithinSixSecondsIsAnError() {
        // At 5900 ms no callback has fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertEquals(List.of(), events);

        // Another 200 ms crosses 6000 ms, so the finish that arrives afterwards still leaves only
        // an error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");

        assertEquals(List.of("error"), events);
    }

    @Test
    public void pageFinishedInTimeIsLoaded() {
        shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
        // Idling past the limit after a finished page adds nothing, so the list holds only loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertEquals(List.of("loaded"), events);
    }
}
