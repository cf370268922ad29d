/*
 * Holds only the root of dialog_fragment_prize_apply, with the root tag and empty binding steps
 * inherited from PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_prize_apply: its root view.
 */
public class DialogFragmentPrizeApplyBinding extends PlainLayoutBinding {

    public DialogFragmentPrizeApplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
