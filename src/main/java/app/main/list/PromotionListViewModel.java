/*
 * Holds the displayed list for a promotion list screen and exposes it, plus the details of the
 * latest change, to data binding. Loading goes through subscribeToPromotions, which appends the
 * promotions and then the page items, inserts ad headers, and ends loading on the UI thread.
 * updateItem applies one app state change by replacing, moving to the top, adding at the top or
 * removing the matching entry. It records the affected indices in fields that bound views read
 * after the matching notification. reset and refreshPuzzles are synchronized on the instance, and
 * refreshPuzzles tracks which displayed puzzles the promotion repository still offers.
 */
package app.main.list;

import android.util.SparseArray;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import app.binding.DataBindingIds;

import com.fenrevik.R;
import com.fenrevik.ad.AdManager;
import com.fenrevik.data.promotion.PromotionPuzzleRepository;
import com.fenrevik.main.BaseMainActivity;

import app.promotion.PromotionPuzzle;

import io.reactivex.Observable;

import state.AppState;
import model.HeaderItem;

import java.util.ArrayList;
import java.util.List;

import model.ListItem;

import timber.log.Timber;

public abstract class PromotionListViewModel extends BaseObservable {

    protected BaseMainActivity activity;
    protected ViewModelListener listener;
    /**
     * Starts true, is set true again by reset, and is set false by onLoadFinished on the UI
     * thread.
     */
    public final ObservableBoolean loading = new ObservableBoolean(true);
    public final boolean isCompact;
    private final PromotionPuzzleRepository promotionRepository;
    /**
     * Displayed puzzles that are currently available as promotions, maintained by refreshPuzzles.
     */
    private final List<AppState> promotedItems =
            new ArrayList<>();
    private final List<ListItem> displayItems =
            new ArrayList<>();
    private final AdManager adManager;
    private ListItem selectedItem = null;
    /**
     * Change indices use -1 for no change of that kind. updateItem resets them all before each
     * change, so a bound view sees only the latest one.
     */
    private int addedIndex = -1;
    private int removedIndex = -1;
    private int fromIndex = -1;
    private int toIndex = -1;
    private int pendingIndex = -1;

    protected abstract boolean canPlaceItem(AppState item);

    // Inserts an ad item after every configured number of list items
    private void insertAdSlots() {
        // Example with an interval of 4 and 10 items: adCount is 2. The first header goes in at 4,
        // giving 11 items, and the second at 2*4+1 = 9, so each header follows 4 list items. An
        // interval of 0 inserts nothing.
        int adInterval = activity.getResources().getInteger(R.integer.ad_interval);
        if (adInterval == 0) return;
        int adCount = displayItems.size() / adInterval;
        for (int index = 0; index < adCount; index++) {
            final int pos = (index + 1) * adInterval + index;
            // A computed slot past the last element is clamped to an append at the end of the
            // list.
            final int addIndex = (pos > displayItems.size() - 1) ? displayItems.size() : pos;
            HeaderItem adHeader = new HeaderItem(adManager);
            displayItems.add(addIndex, adHeader);
        }
    }

    private void onLoadFinished() {
        loading.set(false);
        notifyPropertyChanged(DataBindingIds.emptyList);
        notifyPropertyChanged(DataBindingIds.items);
    }

    /**
     * Items are added on the calling thread, and only the loading flag and binding notifications
     * are posted to the UI thread.
     */
    private void onPageLoaded(List<? extends AppState> page) throws Exception {
        displayItems.addAll(page);
        insertAdSlots();
        activity.runOnUiThread(() -> onLoadFinished());
    }

    /**
     * Promotions are added first, so the page items land after them, and ad slots are then counted
     * over the combined list.
     */
    private void onPromotionsLoaded(Observable<? extends AppState> pageSource, List<? extends AppState> promotions) throws Exception {
        displayItems.addAll(promotions);
        pageSource.toList()
                .subscribe(pageItems -> onPageLoaded(pageItems))
                .dispose();
    }

    private boolean containsPuzzle(List<PromotionPuzzle> puzzles, int puzzleId) {
        for (PromotionPuzzle puzzle : puzzles) {
            if (puzzle.getPuzzleId() == puzzleId) {
                return true;
            }
        }
        return false;
    }

    protected PromotionListViewModel(BaseMainActivity activity, ViewModelListener listener) {
        this.activity = activity;
        this.listener = listener;
        adManager = new AdManager(activity, AdManager.Placement.LIST);
        isCompact = this.activity.getResources().getBoolean(R.bool.is_compact);
        promotionRepository = new PromotionPuzzleRepository(this.activity);
    }

    @Bindable
    public int getPageSize() {
        return 8;
    }

    @Bindable
    public ListItem getCurrentItem() {
        return selectedItem;
    }

    @Bindable
    public SparseArray<ListItem> getItemCache() {
        return new SparseArray<>();
    }

    @Bindable
    public boolean isEmptyList() {
        return displayItems.isEmpty();
    }

    @Bindable
    public boolean isInsertAllowed() {
        return canAddToTop();
    }

    protected abstract boolean canAddToTop();

    synchronized void reset() {
        loading.set(true);
        displayItems.clear();
        onListReset();
    }

    protected abstract void onListReset();

    /**
     * Collects all promotions into one list, then collects the active puzzle source, appending
     * each in that order before ads are inserted.
     */
    protected void subscribeToPromotions(Observable<? extends AppState> sourceActivePuzzle, Observable<? extends AppState> sourceAllPromotions) {
        sourceAllPromotions
                .toList()
                .subscribe(promotions -> onPromotionsLoaded(sourceActivePuzzle, promotions))
                .dispose();
    }

    /**
     * Drops the listener so later changes no longer call back into the fragment, and destroys the
     * ad manager and the promotion repository.
     */
    public void release() {
        listener = null;
        adManager.destroy();
        promotionRepository.destroy();
    }

    /**
     * Scans from the end for an entry matching item: type 1 entries match by puzzleId, type 2 by
     * itemId. For example, with [A,B,C] and an update to B while inserts are allowed, B' replaces
     * B at index 1, and the move block then gives [B',A,C] with fromIndex 1 and toIndex 0. A
     * matched item that canPlaceItem rejects is removed instead.
     */
    void updateItem(AppState item) {
        selectedItem = null;
        pendingIndex = -1;
        addedIndex = -1;
        removedIndex = -1;
        fromIndex = -1;
        toIndex = -1;
        int i = displayItems.size() - 1;
        while (i >= 0) {
            // Ends the scan if the list has become shorter than the current index.
            if (displayItems.size() <= i) return;
            AppState current = (AppState) displayItems.get(i);
            if (current == null) {
                i--;
                continue;
            }
            if (current.type == 1
                    && item.type == 1
                    && current.puzzleId == item.puzzleId) {
                // A placeable match is replaced in place, and break hands over to the move or
                // notify logic below with pendingIndex set.
                if (canPlaceItem(item)) {
                    displayItems.set(i, item);
                    selectedItem = item;
                    pendingIndex = i;
                    break;
                } else if (displayItems.contains(current)) {
                    displayItems.remove(current);
                    removedIndex = i;
                    notifyPropertyChanged(DataBindingIds.removedIndex);
                    notifyPropertyChanged(DataBindingIds.items);
                    if (listener != null) {
                        listener.onItemsChanged();
                    }
                }
                return;
            }
            if (current.type == 2
                    && item.type == 2
                    && current.itemId == item.itemId) {
                if (canPlaceItem(item)) {
                    displayItems.set(i, item);
                    selectedItem = item;
                    pendingIndex = i;
                    break;
                } else if (displayItems.contains(current)) {
                    displayItems.remove(current);
                    removedIndex = i;
                    notifyPropertyChanged(DataBindingIds.removedIndex);
                    notifyPropertyChanged(DataBindingIds.items);
                    if (listener != null) {
                        listener.onItemsChanged();
                    }
                }
                return;
            }
            i--;
        }
        // Reached after an in-place replacement or when nothing matched. With no match, an item
        // that cannot be placed is simply ignored.
        if (!canPlaceItem(item)) return;
        if (isInsertAllowed()) {
            // A replaced item is moved to the top; with no replacement, the item is inserted at
            // index 0.
            if (pendingIndex > -1) {
                //move
                fromIndex = pendingIndex;
                toIndex = 0;
                pendingIndex = -1;
                displayItems.remove(fromIndex);
                displayItems.add(toIndex, selectedItem);
                notifyPropertyChanged(DataBindingIds.selectedItem);
                notifyPropertyChanged(DataBindingIds.fromIndex);
                notifyPropertyChanged(DataBindingIds.toIndex);
            } else {
                //add
                displayItems.add(0, item);
                selectedItem = item;
                addedIndex = 0;
                notifyPropertyChanged(DataBindingIds.selectedItem);
                notifyPropertyChanged(DataBindingIds.addedIndex);
                notifyPropertyChanged(DataBindingIds.items);
                if (listener != null) {
                    listener.onItemsChanged();
                }
            }
        } else {
            // When top inserts are not allowed, only the selection and pendingIndex are announced.
            // That is the replaced index, or -1 if nothing matched.
            notifyPropertyChanged(DataBindingIds.selectedItem);
            notifyPropertyChanged(DataBindingIds.pendingIndex);
        }
    }

    /**
     * Announces the item's current position as pendingIndex, or does nothing if the item is not
     * displayed.
     */
    void selectItem(AppState item) {
        int index = displayItems.indexOf(item);
        if (index >= 0) {
            selectedItem = item;
            pendingIndex = index;
            notifyPropertyChanged(DataBindingIds.selectedItem);
            notifyPropertyChanged(DataBindingIds.pendingIndex);
        }
    }

    /**
     * First drops tracked puzzles that the repository no longer lists, then starts tracking
     * displayed puzzles it does list. Each change calls selectItem so bound views can refresh that
     * row.
     */
    public synchronized void refreshPuzzles() {

        List<PromotionPuzzle> puzzles =
                promotionRepository.getAllAvailablePuzzles();
        // Walks backwards so removing from promotedItems does not skip the next element.
        for (int i = promotedItems.size() - 1; i >= 0; i--) {
            AppState appState = promotedItems.get(i);
            if (!containsPuzzle(puzzles, appState.puzzleId)) {
                promotedItems.remove(appState);
                selectItem(appState);
                Timber.d("updatePromotionPuzzle -> remove item. puzzleId:%d", appState.puzzleId);
            }
        }
        // Iterates a copy of the list, and non-AppState entries such as ad headers are skipped.
        for (ListItem item : new ArrayList<>(displayItems)) {
            if (!(item instanceof AppState)) {
                continue;
            }
            AppState appState = (AppState) item;
            for (PromotionPuzzle puzzle : puzzles) {
                if (appState.puzzleId == puzzle.getPuzzleId()) {
                    // The contains check keeps a puzzle from being tracked or reselected twice
                    // across calls.
                    if (!promotedItems.contains(appState)) {
                        promotedItems.add(appState);
                        selectItem(appState);
                        Timber.d("updatePromotionPuzzle -> update item. puzzleId:%d", appState.puzzleId);
                    }
                }
            }
        }
    }

    /**
     * Shows the activity's filter dialog and then lets the listener react, which in the fragment
     * closes the parent's filter.
     */
    public void openFilterDialog() {
        Timber.d("open filter dialog");
        activity.showFilterDialog();
        if (listener != null) {
            listener.onFilterRequested();
        }
    }

    @Bindable
    public int getRemovedIndex() {
        return removedIndex;
    }

    @Bindable
    public int getAddedIndex() {
        return addedIndex;
    }

    @Bindable
    public ListItem getSelectedItem() {
        return selectedItem;
    }

    @Bindable
    public SparseArray<ListItem> getItemCacheMap() {
        return new SparseArray<>();
    }

    /**
     * Returns the live list, not a copy, so callers such as scrollToPuzzle see every later change.
     */
    @Bindable
    public List<ListItem> getItems() {
        return displayItems;
    }

    @Bindable
    public int getFromIndex() {
        return fromIndex;
    }

    @Bindable
    public int getToIndex() {
        return toIndex;
    }

    @Bindable
    public ListItem getFocusedItem() {
        return selectedItem;
    }

    @Bindable
    public int getPendingIndex() {
        return pendingIndex;
    }

    public interface ViewModelListener {
        void onItemsChanged();
        void onFilterRequested();
    }
}
