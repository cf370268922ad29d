/*
 * Wraps the lottery_content_fragment root only; PlainLayoutBinding tags the root and never
 * schedules a rebind.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of lottery_content_fragment: its root view.
 */
public class LotteryContentFragmentBinding extends PlainLayoutBinding {

    public LotteryContentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
