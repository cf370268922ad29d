/*
 * Binds settings_item_section, whose root view is itself the title TextView, and copies the header
 * view model's title into it once each time setViewModel is called.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

import app.settings.SettingsHeaderViewModel;
import databinding.PlainLayoutBinding;

/**
 * Binding of settings_item_section: the section title, shown as soon as its view model is set.
 */
public class ItemSettingHeaderBinding extends PlainLayoutBinding {

    public final TextView title;

    public ItemSettingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The layout's root is cast straight to TextView, so that layout must have a TextView as
        // its root.
        this.title = (TextView) root;
    }

    public static ItemSettingHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.settings_item_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(SettingsHeaderViewModel viewModel) {
        // The title is read once and not observed, and a null view model throws here.
        title.setText(viewModel.title.get());
    }
}
