/*
 * Gives dialog_fragment_daily_bonus_earned a binding with only its root view; PlainLayoutBinding
 * supplies the root tag and the no-op rebinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_daily_bonus_earned: its root view.
 */
public class DialogFragmentDailyBonusEarnedBinding extends PlainLayoutBinding {

    public DialogFragmentDailyBonusEarnedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
