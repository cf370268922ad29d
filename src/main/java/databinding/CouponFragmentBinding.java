/*
 * Has no fields of its own; the constructor forwards the binding component and root view to
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of coupon_fragment: its root view.
 */
public class CouponFragmentBinding extends PlainLayoutBinding {

    public CouponFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
