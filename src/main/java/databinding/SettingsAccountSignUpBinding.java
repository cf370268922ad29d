/*
 * Wraps an inflated settings_account_sign_up root for PlainLayoutBinding and looks up no child
 * view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_account_sign_up: its root view.
 */
public class SettingsAccountSignUpBinding extends PlainLayoutBinding {

    public SettingsAccountSignUpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
