/*
 * Wraps the dialog_fragment_loading_reward root. PlainLayoutBinding tags it at construction, and
 * every rebinding call on it does nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_loading_reward: its root view.
 */
public class DialogFragmentLoadingRewardBinding extends PlainLayoutBinding {

    public DialogFragmentLoadingRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
