/*
 * Root-only binding for puzzle_menu_view; PlainLayoutBinding tags the root and makes every rebind
 * step empty.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of puzzle_menu_view: its root view.
 */
public class PuzzleMenuViewBinding extends PlainLayoutBinding {

    public PuzzleMenuViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
