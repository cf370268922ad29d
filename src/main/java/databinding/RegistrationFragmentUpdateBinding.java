/*
 * Holds just the registration_fragment_update root; PlainLayoutBinding tags it and never reports
 * pending bindings.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of registration_fragment_update: its root view.
 */
public class RegistrationFragmentUpdateBinding extends PlainLayoutBinding {

    public RegistrationFragmentUpdateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
