/*
 * Wraps an inflated settings_account_registration_progress root for PlainLayoutBinding; no child
 * view is looked up or kept.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_account_registration_progress: its root view.
 */
public class SettingsAccountRegistrationProgressBinding extends PlainLayoutBinding {

    public SettingsAccountRegistrationProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
