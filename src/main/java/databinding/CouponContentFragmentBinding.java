/*
 * Holds no fields of its own; its constructor forwards the binding component and root view to
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of coupon_content_fragment: its root view.
 */
public class CouponContentFragmentBinding extends PlainLayoutBinding {

    public CouponContentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
