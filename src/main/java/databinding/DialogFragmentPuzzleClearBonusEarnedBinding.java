/*
 * Binding for dialog_fragment_puzzle_clear_bonus_earned that exposes just the root; all tagging
 * and no-op rebinding is inherited from PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_puzzle_clear_bonus_earned: its root view.
 */
public class DialogFragmentPuzzleClearBonusEarnedBinding extends PlainLayoutBinding {

    public DialogFragmentPuzzleClearBonusEarnedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
