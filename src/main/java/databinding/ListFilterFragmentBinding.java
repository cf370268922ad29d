/*
 * Root-only binding for list_filter_fragment; tagging and the empty rebinding steps come from
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of list_filter_fragment: its root view.
 */
public class ListFilterFragmentBinding extends PlainLayoutBinding {

    public ListFilterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
