/*
 * Root-only binding for registration_fragment_form, inheriting the root tag and no-op binding
 * steps from PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of registration_fragment_form: its root view.
 */
public class RegistrationFragmentFormBinding extends PlainLayoutBinding {

    public RegistrationFragmentFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
