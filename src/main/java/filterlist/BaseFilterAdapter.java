/*
 * Adapts a list of filter rows for a RecyclerView. CheckableFilterItem rows become check-box
 * entries and every other row becomes a section title, each with its own layout. Binding copies
 * the item's label and checked state into the view. A toggle writes the new state back into the
 * item, plays the host activity's tap sound and passes the item to the subclass's onItemChanged.
 * The list is held as given, so the adapter and its owner share the same item objects.
 */
package filterlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import java.util.List;

/**
 * The filter drawer's list: section titles and check boxes. A toggled entry is handed to
 * onItemChanged.
 */
public abstract class BaseFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ENTRY = 1;
    private final List<FilterListItem> items;
    private final BaseActivity activity;

    protected BaseFilterAdapter(List<FilterListItem> items, BaseActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    protected abstract void onItemChanged(CheckableFilterItem item);

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a CheckableFilterItem, such as a FilterHeaderItem, counts as a
        // header.
        return items.get(position) instanceof CheckableFilterItem ? TYPE_ENTRY : TYPE_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ENTRY ? R.layout.list_filter_item_entry : R.layout.list_filter_item_section;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // An anonymous holder is enough because every bind looks up its views by id.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterListItem item = items.get(position);
        if (item instanceof CheckableFilterItem) {
            CheckableFilterItem entry = (CheckableFilterItem) item;
            CheckBox checkBox = holder.itemView.findViewById(R.id.filterCheck);
            // The old listener is cleared first. Otherwise setChecked on a recycled view would
            // fire the previous row's listener and report a change the user never made.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(entry.label);
            checkBox.setChecked(entry.checked);
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                activity.playTapSound();
                // The state is stored before onItemChanged runs, so the subclass sees the item's
                // new value.
                entry.checked = checked;
                onItemChanged(entry);
            });
        } else {
            ((TextView) holder.itemView.findViewById(R.id.filterTitle)).setText(item.label);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
