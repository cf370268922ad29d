/*
 * One tab page of the puzzle list, configured by a TabType that travels in the fragment arguments
 * as its ordinal. It gives the base list fragment a MainListAdapter, a PuzzleListViewModel for its
 * tab and a key matcher. It starts PuzzleActivity for puzzles opened by id, by campaign id or by
 * key.
 */
package app.coloring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import model.ListItem;
import app.summary.PuzzleSummary;
import app.main.PuzzleRepository;
import app.main.list.BasePuzzleAdapter;
import app.main.list.PromotionListFragment;
import app.main.list.PromotionListViewModel;
import function.Predicate;

import com.fenrevik.coloring.MainActivity;
import com.fenrevik.coloring.puzzle.PuzzleActivity;
import com.fenrevik.main.BaseMainActivity;
import com.fenrevik.main.list.promotion.PromotionComposeView;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class PuzzleListFragment extends PromotionListFragment {
    private PuzzleTabsFragment.TabType tabType;

    /**
     * The key is compared with displayNo, the same number the puzzle card's title shows.
     */
    private static boolean matchesKey(String puzzleKey, ListItem listItem) throws Exception {
        if(listItem instanceof PuzzleSummary) {
            return ((PuzzleSummary)listItem).displayNo.equals(puzzleKey);
        }
        return false;
    }

    static PuzzleListFragment newInstance(PuzzleTabsFragment.TabType tabType) {
        PuzzleListFragment fragment = new PuzzleListFragment();

        Bundle args = new Bundle();
        // Stored as an ordinal, so onCreateView can rebuild the TabType with values()[ordinal].
        // Arguments are kept when the system recreates the fragment, so the tab survives that too.
        args.putInt("tab_type", tabType.ordinal());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected BasePuzzleAdapter createAdapter() {
        // This fragment serves as both listeners, for campaign cards and puzzle cards alike.
        return new MainListAdapter((BaseMainActivity)getActivity(), this, this);
    }

    @Contract(pure = true)
    @NotNull
    @Override
    protected Predicate<ListItem> puzzleKeyMatcher(String puzzleKey) {
        // Only PuzzleSummary items whose key equals puzzleKey match. Every other item never matches.
        return item -> matchesKey(puzzleKey, item);
    }

    @Override
    protected int getTabIndex() {
        // The ordinal matches the pager position: ALL 0, LATEST 1, RECENT 2.
        return this.tabType.ordinal();
    }

    @Override
    protected PromotionListViewModel createViewModel() {
        return new PuzzleListViewModel((MainActivity)getActivity(), this, tabType);
    }

    @Override
    protected boolean isFilterActive() {
        // Only the recent tab reports its filter as active.
        return this.tabType == PuzzleTabsFragment.TabType.RECENT;
    }

    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // tabType is set before super.onCreateView. createViewModel, isFilterActive and
        // getTabIndex read it and would find null before this point.
        tabType = PuzzleTabsFragment.TabType.values()[requireArguments().getInt("tab_type")];
        Timber.d("onCreateView %s", tabType);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void startCampaignPuzzle(final int campaignPuzzleId) {
        // Campaign puzzles are started through the fragment, while regular puzzles use the
        // activity.
        PuzzleActivity.startFragmentByCampaignPuzzleId(this, campaignPuzzleId);
    }

    @Override
    protected void startPuzzle(final int puzzleId) {
        PuzzleActivity.startByPuzzleId(this.getActivity(), puzzleId);
    }

    @Override
    protected void startPuzzleByKey(String puzzleKey) {
        int puzzleId = PuzzleRepository.getInstance()
                .findIdByKey(puzzleKey);
        // Only a non-negative id starts the puzzle; a negative result is ignored.
        if(puzzleId >= 0) {
            PuzzleActivity.startByPuzzleId(this.getActivity(), puzzleId);
        }
    }

    @Override
    protected PromotionComposeView createPromotionView() {
        return null;
    }
}
