/*
 * Binding adapter for the items attribute on a RecyclerView: it hands the list to the
 * SettingsAdapter, or does nothing when no adapter is attached.
 */
package app.settings;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.settingitem.SettingItem;

public class SettingsBindings {

    @BindingAdapter("items")
    public static void bindItems(RecyclerView view, List<SettingItem> items) {
        SettingsAdapter adapter = (SettingsAdapter) view.getAdapter();
        if (adapter != null) {
            adapter.setItems(items);
        }
    }
}
