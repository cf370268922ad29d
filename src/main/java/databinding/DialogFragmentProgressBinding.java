/*
 * Root-only binding for dialog_fragment_progress; construction passes straight to
 * PlainLayoutBinding, which tags the root and binds nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_fragment_progress: its root view.
 */
public class DialogFragmentProgressBinding extends PlainLayoutBinding {

    public DialogFragmentProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
