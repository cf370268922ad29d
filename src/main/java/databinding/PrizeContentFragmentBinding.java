/*
 * Root-only binding for prize_content_fragment, leaving tagging and the empty binding steps to
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of prize_content_fragment: its root view.
 */
public class PrizeContentFragmentBinding extends PlainLayoutBinding {

    public PrizeContentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
