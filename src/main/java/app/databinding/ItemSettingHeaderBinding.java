package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

import databinding.PlainLayoutBinding;

/**
 * Binding of settings_item_section: its root view.
 */
public class ItemSettingHeaderBinding extends PlainLayoutBinding {

    public ItemSettingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemSettingHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.settings_item_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
