package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of tutorial_fragment: its root view.
 */
public class TutorialFragmentBinding extends PlainLayoutBinding {

    public TutorialFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
