package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of sound_bgm_item: its root view.
 */
public class SoundBgmItemBinding extends PlainLayoutBinding {

    public SoundBgmItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
