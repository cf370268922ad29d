/*
 * Holds only the prize_content_item_affiliate root; PlainLayoutBinding tags it and binds no
 * variables.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of prize_content_item_affiliate: its root view.
 */
public class PrizeContentItemAffiliateBinding extends PlainLayoutBinding {

    public PrizeContentItemAffiliateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
