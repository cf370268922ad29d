package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_detail_activity: its root view.
 */
public class SettingsDetailActivityBinding extends PlainLayoutBinding {

    public SettingsDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
