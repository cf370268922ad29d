/*
 * Holds the registration_activity root with no child lookups; PlainLayoutBinding supplies the tag
 * and empty binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of registration_activity: its root view.
 */
public class RegistrationActivityBinding extends PlainLayoutBinding {

    public RegistrationActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
