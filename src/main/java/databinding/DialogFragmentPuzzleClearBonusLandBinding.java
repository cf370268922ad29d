/*
 * Binds the landscape clear-bonus layout through the portrait binding's id table and casts; an id
 * the layout lacks leaves its field null.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the landscape dialog_fragment_puzzle_clear_bonus layout: the same views as the
 * portrait one.
 */
public class DialogFragmentPuzzleClearBonusLandBinding extends DialogFragmentPuzzleClearBonusBinding {

    public DialogFragmentPuzzleClearBonusLandBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
