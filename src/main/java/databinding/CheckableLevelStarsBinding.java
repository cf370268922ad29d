/*
 * Holds no fields of its own; the constructor passes its binding component and root view on to
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of checkable_level_stars: its root view.
 */
public class CheckableLevelStarsBinding extends PlainLayoutBinding {

    public CheckableLevelStarsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
