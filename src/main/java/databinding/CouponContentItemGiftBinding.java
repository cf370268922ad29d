/*
 * Declares no fields; the only constructor passes the binding component and root view on to
 * PlainLayoutBinding unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of coupon_content_item_gift: its root view.
 */
public class CouponContentItemGiftBinding extends PlainLayoutBinding {

    public CouponContentItemGiftBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
