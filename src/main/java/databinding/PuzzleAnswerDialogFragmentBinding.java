/*
 * Root-only binding for puzzle_answer_dialog_fragment; construction goes straight to
 * PlainLayoutBinding, which tags the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of puzzle_answer_dialog_fragment: its root view.
 */
public class PuzzleAnswerDialogFragmentBinding extends PlainLayoutBinding {

    public PuzzleAnswerDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
