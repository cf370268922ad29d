/*
 * Holds no fields of its own; the constructor passes the binding component and root view straight
 * to PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of custom_dialog_fragment: its root view.
 */
public class CustomDialogFragmentBinding extends PlainLayoutBinding {

    public CustomDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
