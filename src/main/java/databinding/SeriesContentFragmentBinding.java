/*
 * Wraps an inflated series_content_fragment root, passing the component and view straight to
 * PlainLayoutBinding without looking up any child view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of series_content_fragment: its root view.
 */
public class SeriesContentFragmentBinding extends PlainLayoutBinding {

    public SeriesContentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
