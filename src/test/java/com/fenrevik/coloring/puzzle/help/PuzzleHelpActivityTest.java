package com.fenrevik.coloring.puzzle.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.R;
import com.fenrevik.base.AppTestState;
import com.fenrevik.base.BaseApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PuzzleHelpActivityTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    // The process lifecycle outlives a test: every screen is closed and the process pause is let
    // through, so the next test's screen resumes the process.
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private <T extends Activity> T setUpScreen(ActivityController<T> screen) {
        screens.add(0, screen);
        return screen.setup().get();
    }

    @Before
    public void setUp() {
        AppTestState.reset((BaseApplication) RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunHelpShowsOnceOnTheOperationPagesAndCloses() {
        Activity puzzle = setUpScreen(Robolectric.buildActivity(Activity.class));
        PuzzleHelpActivity.showHelpOnce(puzzle);
        Intent intent = shadowOf(puzzle).getNextStartedActivityForResult().intent;
        assertEquals(PuzzleHelpActivity.class.getName(), intent.getComponent().getClassName());
        PuzzleHelpActivity.showHelpOnce(puzzle);
        assertNull(shadowOf(puzzle).getNextStartedActivityForResult());

        PuzzleHelpActivity help = setUpScreen(Robolectric.buildActivity(PuzzleHelpActivity.class, intent));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = help.findViewById(R.id.viewPager);
        assertEquals(0xFFE3F2FD, ((ColorDrawable) ((android.view.View) pager.getParent()).getBackground()).getColor());
        // Every visible page: two operation topics and two FAQ topics.
        assertEquals(4, pager.getAdapter().getCount());
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals("Choose a puzzle", ((TextView) page.requireView().findViewById(R.id.titleText)).getText().toString());

        help.findViewById(R.id.closeButton).performClick();
        assertTrue(help.isFinishing());
    }
}
