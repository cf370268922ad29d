/*
 * Wraps the prize_content_item_campaign root alone, inheriting the root tag and no-op rebinding
 * from PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of prize_content_item_campaign: its root view.
 */
public class PrizeContentItemCampaignBinding extends PlainLayoutBinding {

    public PrizeContentItemCampaignBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
