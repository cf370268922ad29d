/*
 * Wraps the lottery_winner root; PlainLayoutBinding tags it and never reports pending bindings.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of lottery_winner: its root view.
 */
public class LotteryWinnerBinding extends PlainLayoutBinding {

    public LotteryWinnerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
