/*
 * Wraps an inflated series_fragment root for PlainLayoutBinding, without looking up any child
 * view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of series_fragment: its root view.
 */
public class SeriesFragmentBinding extends PlainLayoutBinding {

    public SeriesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
