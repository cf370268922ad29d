/*
 * Binding for prize_content_item_prize with only its root; all binding steps are
 * PlainLayoutBinding's empty ones.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of prize_content_item_prize: its root view.
 */
public class PrizeContentItemPrizeBinding extends PlainLayoutBinding {

    public PrizeContentItemPrizeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
