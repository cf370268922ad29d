/*
 * Root-only binding for result_fragment_coupon; tagging and no-op rebinding come from
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of result_fragment_coupon: its root view.
 */
public class ResultFragmentCouponBinding extends PlainLayoutBinding {

    public ResultFragmentCouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
