/*
 * Holds only the list_filter_item_section root; PlainLayoutBinding supplies the root tag and binds
 * no variables.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of list_filter_item_section: its root view.
 */
public class ListFilterItemSectionBinding extends PlainLayoutBinding {

    public ListFilterItemSectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
