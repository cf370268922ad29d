/*
 * Holds the result_fragment_lose root alone, with the tag and empty binding from
 * PlainLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of result_fragment_lose: its root view.
 */
public class ResultFragmentLoseBinding extends PlainLayoutBinding {

    public ResultFragmentLoseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
