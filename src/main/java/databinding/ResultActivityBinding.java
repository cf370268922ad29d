/*
 * Wraps the result_activity root; PlainLayoutBinding gives it the root tag and empty binding
 * steps.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of result_activity: its root view.
 */
public class ResultActivityBinding extends PlainLayoutBinding {

    public ResultActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
