/*
 * Application subclass that clears the app's statics before its normal start-up.
 */
package com.fenrevik.coloring;

import com.fenrevik.base.AppTestState;

/**
 * The application as each Robolectric test starts it (robolectric.properties): Robolectric keeps
 * static state from one test to the next, so the start-up first drops what the last test's
 * application left, as a new process would have none of it.
 */
public class TestFenreVikApplication extends FenreVikApplication {
    @Override
    public void onCreate() {
        // Must run before super.onCreate, or start-up would build on the last test's objects.
        AppTestState.clearStatics();
        super.onCreate();
    }
}
