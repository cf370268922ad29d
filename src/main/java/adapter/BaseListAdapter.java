/*
 * Keeps a RecyclerView's rows in the protected items list and tells the view what changed.
 * setItems refills the whole list and signals a full refresh, removeItem drops one row and signals
 * only that removal, and getItemCount reads the same list. Subclasses supply the view holders, and
 * must give items a list before any of these methods run.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.ListItem;

/**
 * Adapter over a list of ListItems, replaced as a whole when its list is bound.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<ListItem> items;

    /**
     * Copies the bound list, so later changes to it reach the adapter only through the next bind.
     */
    public void setItems(List<ListItem> items) {
        // Clearing and refilling keeps the same list object. If the caller passes this adapter's
        // own items list, clearing it first leaves nothing to copy back.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        // An index outside 0 to size-1 throws here, before the view is told anything. After a
        // valid removal the rows behind it shift down by one, so notifyItemRemoved(index) matches
        // the list.
        items.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
