package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of sound_activity: its root view.
 */
public class SoundActivityBinding extends PlainLayoutBinding {

    public SoundActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
