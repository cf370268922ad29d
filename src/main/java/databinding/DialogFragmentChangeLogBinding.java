/*
 * Has no fields of its own; the one constructor passes the binding component and root view to
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_change_log: its root view.
 */
public class DialogFragmentChangeLogBinding extends PlainLayoutBinding {

    public DialogFragmentChangeLogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
