package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_account_fragment: its root view.
 */
public class SettingsAccountFragmentBinding extends PlainLayoutBinding {

    public SettingsAccountFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
