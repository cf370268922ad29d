/*
 * Shows the settings list in a RecyclerView with two row kinds: items whose viewType is 2 become
 * setting rows, and every other viewType becomes a header row. getItemViewType returns each item's
 * own viewType, so onCreateViewHolder and onBindViewHolder make the same choice and the holder
 * casts match. Each bind builds a fresh view model from the item and applies it at once.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.fenrevik.main.BaseMainActivity;

import app.databinding.ItemSettingBinding;
import app.databinding.ItemSettingHeaderBinding;
import app.settingitem.SettingEntry;
import app.settingitem.SettingHeader;
import app.settingitem.SettingItem;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ObservableList<SettingItem> items;
    private BaseMainActivity activity;

    SettingsAdapter(BaseMainActivity activity) {
        this.activity = activity;
        items = new ObservableArrayList<>();
    }

    /**
     * Replaces the whole list and redraws every row. A null or empty argument is ignored, and the
     * current rows stay.
     */
    void setItems(List<SettingItem> settingItems) {
        if (settingItems != null && settingItems.size() > 0) {
            items.clear();
            items.addAll(settingItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Type 2 is a setting entry; any other value gets the header layout.
        if (type == 2) {
            ItemSettingBinding binding = ItemSettingBinding
                    .inflate(LayoutInflater.from(activity), parent, false);
            return new ItemViewHolder(binding);
        } else {
            ItemSettingHeaderBinding binding = ItemSettingHeaderBinding
                    .inflate(LayoutInflater.from(activity), parent, false);
            return new HeaderViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new view model per bind reads the entry's current title and subtitle, so in-place
        // edits to an entry show once its row is bound again.
        SettingItem item = items.get(position);
        if (item.viewType == 2) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            SettingsItemViewModel vm = new SettingsItemViewModel(activity, (SettingEntry) item);
            itemHolder.binding.setViewModel(vm);
            // executePendingBindings applies the values now, so a recycled row does not briefly
            // show the previous item's text.
            itemHolder.binding.executePendingBindings();
        } else {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            SettingsHeaderViewModel vm = new SettingsHeaderViewModel((SettingHeader) item);
            headerHolder.binding.setViewModel(vm);
            headerHolder.binding.executePendingBindings();
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ItemSettingBinding binding;

        ItemViewHolder(ItemSettingBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ItemSettingHeaderBinding binding;

        HeaderViewHolder(ItemSettingHeaderBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
