/*
 * Abstract base of the main screen: a subclass supplies the pager adapter and the puzzle-related
 * hooks, and this class keeps screen state for the list fragments to read. Each resume clears the
 * busy flag, marks the screen ready, runs syncIfNeeded and subscribes to the tutorial bus; each
 * pause undoes the ready flag and the subscription. Per-tab scroll positions live in an array
 * sized by setTabCount, and the filter and settings resets zero it without changing its size.
 */
package com.fenrevik.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.main.list.BaseMainFragment;
import app.prefs.Analytics;
import app.settings.SettingsFragment;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.tutorial.TutorialActivity;
import com.fenrevik.playabletutorial.PlayableTutorialEventBus;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.PlayableTutorialNotificationEvent;
import com.fenrevik.playabletutorial.TutorialHost;

import io.reactivex.disposables.Disposable;

import adapter.BaseTabPagerAdapter;

import timber.log.Timber;

/**
 * Main screen: a pager whose first page is the puzzle tabs fragment and whose second is the
 * settings list. It keeps the selected tab and each tab's scroll position, the busy state while a
 * puzzle opens, and shows the list's dialogs.
 */
public abstract class BaseMainActivity extends BaseActivity {
    protected Fragment puzzleTabsFragment;
    private ViewPager pager;
    /**
     * Empty until setTabCount sizes it, so until then reads give 0 and writes are dropped.
     */
    private int[] listPositions = new int[0];
    private int currentTab;
    private boolean ready;
    /**
     * Set by startLoading and cleared only in onResume, so it stays on until this screen comes
     * back to the front.
     */
    private boolean busy;
    private Disposable tutorialEvents;

    public abstract boolean isNotCompleted(int campaignPuzzleId);

    public abstract void openFaq();

    public abstract void openSeries();

    protected abstract TabPagerAdapter createPagerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        pager = findViewById(R.id.main_pager);
        pager.setAdapter(createPagerAdapter());
        // requestSync requests the progress sync: what a failed upload left is sent at the start
        requestSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from an opened puzzle, the list takes taps again.
        busy = false;
        // ready is true only between onResume and onPause, and isReady reports it to callers.
        ready = true;
        // syncIfNeeded sends progress still pending; it needs onCreate's sync request first
        syncIfNeeded();
        // The main list posts "OnMainList" when it starts the playable tutorial, and again on each
        // resume while the tutorial runs.
        tutorialEvents = PlayableTutorialEventBus.INSTANCE.eventsOfType(PlayableTutorialNotificationEvent.class)
                .filter(event -> "OnMainList".equals(event.getName()))
                .subscribe(event -> showTutorialPage());
    }

    @Override
    protected void onPause() {
        ready = false;
        // Paired with the subscribe in onResume; without it each resume would add another live
        // subscription and events would still reach a paused screen.
        tutorialEvents.dispose();
        super.onPause();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isBusy() {
        return busy;
    }

    public void startLoading() {
        busy = true;
    }

    public void showDialog(DialogFragment dialog) {
        // DialogFragment.show commits a fragment transaction, which throws once state is saved, so
        // the dialog is dropped then; its tag is the dialog's class name.
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved())
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    public void playClickSound() {
        playTapSound();
    }

    public void onListItemClicked() {
        playTapSound();
        // The tutorial's page lets only the first card take a tap, which opens it and ends the tutorial.
        Fragment page = getSupportFragmentManager().findFragmentByTag("playable_tutorial");
        // Without the page, a tap only plays the sound.
        if (page != null) {
            // commit runs later, so the page can still be found by its tag until the transaction
            // executes.
            getSupportFragmentManager().beginTransaction().remove(page).commit();
            TutorialHost host = PlayableTutorialHelper.getHost(getApplication());
            host.reset();
            host.refresh();
        }
    }

    private void showTutorialPage() {
        // Adds the page only while the tutorial runs and no page with that tag exists, so repeated
        // OnMainList events do not stack pages.
        if (PlayableTutorialHelper.isRunning(getApplication()) && getSupportFragmentManager().findFragmentByTag("playable_tutorial") == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainListTutorialFragment(), "playable_tutorial").commit();
    }

    public void onSettingsItemClick() {
        playTapSound();
    }

    /**
     * Loads the user row, if not loaded yet, whose points and hints the list and its dialogs read.
     */
    public void updateUserInfo() {
        getBaseApp().getSettings();
    }

    public void setTabCount(int count) {
        // Resized only when the count differs, and a resize zeros every saved position:
        // setTabCount(3) on three tabs keeps them, setTabCount(4) resets all four.
        if (listPositions.length != count) listPositions = new int[count];
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void saveCurrentTab(int position) {
        currentTab = position;
    }

    public int getListPosition(int tab) {
        // A tab past the array's end reads as 0 rather than throwing.
        return tab < listPositions.length ? listPositions[tab] : 0;
    }

    public void setListPosition(int tab, int position) {
        if (tab < listPositions.length) listPositions[tab] = position;
    }

    /**
     * A new filter gives new lists, so every tab starts again from the top.
     */
    public void onFilterChanged() {
        listPositions = new int[listPositions.length];
    }

    public void showFilterDialog() {
        // Only a BaseMainFragment can open the filter; any other fragment, or null, makes this do
        // nothing.
        if (puzzleTabsFragment instanceof BaseMainFragment)
            ((BaseMainFragment) puzzleTabsFragment).openFilter();
    }

    public void closeMenu() {
        if (puzzleTabsFragment instanceof BaseMainFragment)
            ((BaseMainFragment) puzzleTabsFragment).closeFilter();
    }

    public void selectTab(int position) {
        pager.setCurrentItem(position);
    }

    public boolean isActionDisabled() {
        // Actions stay off for as long as the playable tutorial is showing.
        return PlayableTutorialHelper.isTutorialShowing(getApplication());
    }

    public void onFirstLaunch() {
        Analytics.logEvent(this, "first_launch");
    }

    public void onFirstSync() {
        Analytics.logEvent(this, "first_sync");
    }

    public void startTutorial() {
        startActivity(new Intent(this, TutorialActivity.class));
    }

    /**
     * Wipes the database, the user, the settings and the saved pictures.
     */
    public void clearUserData() {
        getBaseApp().deleteAllData(() -> Timber.d("user data cleared"));
    }

    /**
     * The list starts again on its first tab, at the top of each list.
     */
    public void resetSettings() {
        currentTab = 0;
        // Keeps the tab count but zeros every tab's saved position.
        listPositions = new int[listPositions.length];
    }

    public void showInitErrorScreen() {
        // With no buttons and setCancelable(false), back and outside taps cannot close this
        // dialog.
        new AlertDialog.Builder(this).setMessage(R.string.user_init_error).setCancelable(false).show();
    }

    /**
     * Inner class, so an adapter needs an enclosing BaseMainActivity and can reach its members;
     * the page count is fixed at two.
     */
    public abstract class TabPagerAdapter extends BaseTabPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Tab 1 is the settings list; the screen's own adapter gives tab 0.
         */
        @Override
        public Fragment getItem(int position) {
            // Every position gets a new SettingsFragment here; a different page at 0 comes only
            // from a subclass override.
            return SettingsFragment.newInstance();
        }

        /**
         * Does nothing, so paging alone does not change currentTab.
         */
        @Override
        public void onPageSelected(int position) {
        }
    }
}
