/*
 * Hosts a grid of list items backed by a PromotionListViewModel and a subclass-supplied adapter,
 * with an optional promotion view above the grid. onCreateView inflates the binding, then
 * onActivityCreated builds the layout manager, view model, listeners and promotion view, so most
 * other methods need both to have run. onDestroyView unregisters from app state and clears those
 * fields. App state changes arrive through puzzleListener and go to the view model's updateItem,
 * while reset and refreshPuzzles run on short-lived background threads. Scroll positions are saved
 * per tab in the activity and restored on the first layout that has items.
 */
package app.main.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;
import com.fenrevik.main.BaseMainActivity;
import com.fenrevik.main.MainDialogs;
import com.fenrevik.main.list.promotion.PromotionComposeView;
import com.fenrevik.playabletutorial.PlayableTutorialHelper;

import databinding.ListContentFragmentBinding;

import callback.Callback;

import function.Predicate;

import state.AppState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.ListItem;

import timber.log.Timber;

import app.prefs.AppUtils;
import app.prefs.PreferenceStore;

/**
 * Base list screen that shows puzzles in a grid with an optional promotion view above it.
 * Subclasses supply the adapter, view model, promotion view, tab index and filter
 * state.
 */
public abstract class PromotionListFragment extends Fragment implements PromotionListViewModel.ViewModelListener, BaseItemViewModel.ItemListener, MainDialogs.DialogListener {

    private GridLayoutManager layoutManager;
    /**
     * Cached parent fragment. It stays null until getParentListener runs, and the scroll listener
     * and onItemsChanged act only once it is set.
     */
    private BaseMainFragment parentListener;
    private BasePuzzleAdapter adapter;
    private BaseMainActivity activity;
    private PromotionListViewModel viewModel;
    private ListContentFragmentBinding binding;
    /**
     * First visible adapter position, recorded on each vertical scroll once the parent is cached.
     */
    private int scrollPosition;
    /**
     * Kept in a field so onDestroyView unregisters the same instance that was registered; a second
     * method reference could not be relied on to match it.
     */
    private Callback<AppState> puzzleListener;
    private PromotionComposeView promotionView;

    /**
     * Lazily casts getParentFragment to BaseMainFragment and caches the result. The cast throws if
     * the parent is another type, and a null parent leaves the cache null so the next call tries
     * again.
     */
    private BaseMainFragment getParentListener() {
        return parentListener != null ? parentListener :
                (parentListener = (BaseMainFragment) getParentFragment());
    }

    /**
     * Runs on a background executor thread; the null check makes it a no-op if onDestroyView has
     * already cleared the view model.
     */
    private void resetViewModelInBackground() {
        if (viewModel != null) {
            viewModel.reset();
        }
    }

    /**
     * Handles each app state change: the view model replaces, moves, adds or removes the matching
     * item, and then the promotion view content is cleared unless the tutorial is running.
     */
    private void onPuzzleChanged(AppState puzzle) {
        if (viewModel != null) {
            viewModel.updateItem(puzzle);
            refreshPromotionView();
        }
    }

    private void updateViewModelPuzzles() {
        if (viewModel != null) {
            viewModel.refreshPuzzles();
        }
    }

    /**
     * Restores the scroll position the activity saved for this tab, with a 1-pixel
     * offset from the top.
     */
    private void scrollToRefreshPosition() {
        // This position was saved by the scroll listener under the same tab index.
        int pos = activity.getListPosition(getTabIndex());
        Timber.d("refresh pos:%d", pos);
        layoutManager.scrollToPositionWithOffset(pos, 1);
    }

    @Override
    public void onCampaignPuzzleClicked(int campaignPuzzleId) {
        // Clicks that arrive after the fragment is detached are dropped, so subclasses can rely on
        // having a host when they start the puzzle.
        if (isAdded()) startCampaignPuzzle(campaignPuzzleId);
    }

    protected abstract void startCampaignPuzzle(int campaignPuzzleId);

    @Override
    public void openPuzzleByKey(String puzzleKey) {
        startPuzzleByKey(puzzleKey);
    }

    protected abstract void startPuzzleByKey(String puzzleKey);

    @Override
    public void onPuzzleClicked(int puzzleId) {
        if (isAdded()) startPuzzle(puzzleId);
    }

    protected abstract void startPuzzle(int puzzleId);

    /**
     * Swaps any existing promotion view for a fresh one from the subclass and stretches it to fill
     * the container, or hides the container when the subclass returns null. Does nothing when the
     * fragment is not attached or the show_promotion resource is false.
     */
    void showPromotionView() {
        if (!isAdded() || isDetached()) return;
        if (!getResources().getBoolean(R.bool.show_promotion)) return;
        binding.promotionContainer.removeAllViews();
        promotionView = createPromotionView();
        if (promotionView != null) {
            binding.promotionContainer.addView(promotionView);
            // addView assigned default layout params, so this is not null here.
            ViewGroup.LayoutParams params = promotionView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            promotionView.setLayoutParams(params);
        } else {
            binding.promotionContainer.setVisibility(View.GONE);
        }
    }

    protected abstract PromotionComposeView createPromotionView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the host to be a BaseMainActivity; any other host makes this cast throw.
        activity = (BaseMainActivity) requireActivity();
        adapter = createAdapter();
        // Scrolling is locked while the playable tutorial is running
        layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_span_count)) {
            @Override
            public boolean canScrollHorizontally() {
                if (PlayableTutorialHelper.isRunning(activity.getApplication())) {
                    return false;
                }
                return super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                if (PlayableTutorialHelper.isRunning(activity.getApplication())) {
                    return false;
                }
                return super.canScrollVertically();
            }
        };
        // Items of view type 2 span full_span_count columns and all others span one. The bounds
        // check keeps getItemViewType from being asked about a position past the adapter's end.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= adapter.getItemCount()) {
                    return 1;
                }
                return (adapter.getItemViewType(position) == 2)
                        ? getResources().getInteger(R.integer.full_span_count) : 1;
            }
        });
        viewModel = createViewModel();
        binding.setViewModel(viewModel);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        // PREVENT stops RecyclerView from restoring its own saved scroll state, leaving
        // restoration to scrollToRefreshPosition.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT);

        binding.recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layouts before any items arrive are ignored. The restore therefore runs once, on
                // the first layout that has items, and then the listener removes itself.
                if (adapter.getItemCount() <= 0) return;
                scrollToRefreshPosition();
                view.removeOnLayoutChangeListener(this);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Timber.d("dx:%d dy:%d", dx, dy);
                // Callbacks without vertical movement are skipped, so a purely horizontal scroll
                // does not overwrite the saved position.
                if (dy == 0) return;
                // Until the parent is cached, a scroll only fetches it, so that scroll's position
                // is not saved.
                if (parentListener != null) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    scrollPosition = pastVisibleItems;
                    Timber.d("visibleItemCount:%d totalItemCount:%d pastVisibleItems:%d",
                            visibleItemCount,
                            totalItemCount,
                            pastVisibleItems);
                    // Storing the position in the activity under the tab index lets a recreated
                    // fragment restore it through scrollToRefreshPosition.
                    activity.setListPosition(getTabIndex(), pastVisibleItems);
                } else {
                    getParentListener();
                }
            }
        });

        // reset is synchronized in the view model, so running it on a fresh background thread does
        // not race with refreshPuzzles. The thread ends once the reset has run.
        ExecutorService resetExecutor = Executors.newSingleThreadExecutor();
        resetExecutor.execute(() -> resetViewModelInBackground());
        resetExecutor.shutdown();
        puzzleListener = this::onPuzzleChanged;
        activity.getBaseApp().addStateListener(puzzleListener);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(requireActivity().getApplicationContext());
        // Either signal alone is enough to skip the promotion view: the tutorial helper reporting
        // it is running, or the stored is_running_playable_tutorial flag being true.
        if (!PlayableTutorialHelper.isRunning(activity.getApplication()) &&
                !preferenceStore.getBoolean("is_running_playable_tutorial", false)) {
            showPromotionView();
        }
        // Caches the parent up front so the very first scroll can already save its position.
        getParentListener();
    }

    protected abstract int getTabIndex();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListContentFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the fields are cleared, so no state change reaches onPuzzleChanged
        // halfway through teardown. release then drops the view model's listener and destroys its
        // ad manager and repository.
        activity.getBaseApp().removeStateListener(puzzleListener);
        binding.recyclerView.setLayoutManager(null);
        binding.recyclerView.setAdapter(null);
        binding.setViewModel(null);
        viewModel.release();
        adapter = null;
        layoutManager = null;
        binding = null;
        // With viewModel null, the null checks in the background helpers, onPuzzleChanged and
        // resetPuzzleList turn any late call into a no-op.
        viewModel = null;
        parentListener = null;
        puzzleListener = null;
        promotionView = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        Timber.d("onPause pos:%d", getTabIndex());
        // The promotion view gets renderContent on pause and updateContent on resume. Both calls
        // are skipped when no promotion view was created.
        if (promotionView != null) {
            promotionView.renderContent();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Timber.d("onResume pos:%d", getTabIndex());
        super.onResume();
        if (promotionView != null) {
            promotionView.updateContent();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onItemsChanged() {
        // A tab refresh is requested only when the parent is known and the subclass reports an
        // active filter.
        if (parentListener != null) {
            if (isFilterActive()) {
                parentListener.refreshCurrentTab();
            }
        }
    }

    protected abstract boolean isFilterActive();

    /**
     * Unlike the background reset, this runs on the caller's thread. Because reset is
     * synchronized, it waits for any refreshPuzzles call in progress.
     */
    public void resetPuzzleList() {
        if (viewModel != null) {
            viewModel.reset();
        }
    }

    public void scrollToTop() {
        // Uses binding directly, so this may only be called while the view exists. The layout
        // manager check covers the window after onDestroyView has detached it.
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void scrollToPuzzle(String puzzleKey) {
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        // Finds the first item the subclass predicate accepts and puts it at the top of the grid
        // with no offset.
        int position = AppUtils.findFirstMatch(viewModel.getItems(), puzzleKeyMatcher(puzzleKey));
        ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
    }

    protected abstract Predicate<ListItem> puzzleKeyMatcher(String puzzleKey);

    protected abstract BasePuzzleAdapter createAdapter();

    protected abstract PromotionListViewModel createViewModel();

    /**
     * Only clears the existing promotion content and never rebuilds the view. It is skipped when
     * no view exists or while the tutorial runs.
     */
    public void refreshPromotionView() {
        if (promotionView != null) {
            boolean isRunningTutorial = PlayableTutorialHelper.isRunning(activity.getApplication());
            if (isRunningTutorial) return;
            promotionView.clearContent();
        }
    }

    @Override
    public void onFilterRequested() {
        // Goes through the lazy getter so a request that comes before the first scroll still
        // reaches the parent.
        BaseMainFragment parentListener = getParentListener();
        if (parentListener != null) {
            parentListener.closeFilter();
        }
    }

    public void refreshPuzzlesInBackground() {
        // refreshPuzzles is synchronized, so each call runs on its own thread without interleaving
        // with reset. The thread ends once the refresh has run.
        ExecutorService refreshExecutor = Executors.newSingleThreadExecutor();
        // Each call gets its own single-thread executor; shutdown lets the thread end once this
        // one task is done.
        refreshExecutor.execute(() -> {
            updateViewModelPuzzles();
        });
        refreshExecutor.shutdown();
    }
}
