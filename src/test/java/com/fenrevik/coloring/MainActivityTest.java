/*
 * Drives the main screen inside Robolectric against a local API server on port 8088 that serves
 * puzzles.json. Before each test the filter singleton is cleared by reflection and the server is
 * started. Each test launches MainActivity through MainScreen, which resets app state and waits
 * for the start-up sync, then acts on views and checks lists, started intents, dialogs and stored
 * rows. Background work runs on real threads, so waits go through MainScreen.runUntil rather than
 * a single looper idle.
 */
package com.fenrevik.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.base.BaseApplication;
import com.fenrevik.coloring.database.Puzzle;
import com.fenrevik.coloring.database.User;
import com.fenrevik.coloring.help.HelpActivity;
import com.fenrevik.coloring.puzzle.PuzzleActivity;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.TutorialTranslationView;
import com.fenrevik.series.SeriesActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiStandInServer;
import app.main.PuzzleRepository;
import app.main.list.BaseMainFragment;
import app.prefs.PreferenceStore;
import app.settings.FilterSettings;
import app.sync.SyncManager;
import puzzle.state.SyncStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A fixed 400x720dp screen keeps grid positions the same across runs. Native graphics lets views
 * measure and draw for real.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w400dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The server-down test replaces this instance when it restarts the server, so stopServer
     * always stops the live one.
     */
    private ApiStandInServer server;

    @Before
    public void startServer() throws Exception {
        // The filter is one object for the whole app; each test starts with everything selected.
        for (String name : new String[] {"instance", "settings"}) {
            // Both fields are static, so they are set with a null receiver, and the next use of
            // FilterSettings cannot see the last test's selections.
            Field field = FilterSettings.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        server = new ApiStandInServer(8088, new File("stubs/apiserver/puzzles.json"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
        // Undoes the remote-config default that the tutorial test sets, since the config instance
        // outlives a test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void theGridShowsTheServersPuzzlesAfterTheStartUpSync() {
        MainActivity activity = MainScreen.start();

        // ALL lists the puzzles in ascending number and LATEST in reverse. RECENT stays empty
        // because no puzzle has been opened yet.
        assertEquals(Arrays.asList("No. 001", "No. 002", "No. 003"), MainScreen.cardTitles(activity, 0));
        assertEquals(Arrays.asList("No. 003", "No. 002", "No. 001"), MainScreen.cardTitles(activity, 1));
        assertEquals(Collections.emptyList(), MainScreen.cardTitles(activity, 2));
    }

    @Test
    public void theGridHoldsANativeAdRowAfterEachIntervalOfCards() {
        MainActivity activity = MainScreen.start();
        RecyclerView grid = MainScreen.tabList(activity, 0);
        // The interval is read from resources. With an interval of n, the ad sits at adapter
        // position n, right after the cards at positions 0 to n-1.
        int interval = activity.getResources().getInteger(R.integer.ad_interval);

        // cardTitles measures and lays out the grid, which creates its view holders. The idle then
        // runs posted work before the ad row is read.
        MainScreen.cardTitles(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View adRow = grid.findViewHolderForAdapterPosition(interval).itemView;
        assertEquals(3, grid.getAdapter().getItemViewType(interval));
        assertEquals("Ad", ((TextView) adRow.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void aTappedCardOpensItsPuzzle() {
        MainActivity activity = MainScreen.start();

        RecyclerView grid = MainScreen.tabList(activity, 0);
        ((android.view.ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        // Lets any delayed click handling run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("puzzle_id", -1));
    }

    @Test
    public void aPrizeResultFromThePuzzleShowsTheSettingsPage() {
        MainActivity activity = MainScreen.start();
        // Starts the puzzle screen for a result. Its intent is then taken back and answered with
        // result code 2, which the main screen handles as a prize result.
        PuzzleActivity.startByPuzzleId(activity, 2);

        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 2, null);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.main_pager);
        assertEquals(1, pager.getCurrentItem());
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, which is
        // how the fragment for page 1 is found.
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1").getView();
        assertEquals(11, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The points line is compared with the shared user's current points, formatted through the
        // same string resource.
        assertEquals(activity.getString(R.string.point_format, User.sharedInstance().getPoint()),
                ((TextView) page.findViewById(R.id.points)).getText().toString());
    }

    @Test
    public void theListHiddenAfterItsViewIsGoneTakesTheChange() {
        MainActivity activity = MainScreen.start();
        BaseMainFragment list = (BaseMainFragment) MainScreen.tabsFragment(activity);
        // the view goes while the fragment stays with the activity, as on the back stack
        activity.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        assertNull(list.getView());

        // The test passes as long as setVisible does not throw once the fragment's view is null.
        list.setVisible(false);
    }

    @Test
    public void theFaqAndSeriesEntriesOpenTheirScreens() {
        MainActivity activity = MainScreen.start();

        // Each call starts one activity, and getNextStartedActivity takes them off in the order
        // they were started.
        activity.openFaq();
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.openSeries();
        assertEquals(SeriesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFilterOnOneLevelLeavesOnlyThatLevel() {
        MainActivity activity = MainScreen.start();
        View filterButton = activity.findViewById(R.id.filterButton);

        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // The button is clicked once to open the filter and again after the boxes change. The grid
        // is only checked after that second click.
        filterButton.performClick();
        // The host draws no frames, so the drawer's slide is finished at once.
        drawer.openDrawer(Gravity.END, false);
        RecyclerView filters = activity.findViewById(R.id.filterList);
        // The list is laid out tall enough for every filter row to get a child view, since a
        // RecyclerView only creates views for rows inside its bounds.
        filters.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 560, 4000);
        for (String level : new String[] {"level_2", "level_3", "level_4", "level_5"}) {
            // Labels are found by string resource name, so the match follows the app's own text.
            String label = activity.getString(activity.getResources().getIdentifier(level, "string", activity.getPackageName()));
            for (int i = 0; i < filters.getChildCount(); i++) {
                CheckBox box = filters.getChildAt(i).findViewById(R.id.filterCheck);
                // Every level starts selected, so clicking levels 2 to 5 unchecks them and leaves
                // a single level checked.
                if (box != null && label.contentEquals(box.getText())) box.performClick();
            }
        }
        filterButton.performClick();
        drawer.closeDrawer(Gravity.END, false);
        // The reload runs off the main thread. The wait ends once tab 0 shows one card, or after
        // 10 seconds.
        MainScreen.runUntil(() -> MainScreen.cardTitles(activity, 0).size() == 1, 10000);

        assertEquals(Collections.singletonList("No. 001"), MainScreen.cardTitles(activity, 0));
        assertEquals(Collections.singletonList("No. 001"), MainScreen.cardTitles(activity, 1));
    }

    @Test
    public void clearRecentAsksAndThenEmptiesTheRecentTab() {
        MainActivity activity = MainScreen.start();
        // The puzzle screen saves an opened puzzle and tells the lists of it.
        Puzzle opened = PuzzleRepository.getInstance().findById(2);
        opened.start();
        PuzzleRepository.getInstance().update(opened);
        ((BaseApplication) activity.getApplication()).dispatchState(PuzzleRepository.getInstance().findRowById(2));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        MainScreen.runUntil(() -> MainScreen.cardTitles(activity, 2).size() == 1, 5000);
        assertEquals(Collections.singletonList("No. 002"), MainScreen.cardTitles(activity, 2));

        activity.findViewById(R.id.clearButton).performClick();
        // The clear button first asks for confirmation, and the positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreen.runUntil(() -> MainScreen.cardTitles(activity, 2).isEmpty(), 10000);

        assertEquals(Collections.emptyList(), MainScreen.cardTitles(activity, 2));
        // Clearing RECENT keeps the puzzles themselves, so ALL still shows all three.
        assertEquals(3, MainScreen.cardTitles(activity, 0).size());
    }

    @Test
    public void aClearWhileTheServerIsDownReachesItWhenTheListResumes() throws Exception {
        // Only reset is called, not launch, because this test keeps the controller for the pause
        // and resume below.
        MainScreen.reset();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        PuzzleRepository puzzles = PuzzleRepository.getInstance();
        // Waits for the start-up sync to store puzzle 2 before the server goes down.
        MainScreen.runUntil(() -> puzzles.findById(2) != null, 20000);
        server.stop();
        // the puzzle screen's clear: the row completed, then a sync requested
        Puzzle cleared = puzzles.findById(2);
        cleared.start();
        cleared.complete();
        puzzles.update(cleared);
        SyncManager.requestSync();
        // With the server down the sync cannot finish, and sync_state stays true to mark work
        // still to send.
        MainScreen.runUntil(() -> PreferenceStore.getInstance(screen.get()).getBoolean("sync_state", false), 10000);
        assertTrue(PreferenceStore.getInstance(screen.get()).getBoolean("sync_state", false));

        // The new server uses the same port, so the app's clients reach it unchanged.
        server = new ApiStandInServer(8088, new File("stubs/apiserver/puzzles.json"));
        server.start();
        // Pausing and resuming the screen is what sends the pending sync again.
        screen.pause().resume();
        MainScreen.runUntil(() -> SyncStatus.COMPLETED.getCode().equals(puzzles.findById(2).getSyncStatus()), 10000);

        assertEquals(SyncStatus.COMPLETED.getCode(), puzzles.findById(2).getSyncStatus());
    }

    @Test
    public void theFirstStartEndsTheTutorialThatIsOffSoTheGridScrollsAndTheNextStartShowsTheChangeLog() {
        // An account that ran an earlier version of the app.
        MainScreen.reset();
        // The account is set before the first launch so that launch reads it.
        User.resetUser(new User("user-1", "", "", "SSSNSS", "0.9", 1, 0, 0));

        RecyclerView grid = MainScreen.tabList(MainScreen.launch(), 0);
        // A grid 100px tall is shorter than its cards, so the 80px upward drag from y 90 to y 10
        // can scroll it.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 100);
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 90, 0));
        // The first move past the slop only takes the gesture from the card; the next one scrolls.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 60, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 10, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 10, 0));
        // A positive offset shows that no tutorial layer blocked the drag.
        assertTrue(grid.computeVerticalScrollOffset() > 0);

        MainScreen.launch();
        String text = "Puzzles can now be filtered by level.";
        MainScreen.runUntil(() -> shownMessages().contains(text), 5000);

        assertTrue(shownMessages().contains(text));
    }

    @Test
    public void theTutorialSwitchedOnShowsOverTheFirstCardWhoseTapOpensItAndEndsTheTutorial() {
        // Set before start so that the launch reads the tutorial as switched on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("playable_tutorial_enabled", true));
        MainActivity activity = MainScreen.start();
        MainScreen.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("playable_tutorial") != null, 5000);
        ViewGroup page = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("playable_tutorial").requireView();
        RecyclerView grid = MainScreen.tabList(activity, 0);
        View card = grid.getChildAt(0);
        int[] at = new int[2];
        int[] origin = new int[2];
        card.getLocationInWindow(at);
        page.getLocationInWindow(origin);
        // The card's bounds are moved into the tutorial page's coordinates by subtracting the
        // page's own window origin from the card's window position.
        Rect hole = new Rect(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + card.getWidth(), at[1] - origin[1] + card.getHeight());

        // The overlay's only transparent hole lies exactly over the first card.
        assertEquals(Collections.singletonList(hole), ((TutorialTranslationView) page.getChildAt(0)).getVisibleTransparentRects());
        // The page's last child is the cursor, and its translation must fall inside the hole.
        View cursor = page.getChildAt(page.getChildCount() - 1);
        assertEquals(View.VISIBLE, cursor.getVisibility());
        assertTrue(hole.contains((int) cursor.getTranslationX(), (int) cursor.getTranslationY()));
        assertEquals(activity.getString(R.string.playable_tutorial_main_list), ((TextView) page.getChildAt(1)).getText().toString());
        // The grid cannot scroll while the tutorial is shown.
        assertFalse(grid.getLayoutManager().canScrollVertically());

        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // The tap goes through the decor view 10px inside the card, so it reaches the grid through
        // the tutorial layer as a real touch would.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("puzzle_id", -1));
        // After the tap the tutorial fragment is gone, the helper reports that it ended, and the
        // grid scrolls again.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("playable_tutorial"));
        assertFalse(PlayableTutorialHelper.isTutorialShowing(activity.getApplication()));
        assertTrue(grid.getLayoutManager().canScrollVertically());
    }

    /**
     * The messages of the alert dialogs showing now.
     */
    private static java.util.List<String> shownMessages() {
        java.util.List<String> messages = new java.util.ArrayList<>();
        // ShadowDialog keeps every dialog that was ever shown, so only the ones still showing are
        // counted.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog instanceof AlertDialog && dialog.isShowing() && message != null)
                messages.add(message.getText().toString());
        }
        return messages;
    }
}
