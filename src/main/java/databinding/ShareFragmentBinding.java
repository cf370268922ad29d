/*
 * Wraps an inflated share_fragment root for PlainLayoutBinding, without looking up any child view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of share_fragment: its root view.
 */
public class ShareFragmentBinding extends PlainLayoutBinding {

    public ShareFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
