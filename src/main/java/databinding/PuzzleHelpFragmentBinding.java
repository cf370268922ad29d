/*
 * Wraps the puzzle_help_fragment root only, with tagging and no-op binding inherited from
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of puzzle_help_fragment: its root view.
 */
public class PuzzleHelpFragmentBinding extends PlainLayoutBinding {

    public PuzzleHelpFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
