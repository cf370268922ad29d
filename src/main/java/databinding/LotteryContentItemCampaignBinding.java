/*
 * Holds just the lottery_content_item_campaign root and inherits the root tag and no-op binding
 * from PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of lottery_content_item_campaign: its root view.
 */
public class LotteryContentItemCampaignBinding extends PlainLayoutBinding {

    public LotteryContentItemCampaignBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
