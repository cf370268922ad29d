/*
 * Wraps the prize_fragment root; PlainLayoutBinding tags it and never has bindings pending.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of prize_fragment: its root view.
 */
public class PrizeFragmentBinding extends PlainLayoutBinding {

    public PrizeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
