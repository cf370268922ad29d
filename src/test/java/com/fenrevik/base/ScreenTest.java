/*
 * Base for Robolectric tests that build activities. Before each test the app's shared state is
 * reset. Screens set up through setUpScreen are remembered, and after the test they are torn down
 * newest first.
 */
package com.fenrevik.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A test that opens screens: each test starts from the reset app state, and the screens it set up
 * are closed at its end.
 */
public abstract class ScreenTest {
    /**
     * Holds controllers in reverse order of set-up. JUnit makes a new instance for each test, so
     * the list only ever holds one test's screens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void resetAppState() {
        AppTestState.reset((BaseApplication) RuntimeEnvironment.getApplication());
    }

    // The process lifecycle outlives a test: every screen is closed and the process pause is let
    // through, so the next test's screen resumes the process.
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected <T extends Activity> T setUpScreen(ActivityController<T> screen) {
        // Added at the front so that closeScreens tears down the last screen set up first.
        screens.add(0, screen);
        return screen.setup().get();
    }
}
