package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of puzzle_help_activity: its root view.
 */
public class PuzzleHelpActivityBinding extends PlainLayoutBinding {

    public PuzzleHelpActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
