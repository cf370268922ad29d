/*
 * Wraps an inflated settings_reset_password root for PlainLayoutBinding and looks up no child
 * view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_reset_password: its root view.
 */
public class SettingsResetPasswordBinding extends PlainLayoutBinding {

    public SettingsResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
