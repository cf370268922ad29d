/*
 * Wraps the list_filter_item_entry root without looking up children, leaving all binding behaviour
 * to PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of list_filter_item_entry: its root view.
 */
public class ListFilterItemEntryBinding extends PlainLayoutBinding {

    public ListFilterItemEntryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
