/*
 * Declares no fields of its own; its only constructor hands the binding component and root view to
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_campaign_keyword: its root view.
 */
public class DialogFragmentCampaignKeywordBinding extends PlainLayoutBinding {

    public DialogFragmentCampaignKeywordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
