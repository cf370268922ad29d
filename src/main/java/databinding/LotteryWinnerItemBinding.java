/*
 * Root-only binding for lottery_winner_item; PlainLayoutBinding supplies the root tag and the
 * empty rebinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of lottery_winner_item: its root view.
 */
public class LotteryWinnerItemBinding extends PlainLayoutBinding {

    public LotteryWinnerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
