/*
 * Loads and filters the rows of one puzzle tab. onListReset picks the repository query for the
 * tab, passing the shared FilterConfig types, levels and statuses, and hands the resulting stream
 * to the base view model. canPlaceItem re-checks each row's status against the same filter, and
 * only the recent tab may add rows at the top.
 */
package app.coloring;

import com.fenrevik.coloring.MainActivity;
import com.fenrevik.coloring.R;

import io.reactivex.Observable;

import app.summary.CampaignPuzzleSummary;
import app.summary.PuzzleSummary;
import app.filter.FilterConfig;
import state.AppState;
import app.main.PuzzleRepository;
import app.main.list.PromotionListViewModel;

import timber.log.Timber;

public class PuzzleListViewModel extends PromotionListViewModel {
    private PuzzleTabsFragment.TabType tabType;
    private FilterConfig filterConfig;

    PuzzleListViewModel(MainActivity activity,
                        ViewModelListener listener,
                        PuzzleTabsFragment.TabType tabType) {


        super(activity, listener);
        this.tabType = tabType;
        filterConfig = FilterConfig.getInstance();
    }

    @Override
    protected boolean canPlaceItem(AppState appState) {
        // Puzzle rows (1) and campaign rows (2) pass only if their status is among the selected
        // statuses; any other view type is rejected.
        switch (appState.viewType) {
            case 1:
                return filterConfig.getStatuses()
                        .contains(((PuzzleSummary)appState).status);
            case 2:
                return filterConfig.getStatuses()
                        .contains(((CampaignPuzzleSummary)appState).status);

        }
        return false;
    }

    @Override
    protected boolean canAddToTop() {
        return tabType == PuzzleTabsFragment.TabType.RECENT;
    }

    @Override
    protected void onListReset() {
        Timber.d("load() %s", tabType);

        PuzzleRepository puzzleRepository = PuzzleRepository.getInstance();
        Observable<PuzzleSummary> list;

        switch(this.tabType) {
            case LATEST:
                list = puzzleRepository.filterPuzzlesDesc(filterConfig.getTypes(),
                        filterConfig.getLevels(),
                        filterConfig.getStatuses());
                break;
            case RECENT:
                // The recent query also takes offset_days, read from an integer resource.
                int offsetDays = activity.getResources().getInteger(R.integer.offset_days);
                list = puzzleRepository.filterAfterLastOpen(offsetDays,
                        filterConfig.getTypes(),
                        filterConfig.getLevels(),
                        filterConfig.getStatuses());
                break;
            case ALL:
            default:
                list = puzzleRepository.filterPuzzles(filterConfig.getTypes(),
                        filterConfig.getLevels(),
                        filterConfig.getStatuses());
                break;
        }
        // The second stream is empty, so only the puzzle list is supplied.
        subscribeToPromotions(list, Observable.empty());
    }
}
