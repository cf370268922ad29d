/*
 * Carries the dialog_fragment_puzzle_add root and nothing else, relying on PlainLayoutBinding for
 * the root tag and no-op binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_puzzle_add: its root view.
 */
public class DialogFragmentPuzzleAddBinding extends PlainLayoutBinding {

    public DialogFragmentPuzzleAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
