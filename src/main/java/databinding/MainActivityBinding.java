/*
 * Holds the main_activity root with no child lookups, inheriting the tag and no-op binding from
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of main_activity: its root view.
 */
public class MainActivityBinding extends PlainLayoutBinding {

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
