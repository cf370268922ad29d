/*
 * Hosts a set of tabbed list pages in a ViewPager, with a filter drawer on the end side, and links
 * them to a PuzzleController presenter and the host BaseMainActivity. onActivityCreated builds the
 * adapter, presenter, tab strip and filter fragment, in that order. When the presenter reports its
 * data is done, the fragment starts the playable tutorial, shows the first-run tutorial, or shows
 * the startup dialogs: change log, pending puzzle dialogs and daily login reward. reloadTabs
 * resets each created page on background threads and finishes on the main thread. reloadDisposable
 * holds the reload in flight and is cancelled before each new reload and when the view is
 * destroyed.
 */
package app.main.list;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrevik.R;
import com.fenrevik.main.BaseMainActivity;
import com.fenrevik.main.MainDialogs;
import com.fenrevik.playabletutorial.PlayableTutorialEventBus;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;
import com.fenrevik.playabletutorial.PlayableTutorialNotificationEvent;
import com.fenrevik.playabletutorial.TutorialHost;

import dialog.ChangeLogDialog;
import dialog.LoginDialog;
import dialog.ProfileHelper;

import com.fenrevik.coloring.main.list.filter.FilterFragment;

import changelog.ChangeLog;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.prefs.Analytics;
import com.google.gson.reflect.TypeToken;
import app.prefs.AppUtils;
import app.prefs.PreferenceStore;

import adapter.BaseTabPagerAdapter;

import org.jetbrains.annotations.NotNull;

import app.account.AccountData;

import databinding.ListFragmentBinding;

import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import app.api.ApiClient;

public abstract class BaseMainFragment extends Fragment implements
        PuzzleController.ViewCallback, Refreshable, Releasable, FragmentHost, MainDialogs.MainDialogListener, ResettableListener, VisibilityListener
{
    /**
     * Set from the attach callbacks and again in onActivityCreated, and cleared in onDestroyView;
     * the asynchronous callbacks below compare it to null before use.
     */
    protected BaseMainActivity activity;
    /**
     * Inflated in onCreateView and cleared in onDestroyView, so it is null whenever the fragment
     * has no view.
     */
    protected @SuppressWarnings("TypeMayBeWeakened") ListFragmentBinding binding;
    protected PuzzleController presenter;
    private PreferenceStore preferences;
    private TabPagerAdapter pagerAdapter;
    private MainDialogs.DialogCallback dialogCallback;
    /**
     * True once the first-run tutorial is shown; while it is set, onResume only stops the loading
     * state and skips the presenter refresh. Showing the added-puzzle dialog clears it.
     */
    private boolean isShowingTutorial = false;
    private boolean skipNextResumeRefresh = false;
    /**
     * The running tab reload, or null when none is running; cancelReload disposes it and sets it
     * back to null.
     */
    private Disposable reloadDisposable = null;

    /**
     * Acts on two presenter flags. An added puzzle opens the profile dialog and clears that flag.
     * An inserted puzzle reloads the tabs, and reloadTab clears the inserted flag for each page it
     * resets.
     */
    private void showPendingDialogs()
    {
        if (!isAdded())
            return;
        if (activity != null && !activity.isFinishing() && activity.isReady())
        {
            if (presenter.isAddedPuzzle())
            {
                activity.showDialog(ProfileHelper.createDialog(activity));
                isShowingTutorial = false;
                presenter.resetAddedPuzzle();
            }

            if (presenter.isPuzzleInserted())
                reloadTabs(BaseMainFragment::doNothing);
        }
    }

    /**
     * No-op callback for callers of reloadTabs that need no follow-up work.
     */
    private static void doNothing()
    {
    }

    protected abstract void showTutorial();

    protected abstract void onTabSelected(int position);

    /**
     * Takes pages from getItem, not getFragment, and casts each to PromotionListFragment, so every
     * page the adapter supplies must be of that type.
     */
    private void updateTabFragments()
    {
        for (int i = 0; i < pagerAdapter.getCount(); i++)
        {
            final PromotionListFragment tabFragment = (PromotionListFragment) pagerAdapter.getItem(i);
            tabFragment.refreshPuzzlesInBackground();
        }
    }

    /**
     * Tabs have their system click sound turned off in onActivityCreated, so this app sound is the
     * only one heard.
     */
    private void onTabClicked(View view)
    {
        activity.playClickSound();
    }

    /**
     * Toggles the drawer: closes it if any part of it is on screen, otherwise opens it.
     */
    private void onFilterClicked(View view)
    {
        activity.playClickSound();
        if (binding.drawerLayout.isDrawerVisible(Gravity.END))
            closeFilter();
        else
            openFilter();
    }

    /**
     * Runs on an io thread inside reloadTabs; it declares Exception so it fits the Completable
     * action.
     */
    private void reloadTab(PromotionListFragment fragment) throws Exception
    {
        fragment.resetPuzzleList();
        presenter.resetPuzzleInserted();
    }

    /**
     * Runs on the main thread once every page reset has completed. The binding check skips view
     * work if the view is already gone, but the callback still runs. The final cancelReload drops
     * the finished subscription so the field reads null again.
     */
    private void onReloadFinished(Runnable callback) throws Exception
    {
        if (binding != null)
        {
            onTabSelected(binding.viewPager.getCurrentItem());
            presenter.stopLoading();
        }
        callback.run();

        cancelReload();
    }

    private void attachActivity(Context context)
    {
        // Precondition: the host is a BaseMainActivity; otherwise activity keeps its earlier value.
        if (context instanceof BaseMainActivity)
            activity = (BaseMainActivity) context;

        activity.updateUserInfo();
    }

    /**
     * Safe to call more than once; after the first call the field is null and the call does
     * nothing.
     */
    private void cancelReload()
    {
        if (reloadDisposable != null)
        {
            reloadDisposable.dispose();
            reloadDisposable = null;
        }
    }

    /**
     * Each of the three checks tests isAdded, the activity and its ready state on its own, so any
     * of them may do nothing.
     */
    public void showStartupDialogs()
    {
        checkChangeLog();
        showPendingDialogs();
        checkLastLogin();
    }

    /**
     * The seen change logs are cached as JSON under "change_log_data", keyed by app version
     * string, and the server is asked only when the current version has no key. A reply with empty
     * content is stored as a null value, so that version is not requested again. A dialog is shown
     * only on an upgrade (last version code not 0) and only when the content matches no stored
     * entry. Example: the map holds {"1.2": A} and version "1.3" returns content equal to A, so no
     * dialog shows and A is also stored under "1.3".
     */
    @SuppressWarnings("unchecked")
    private void checkChangeLog()
    {
        if (!isAdded())
            return;
        if (activity == null || activity.isFinishing())
            return;
        if (!activity.isReady())
            return;

        final Type type = new TypeToken<HashMap<String, ChangeLog>>()
        {
        }.getType();
        final HashMap<String, ChangeLog> changeLogs = (HashMap<String, ChangeLog>) preferences.getObject("change_log_data", type);

        final HashMap<String, ChangeLog> changeLogList = (changeLogs != null) ? changeLogs : new HashMap<>();

        Timber.d("checkChangeLog() changeLogList:%s", changeLogList);

        final AccountData account = activity.getBaseApp().getSettings();

        if (!changeLogList.containsKey(account.getAppVersion()))
        {
            ApiClient.getService().getChangelog(account.getAppVersion()).enqueue(new Callback<ChangeLog>()
            {
                @Override
                public void onResponse(@NonNull retrofit2.Call<ChangeLog> call, @NonNull Response<ChangeLog> response)
                {
                    // The reply can arrive after the fragment has left its activity, so the checks
                    // are repeated here.
                    if (!isAdded())
                        return;
                    if (activity == null || activity.isFinishing())
                        return;
                    if (response.isSuccessful() && response.body() != null)
                    {
                        ChangeLog changeLog = response.body();

                        if (changeLog.content.equals(""))
                        {
                            changeLogList.put(account.getAppVersion(), null);
                            preferences.putJson("change_log_data", changeLogList);
                            return;
                        }

                        final boolean isUpdate = account.getLastAppVersionCode() != 0;
                        boolean isExistContent = false;

                        if (changeLogList.size() > 0)
                        {
                            for (String key : changeLogList.keySet())
                            {
                                final ChangeLog storedChangeLog = changeLogList.get(key);
                                if (storedChangeLog != null && changeLog.content.equals(storedChangeLog.content))
                                    isExistContent = true;
                            }
                        }

                        if (isUpdate && !isExistContent)
                        {
                            final ChangeLogDialog dialog = ChangeLogDialog.newInstance(activity, changeLog.title, changeLog.message);
                            activity.showDialog(dialog);
                        }

                        changeLogList.put(account.getAppVersion(), changeLog);
                        preferences.putJson("change_log_data", changeLogList);
                    }
                    else
                        Timber.d("checkChangeLog() error:%s", response.errorBody());
                }

                // Nothing is stored on failure, so the next startup check asks again.
                @Override
                public void onFailure(@NonNull retrofit2.Call<ChangeLog> call, @NonNull Throwable t)
                {
                    Timber.d("showChangeLogDialog fail:%s", t.getMessage());
                }
            });
        }
    }

    /**
     * Grants the reward at most once per calendar day, and only when the clock has moved forward
     * since the last login. Example: a last login at 23:50 and now at 00:10 the next day differ in
     * DATE, so the hint count grows by the daily_login_hint resource value, now becomes the last
     * login and the login dialog opens. A now earlier than the stored time grants nothing.
     */
    private void checkLastLogin()
    {
        if (!isAdded())
            return;
        if (activity == null || activity.isFinishing())
            return;
        if (!activity.isReady())
            return;

        final AccountData account = activity.getBaseApp().getSettings();

        final Calendar now = Calendar.getInstance();
        final Calendar lastLogin = AppUtils.parseDate(account.getLastLogin());

        Timber.d("now:%s LastLogin:%s", now.toString(), lastLogin.toString());

        if (now.compareTo(lastLogin) > 0)
        {
            if (now.get(Calendar.DATE) != lastLogin.get(Calendar.DATE) || now.get(Calendar.MONTH) != lastLogin.get(Calendar.MONTH) || now.get(Calendar.YEAR) != lastLogin.get(Calendar.YEAR))
            {
                int hint = activity.getResources().getInteger(R.integer.daily_login_hint);
                account.addHint(hint);
                account.setLastLogin(AppUtils.formatCalendar(now));

                final LoginDialog dialog = LoginDialog.newInstance(activity, true);
                activity.showDialog(dialog);
            }
        }
    }

    // return is showingTutorial
    private boolean showTutorialIfNeeded()
    {
        // The first-run tutorial is shown only on a fresh install (last version code 0). An
        // upgrading user has "is_shown_tutorial" set here without seeing it. A false return makes
        // onDataDone go on to the startup dialogs.
        final boolean isShownTutorial = preferences.getBoolean("is_shown_tutorial", false);
        Timber.d("completeToGetData:%s", isShownTutorial);

        if (!isShownTutorial)
        {
            if (activity.getBaseApp().getSettings().getLastAppVersionCode() == 0)
            {
                if (!isAdded())
                    return false;

                isShowingTutorial = true;
                showTutorial();
                return true;
            }
            else
                preferences.putBoolean("is_shown_tutorial", true);
        }

        return false;
    }

    private void startPlayableTutorial()
    {
        final Application app = requireActivity().getApplication();
        // The Application must implement TutorialHost. The tutorial is started only when it is not
        // active, but the "OnMainList" event is posted on every call.
        if (!PlayableTutorialHelper.isActive(app))
        {
            activity.updateUserInfo();
            ((TutorialHost) app).startTutorial();
        }
        PlayableTutorialEventBus.post(new PlayableTutorialNotificationEvent("OnMainList"));
    }

    @Override
    public void setCurrentTab(int position)
    {
        binding.viewPager.setCurrentItem(position, false);
    }

    /**
     * Reads page 0 through getItem, so the adapter's first page must be a PromotionListFragment.
     */
    public void refreshFirstTab()
    {
        PromotionListFragment tab = ((PromotionListFragment) pagerAdapter.getItem(0));
        tab.refreshPromotionView();
    }

    /**
     * Only pages that getFragment returns for the pager are reset; a null page is skipped. With no
     * pages the merge completes at once, so the callback still runs and loading stops.
     */
    @Override
    public void reloadTabs(Runnable callback)
    {
        Timber.d("reload");

        cancelReload();
        presenter.startLoading();

        List<Completable> observableList = new ArrayList<>();
        for (int i = 0; i < pagerAdapter.getCount(); i++)
        {
            final PromotionListFragment fragment = (PromotionListFragment) pagerAdapter.getFragment(binding.viewPager, i);
            Timber.d("reload fragment:%s", fragment);

            if (fragment != null)
            {
                final Completable observable = Completable.fromAction(() -> reloadTab(fragment)).subscribeOn(Schedulers.io());
                observableList.add(observable);
            }
        }

        // observeOn moves completion to the main thread so onReloadFinished can touch views. Each
        // inner reset keeps its own io scheduler.
        reloadDisposable = Completable.merge(observableList)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onReloadFinished(callback));
    }

    @Override
    public void setDialogCallback(MainDialogs.DialogCallback callback)
    {
        dialogCallback = callback;
    }

    @Override
    public void onRefresh()
    {
        // Passing true asks the presenter to refresh, as a normal resume does.
        presenter.onResume(true);
    }

    @Override
    public void release()
    {
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void setVisible(boolean isVisible)
    {
        // The presenter exists only after onActivityCreated, so an earlier visibility change is
        // ignored.
        if (presenter != null)
        {
            presenter.hidden.set(!isVisible);

            // Pending dialogs, the change log and the login reward are checked each time the list
            // is hidden while it has a view and the activity is ready.
            if (!isVisible && activity != null && activity.isReady())
                showStartupDialogs();
        }
    }

    public abstract boolean isFilterEmpty();

    protected abstract TabPagerAdapter createPagerAdapter();

    protected abstract int getTabCount();

    protected abstract PuzzleController createPresenter();

    protected abstract boolean isFiltered();

    /**
     * Icon and tint both follow isFiltered, so this must run again after every filter change, as
     * the drawer close handler does.
     */
    protected void updateFilterIcon()
    {
        if (isFiltered())
        {
            binding.filterButton.setImageResource(R.drawable.ic_filter_on);
            binding.filterButton.setColorFilter(ContextCompat.getColor(activity, R.color.filter_on));
        }
        else
        {
            binding.filterButton.setImageResource(R.drawable.ic_filter_off);
            binding.filterButton.setColorFilter(ContextCompat.getColor(activity, R.color.filter_off));
        }
    }

    public void closeFilter()
    {
        Timber.d("closeFilter");
        binding.drawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    public void onDataDone()
    {
        // While the playable tutorial is active no dialogs or tutorial start here. Otherwise a
        // running playable tutorial flag wins, then the first-run tutorial, and only if neither
        // applies do the startup and MainDialogs dialogs show. The tab refreshes at the end run in
        // every case.
        final Application app = requireActivity().getApplication();
        if (!PlayableTutorialHelper.isActive(app))
        {
            if (preferences.getBoolean("is_running_playable_tutorial", false))
                startPlayableTutorial();
            else if (!showTutorialIfNeeded())
            {
                showStartupDialogs();
                MainDialogs.showDialogs(dialogCallback, pagerAdapter, getContext(), this, this, this);
            }
        }

        refreshFirstTab();
        updateTabFragments();
    }

    @Override
    public void reset()
    {
        dialogCallback = null;
    }

    /**
     * Order matters: the activity learns the tab count before the adapter is built, and the
     * presenter is created and restored before the binding gets it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        activity = (BaseMainActivity) getActivity();
        preferences = PreferenceStore.getInstance(activity);
        activity.setTabCount(getTabCount());

        pagerAdapter = createPagerAdapter();

        presenter = createPresenter();
        presenter.restoreState(savedInstanceState);

        binding.setPresenter(presenter);
        binding.toolbar.setTitle(R.string.main_list_title);

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pagerAdapter);
        // A limit of count minus one keeps every page alive once laid out, so reloadTabs and
        // notifyFragmentsFilterChanged can reach each one.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < pagerAdapter.getCount(); i++)
        {
            // Child 0 of the TabLayout is the strip that holds one view per tab.
            View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
            tab.setSoundEffectsEnabled(false);
            tab.setOnClickListener(this::onTabClicked);
        }

        int screenWidth;
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        screenWidth = metrics.widthPixels;
        int tabMinWidth = getResources().getDimensionPixelSize(R.dimen.tab_min_width);
        Timber.d("onCreateView width:%d tabMinWidth:%d", screenWidth, tabMinWidth);
        // Example: with a tab_min_width of 120 px and 4 tabs, a 1080 px screen exceeds 480 and
        // gets fixed, filling tabs; a 400 px screen gets scrollable, centred tabs.
        if (screenWidth > tabMinWidth * getTabCount())
        {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        else
        {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            binding.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            binding.tabLayout.setMinimumWidth((int) getResources().getDimension(R.dimen.tab_min_width));
        }

        binding.filterButton.setOnClickListener(this::onFilterClicked);

        // The filter fragment may already exist after a restore, so it is added only when absent;
        // commitNow makes it findable on the next line.
        if (getChildFragmentManager().findFragmentById(R.id.filter_fragment) == null)
            getChildFragmentManager().beginTransaction().add(R.id.filter_fragment, new FilterFragment()).commitNow();
        final FilterFragment filterFragment = (FilterFragment) getChildFragmentManager().findFragmentById(R.id.filter_fragment);
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerSlide(@NonNull View view, float v)
            {
            }

            @Override
            public void onDrawerOpened(@NonNull View view)
            {
                Timber.d("onDrawerOpened");

                if (filterFragment != null)
                    filterFragment.onOpened();
            }

            // A filter that needs a reload tells the activity, reloads the pages and then scrolls
            // each to the top. The analytics event records 1 or 0 for the new filtered state.
            @Override
            public void onDrawerClosed(@NonNull View view)
            {
                Timber.d("onDrawerClosed");
                if (filterFragment != null && filterFragment.needsReload())
                {
                    activity.onFilterChanged();
                    reloadTabs(this::refreshTabs);
                }
                final Context context = getContext();
                if (context != null)
                {
                    if (filterFragment != null && filterFragment.isFilterChanged())
                    {
                        Bundle bundle = new Bundle();
                        bundle.putLong("is_filtered", isFiltered() ? 1 : 0);
                        FirebaseAnalytics.getInstance(context).logEvent("puzzle_filter_changed", bundle);
                    }
                }
                updateFilterIcon();
            }

            @Override
            public void onDrawerStateChanged(int i)
            {
            }

            private void refreshTabs()
            {
                notifyFragmentsFilterChanged();
            }
        });

        // Locked closed, the drawer cannot be swiped open; it opens only through openDrawer from
        // the filter button.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Restores the tab the adapter last saved to the activity.
        int activeTab = activity.getCurrentTab();
        binding.viewPager.setCurrentItem(activeTab);

        updateFilterIcon();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("onActivityResult. requestCode:%s resultCode:%s", requestCode, resultCode);

        // Only request code 2 with RESULT_OK is handled: the startup checks rerun, the user info
        // updates and loading stops.
        if (requestCode == 2)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                showStartupDialogs();
                activity.updateUserInfo();
                presenter.stopLoading();
            }
        }
    }

    @Override
    public void onAttach(@NotNull Context context)
    {
        super.onAttach(context);

        attachActivity(context);
    }

    @Override
    public void onAttach(@NotNull Activity activity)
    {
        super.onAttach(activity);

        // On API levels above 22 this returns early and leaves attachActivity to the Context
        // overload.
        if (Build.VERSION.SDK_INT > 22) // version over M(23)
            return;

        attachActivity(activity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Timber.d("onCreateView");
        binding = ListFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // The reload is cancelled first so onReloadFinished cannot run after the binding is
        // dropped. The filter fragment is removed with state loss allowed, since this can follow
        // onSaveInstanceState, and onActivityCreated adds a new one.
        Timber.d("onDestroyView");
        cancelReload();
        binding.viewPager.setAdapter(null);
        binding.setPresenter(null);
        presenter.onDestroy();
        Fragment filterFragment = getChildFragmentManager().findFragmentById(R.id.filter_fragment);
        if (filterFragment != null)
        {
            final FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            trans.remove(filterFragment);
            trans.commitAllowingStateLoss();
        }
        activity = null;
        binding = null;
        pagerAdapter = null;
        reset();

        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Timber.d("onResume mIsShowingTutorial:%s", isShowingTutorial);
        // While the first-run tutorial is up, the list is not refreshed, so the tutorial keeps its
        // screen.
        if (isShowingTutorial)
        {
            presenter.stopLoading();
            return;
        }

        // A playable tutorial flag left in preferences restarts the tutorial on every resume.
        if (preferences.getBoolean("is_running_playable_tutorial", false))
            startPlayableTutorial();

        presenter.onResume(!skipNextResumeRefresh);
        skipNextResumeRefresh = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    public void openFilter()
    {
        Timber.d("openFilter");
        binding.drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Scrolls each created page back to the top after a filter reload; pages not yet created are
     * skipped.
     */
    protected void notifyFragmentsFilterChanged()
    {
        for (int i = 0; i < pagerAdapter.getCount(); i++)
        {
            final PromotionListFragment fragment = (PromotionListFragment) pagerAdapter.getFragment(binding.viewPager, i);
            if (fragment != null)
                fragment.scrollToTop();
        }
    }

    @Override
    public void onDataRefresh()
    {
        // Drops the dialog callback, so MainDialogs gets a fresh one when it is next set.
        reset();
    }

    public void refreshCurrentTab()
    {
        onTabSelected(binding.viewPager.getCurrentItem());
    }

    /**
     * Inner class so it can read the outer getTabCount and activity. It is also the pager's
     * page-change listener. Example: selecting page 2 saves tab 2 to the activity and logs
     * "MainTab-2".
     */
    public abstract class TabPagerAdapter extends BaseTabPagerAdapter
    {
        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return getTabCount();
        }

        @Override
        public void onPageSelected(int position)
        {
            activity.saveCurrentTab(position);
            onTabSelected(position);
            final Context context = getContext();
            Analytics.logEvent(context, "Main List", "MainTab-" + position);
        }
    }
}
