/*
 * Declares no fields of its own; the single constructor forwards its binding component and root
 * view to PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_campaign_apply: its root view.
 */
public class DialogFragmentCampaignApplyBinding extends PlainLayoutBinding {

    public DialogFragmentCampaignApplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
