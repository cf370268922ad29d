/*
 * Wraps the dialog_fragment_user_init_error root with no child lookups; PlainLayoutBinding tags it
 * and keeps every rebind step empty.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_user_init_error: its root view.
 */
public class DialogFragmentUserInitErrorBinding extends PlainLayoutBinding {

    public DialogFragmentUserInitErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
