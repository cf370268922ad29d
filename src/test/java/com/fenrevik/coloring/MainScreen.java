/*
 * Shared helpers for the main-screen tests. start resets state and then launches MainActivity.
 * launch waits until the ALL grid has cards. runUntil alternates main-looper idles with real
 * sleeps, so both background threads and posted callbacks make progress. tabList finds a tab's
 * grid through the pager's fragment tags. cardTitles lays that grid out and reads the No. titles
 * in order.
 */
package com.fenrevik.coloring;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.fenrevik.base.AppTestState;
import com.fenrevik.base.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test host for the main screen: starts the launcher activity and runs the main thread until the
 * app's own start-up work (server calls, database threads, list reloads) has settled.
 */
public final class MainScreen {
    private MainScreen() {
    }

    public static MainActivity start() {
        // Reset comes first so that the new activity starts from the cleared state.
        reset();
        return launch();
    }

    /**
     * Drops what the last test left in the app's singletons and database.
     */
    public static void reset() {
        AppTestState.reset((BaseApplication) RuntimeEnvironment.getApplication());
    }

    public static MainActivity launch() {
        // setup takes the activity through create, start, post-create, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The start-up sync fills tab 0. Until then tabList returns null or the grid has no
        // children.
        runUntil(() -> tabList(activity, 0) != null && tabList(activity, 0).getChildCount() > 0, 20000);
        return activity;
    }

    /**
     * Runs the main looper while other threads work, until the condition holds or the time is up.
     */
    public static void runUntil(BooleanSupplier condition, long timeoutMillis) {
        // Wall-clock time bounds the wait, because the looper's clock only moves when idleFor
        // advances it.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // Advances the paused looper by 20ms and runs whatever is due, while the sleep below
            // gives real time to other threads. A timeout does not throw, so the caller's
            // assertion is what reports it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) break;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A little more time for the work that the last step started.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The puzzle grid of one tab (0 ALL, 1 LATEST, 2 RECENT), or null before it exists.
     */
    public static RecyclerView tabList(MainActivity activity, int tab) {
        ViewPager tabs = activity.findViewById(R.id.viewPager);
        if (tabs == null) return null;
        for (Fragment fragment : tabsFragment(activity).getChildFragmentManager().getFragments()) {
            // Pages are matched by FragmentPagerAdapter's tag for that position. A page whose view
            // has not been created yet is skipped.
            if (("android:switcher:" + tabs.getId() + ":" + tab).equals(fragment.getTag()) && fragment.getView() != null)
                return fragment.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    public static Fragment tabsFragment(MainActivity activity) {
        // The activity's first fragment is taken to be the one that holds the tabs pager.
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * The card titles a tab's grid shows.
     */
    public static java.util.List<String> cardTitles(MainActivity activity, int tab) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        RecyclerView list = tabList(activity, tab);
        // A layout 4000px tall makes the grid create views for every card, since only laid-out
        // rows become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++)
            collectTitles(list.getChildAt(i), titles);
        return titles;
    }

    private static void collectTitles(View view, java.util.List<String> titles) {
        // Searches depth first. A CustomTextView whose text starts with No. counts as a title, and
        // any other group is searched in child order.
        if (view instanceof com.fenrevik.view.CustomTextView) {
            CharSequence text = ((com.fenrevik.view.CustomTextView) view).getText();
            if (text != null && text.toString().startsWith("No.")) titles.add(text.toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
        }
    }
}
