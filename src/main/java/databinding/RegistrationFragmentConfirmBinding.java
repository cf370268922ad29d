/*
 * Wraps the registration_fragment_confirm root; construction passes to PlainLayoutBinding, which
 * tags it and binds nothing later.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of registration_fragment_confirm: its root view.
 */
public class RegistrationFragmentConfirmBinding extends PlainLayoutBinding {

    public RegistrationFragmentConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
