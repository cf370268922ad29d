/*
 * Wraps an inflated settings_account_apps root for PlainLayoutBinding; no child view is looked up
 * or kept.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_account_apps: its root view.
 */
public class SettingsAccountAppsBinding extends PlainLayoutBinding {

    public SettingsAccountAppsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
