/*
 * Hosts the three puzzle tabs and their shared controller. TabType order, the tab titles and the
 * pager positions all run ALL, LATEST, RECENT. The pager adapter creates each PuzzleListFragment
 * lazily and caches it until the view is destroyed. Selecting a tab resets whether the list can be
 * cleared, and on the recent tab a positive filtered recent count turns it back on. Data syncing
 * is delegated to a MainDataSyncer created as the presenter.
 */
package app.coloring;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.filter.FilterConfig;
import app.main.PuzzleRepository;
import app.main.list.BaseMainFragment;
import app.main.list.PuzzleController;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.R;
import com.fenrevik.coloring.tutorial.TutorialActivity;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class PuzzleTabsFragment extends BaseMainFragment {
    /**
     * Ordinals double as tab positions and are stored in fragment arguments, so reordering the
     * constants changes which tab each position shows.
     */
    public enum TabType {
        ALL,
        LATEST,
        RECENT,
    }
    private PuzzleListFragment allTab;
    private PuzzleListFragment latestTab;
    private PuzzleListFragment recentTab;

    /**
     * Only a positive count enables clearing; zero leaves the false that onTabSelected set.
     */
    private void onRecentCounted(Long recentCount) throws Exception {
        Timber.d("onPageSelected count:%d", recentCount);

        if(recentCount > 0) {
            this.presenter.setClearable(true);
        }
    }

    public static PuzzleTabsFragment newInstance() {
        return new PuzzleTabsFragment();
    }

    @Override
    protected void showTutorial() {
        BaseActivity.openActivity(this, TutorialActivity.class);
    }

    @Override
    public List<String> getTabTitles(@NotNull Context context) {
        return Arrays.asList(context.getString(R.string.tab_all),
                context.getString(R.string.tab_latest),
                context.getString(R.string.tab_recent));
    }

    @Override
    protected void onTabSelected(int position) {
        // Clearing is disabled on every tab change and can be re-enabled only for the recent tab
        // below.
        presenter.setClearable(false);

        if(position == TabType.RECENT.ordinal()) {
            PuzzleRepository repository = PuzzleRepository.getInstance();
            FilterConfig filterConfig = FilterConfig.getInstance();
            // dispose() runs right after subscribe, so onRecentCounted is reached only if the
            // count arrives before that call returns.
            repository.filterAfterLastOpen(activity.getResources().getInteger(R.integer.offset_days),
                    filterConfig.getTypes(),
                    filterConfig.getLevels(),
                    filterConfig.getStatuses())
                    .count()
                    .subscribe(this::onRecentCounted)
                    .dispose();
        }
    }

    @Override
    protected TabPagerAdapter createPagerAdapter() {
        return new TabsPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected int getTabCount() {
        // Three, one per TabType constant.
        return TabType.values().length;
    }

    @Override
    protected PuzzleController createPresenter() {
        return new MainDataSyncer(activity, this);
    }

    @Override
    public boolean isFilterEmpty() {
        return FilterConfig.getInstance()
                .isAnyEmpty();
    }

    @Override
    protected boolean isFiltered() {
        return FilterConfig.getInstance()
                .hasUnselected();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Dropping the cached tabs makes the pager adapter create fresh fragments when the view is
        // rebuilt.
        allTab = null;
        latestTab = null;
        recentTab = null;
        super.onDestroyView();
    }

    private class TabsPagerAdapter extends TabPagerAdapter {
        TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public @NotNull
        Fragment getItem(int position) {
            // Each position creates its fragment on first request and returns the same instance
            // afterwards.
            switch (position) {
                case 0:
                    if (allTab == null) {
                        allTab = PuzzleListFragment.newInstance(TabType.ALL);
                    }
                    return allTab;
                case 1:
                    if (latestTab == null) {
                        latestTab = PuzzleListFragment.newInstance(TabType.LATEST);
                    }
                    return latestTab;
                case 2:
                    if (recentTab == null) {
                        recentTab = PuzzleListFragment.newInstance(TabType.RECENT);
                    }
                    return recentTab;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Context context = PuzzleTabsFragment.this.getContext();
            // Returns an empty title while detached or without a context, and for positions past
            // the title list.
            if(!PuzzleTabsFragment.this.isAdded() || context == null) {
                return "";
            }

            List<String> titles = PuzzleTabsFragment.this.getTabTitles(context);
            return position < titles.size() ? titles.get(position) : "";
        }
    }
}
