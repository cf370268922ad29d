/*
 * Wraps an inflated settings_account_login root for PlainLayoutBinding and looks up no child view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_account_login: its root view.
 */
public class SettingsAccountLoginBinding extends PlainLayoutBinding {

    public SettingsAccountLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
