/*
 * Binding for lottery_fragment exposing only its root; every binding step is the empty one in
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of lottery_fragment: its root view.
 */
public class LotteryFragmentBinding extends PlainLayoutBinding {

    public LotteryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
