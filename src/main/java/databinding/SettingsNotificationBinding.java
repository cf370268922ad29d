package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_notification: its root view.
 */
public class SettingsNotificationBinding extends PlainLayoutBinding {

    public SettingsNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
