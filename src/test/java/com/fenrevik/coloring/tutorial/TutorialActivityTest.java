package com.fenrevik.coloring.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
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
public class TutorialActivityTest {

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
    public void tutorialPagesPageThroughTheirTextsAndImages() {
        TutorialActivity tutorial = setUpScreen(Robolectric.buildActivity(TutorialActivity.class));
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        String[] texts = tutorial.getResources().getStringArray(R.array.tutorial_texts);
        for (int i = 0; i < texts.length; i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(texts[i], ((TextView) page.requireView().findViewById(R.id.tutorialText)).getText().toString());
            assertNotNull(((ImageView) page.requireView().findViewById(R.id.tutorialImage)).getDrawable());
        }
    }
}
