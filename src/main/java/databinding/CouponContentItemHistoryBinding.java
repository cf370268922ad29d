/*
 * Declares no fields; its one constructor hands the binding component and root view to
 * PlainLayoutBinding unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of coupon_content_item_history: its root view.
 */
public class CouponContentItemHistoryBinding extends PlainLayoutBinding {

    public CouponContentItemHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
