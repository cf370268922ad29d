/*
 * Wraps the result_fragment_win root; PlainLayoutBinding tags it and binds nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of result_fragment_win: its root view.
 */
public class ResultFragmentWinBinding extends PlainLayoutBinding {

    public ResultFragmentWinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
