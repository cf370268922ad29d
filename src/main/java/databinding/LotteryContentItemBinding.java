/*
 * Root-only binding for lottery_content_item, with the root tag and empty binding steps from
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of lottery_content_item: its root view.
 */
public class LotteryContentItemBinding extends PlainLayoutBinding {

    public LotteryContentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
