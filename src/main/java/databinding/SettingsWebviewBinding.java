package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_webview: its root view.
 */
public class SettingsWebviewBinding extends PlainLayoutBinding {

    public SettingsWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
