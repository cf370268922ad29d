package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_contact_activity: its root view.
 */
public class SettingsContactActivityBinding extends PlainLayoutBinding {

    public SettingsContactActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
