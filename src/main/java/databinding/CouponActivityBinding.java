/*
 * Has no fields of its own; the constructor forwards the binding component and root view to
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of coupon_activity: its root view.
 */
public class CouponActivityBinding extends PlainLayoutBinding {

    public CouponActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
