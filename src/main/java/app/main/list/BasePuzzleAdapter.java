/*
 * Base RecyclerView adapter for puzzle lists, built on BaseListAdapter. It takes each row's view
 * type from the item's AppState. Before accepting a new list that starts with a header, it removes
 * the HeaderItem entries it already holds. When detached, it drops its header, footer and activity
 * references.
 */
package app.main.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.main.BaseMainActivity;

import holder.ItemHolder;

import state.AppState;
import model.HeaderItem;

import adapter.BaseListAdapter;
import model.ListItem;

import java.util.List;

import timber.log.Timber;

public abstract class BasePuzzleAdapter extends BaseListAdapter {
    protected ItemHolder headerItem;
    protected ItemHolder footerItem;
    protected BaseMainActivity activity;
    protected BaseItemViewModel.ItemListener campaignCallback;
    protected BaseItemViewModel.ItemListener puzzleCallback;

    @Override
    public void setItems(List<ListItem> items) {
        // Existing headers are removed only when the incoming list starts with a HeaderItem. An
        // empty incoming list skips that step and goes straight to the base class.
        if (items.size() > 0 && items.get(0) instanceof HeaderItem) {
            removeHeaderItems();
        }
        super.setItems(items);
    }

    private void removeHeaderItems() {
        // Walking from the end means a removal never shifts the indices still to be visited.
        for (int index = this.items.size() - 1; index >= 0; index--) {
            final ListItem item = items.get(index);
            if (item instanceof HeaderItem) {
                super.removeItem(this.items.indexOf(item));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every item is cast to AppState, so an item of any other type throws ClassCastException
        // here.
        AppState appState = (AppState) items.get(position);
        return appState.viewType;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        Timber.d("onDetachedFromRecyclerView");
        // These references are not restored in this class, so a reattached adapter needs them set
        // again.
        this.headerItem = null;
        this.footerItem = null;
        this.activity = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
