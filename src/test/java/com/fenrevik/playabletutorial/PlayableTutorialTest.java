/*
 * Tests three parts of the playable tutorial: an event bus that filters by type, a view model that
 * ends a running tutorial on a data-migration event, and a page fragment with an overlay and a
 * cursor view. Tutorial state is kept in the shared PreferenceStore. The migration test sets
 * is_running_playable_tutorial and playable_tutorial_config before each step and reads the result
 * through PlayableTutorialHelper. The view model hears events only while its ViewModelStore still
 * holds it.
 */
package com.fenrevik.playabletutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fenrevik.base.ScreenTest;
import com.fenrevik.coloring.FenreVikApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prefs.PreferenceStore;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class PlayableTutorialTest extends ScreenTest {
    /**
     * One event value, posted three times in the migration test.
     */
    private static final PlayableTutorialNotificationEvent MIGRATION = new PlayableTutorialNotificationEvent("OnSuccessDataMigration");

    private FenreVikApplication app;
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        app = (FenreVikApplication) RuntimeEnvironment.getApplication();
        prefs = PreferenceStore.getInstance(app);
    }

    @Test
    public void busHandsOnEventsOfTheAskedType() {
        List<PlayableTutorialNotificationEvent> seen = new ArrayList<>();
        // Subscribes to notification events only, so the plain string posted next is of another
        // type and is not delivered.
        Disposable subscription = PlayableTutorialEventBus.INSTANCE.eventsOfType(PlayableTutorialNotificationEvent.class).subscribe(seen::add);
        PlayableTutorialEventBus.post("OnMainList");
        PlayableTutorialEventBus.post(new PlayableTutorialNotificationEvent("OnMainList"));
        // After dispose, the third post is not received. The comparison with a fresh event depends
        // on value equality of events.
        subscription.dispose();
        PlayableTutorialEventBus.post(new PlayableTutorialNotificationEvent("OnMainList"));
        assertEquals(Collections.singletonList(new PlayableTutorialNotificationEvent("OnMainList")), seen);
    }

    @Test
    public void dataMigrationEndsAnEnabledTutorialWhileTheViewModelLives() {
        prefs.putBoolean("is_running_playable_tutorial", true);
        prefs.putBoolean("playable_tutorial_config", true);
        ((TutorialHost) app).startTutorial();
        ViewModelStore store = new ViewModelStore();
        // The view model is created through a store the test owns, so store.clear can later detach
        // it.
        new ViewModelProvider(store, new ViewModelProvider.AndroidViewModelFactory(app)).get(PlayableTutorialViewModel.class);

        // Switched off by Remote Config: the event is dropped.
        prefs.putBoolean("playable_tutorial_config", false);
        PlayableTutorialEventBus.post(MIGRATION);
        assertTrue(PlayableTutorialHelper.isRunning(app));

        prefs.putBoolean("playable_tutorial_config", true);
        // Checks that the config flag alone now makes the tutorial enabled, so the next post is
        // expected to act.
        assertTrue(PlayableTutorialHelper.isEnabled(app));
        PlayableTutorialEventBus.post(MIGRATION);
        // Both the active and the showing state turn false, so the event ends the whole tutorial
        // and not just one flag.
        assertFalse(PlayableTutorialHelper.isActive(app));
        assertFalse(PlayableTutorialHelper.isTutorialShowing(app));

        // A cleared view model hears no more events.
        store.clear();
        // Running is set again so the next check can show that nothing turns it off.
        prefs.putBoolean("is_running_playable_tutorial", true);
        app.startTutorial();
        PlayableTutorialEventBus.post(MIGRATION);
        // Still running after the post, because the cleared model no longer reacts.
        assertTrue(PlayableTutorialHelper.isRunning(app));
    }

    @Test
    public void pageFragmentAddsTheOverlayBeneathAndTheCursorAbove() {
        FragmentActivity activity = setUpScreen(Robolectric.buildActivity(FragmentActivity.class));
        TutorialPageFragment fragment = new TutorialPageFragment();
        // commitNow adds the fragment at once, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewGroup root = (ViewGroup) fragment.requireView();
        // The overlay is the first child and the cursor the last, so the overlay is drawn beneath
        // the other children and the cursor above them.
        TutorialTranslationView overlay = (TutorialTranslationView) root.getChildAt(0);
        AnimatedTutorialImageView cursor = (AnimatedTutorialImageView) root.getChildAt(root.getChildCount() - 1);
        // The cursor starts hidden and has no animation until startAnimation is called.
        assertEquals(View.GONE, cursor.getVisibility());
        assertFalse(cursor.getHasAnimation());
        cursor.startAnimation();
        assertTrue(cursor.getHasAnimation());

        // A touch that starts in a hole reaches the views beneath; elsewhere the overlay takes it.
        overlay.layout(0, 0, 400, 400);
        overlay.setTouchTransparentRects(Collections.singletonList(new Rect(10, 10, 100, 100)));
        // The point (50, 50) lies in the hole from (10, 10) to (100, 100), so the touch is not
        // consumed. The point (200, 200) lies outside the hole, so the overlay returns true.
        assertFalse(overlay.onTouchEvent(down(50, 50)));
        assertTrue(overlay.onTouchEvent(down(200, 200)));
    }

    /**
     * Builds an ACTION_DOWN event at the given point. It uses the current uptime as both down time
     * and event time, with no meta state.
     */
    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }
}
