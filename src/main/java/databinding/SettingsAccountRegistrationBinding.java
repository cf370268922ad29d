/*
 * Wraps an inflated settings_account_registration root for PlainLayoutBinding; no child view is
 * looked up or kept.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_account_registration: its root view.
 */
public class SettingsAccountRegistrationBinding extends PlainLayoutBinding {

    public SettingsAccountRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
