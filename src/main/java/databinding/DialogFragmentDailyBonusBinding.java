/*
 * Holds no fields of its own; its constructor forwards the binding component and root view to
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_daily_bonus: its root view.
 */
public class DialogFragmentDailyBonusBinding extends PlainLayoutBinding {

    public DialogFragmentDailyBonusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
