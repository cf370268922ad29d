/*
 * Wraps an inflated settings_account_registration_done root for PlainLayoutBinding and looks up no
 * child view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_account_registration_done: its root view.
 */
public class SettingsAccountRegistrationDoneBinding extends PlainLayoutBinding {

    public SettingsAccountRegistrationDoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
