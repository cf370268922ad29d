/*
 * Binds a sound_bgm_item tree whose root view is itself the track's CheckBox, so no id lookup is
 * needed; inflate builds the tree and binding together.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

/**
 * Binding of sound_bgm_item: one track's check box.
 */
public class SoundBgmItemBinding extends PlainLayoutBinding {

    public final CheckBox checkBox;

    public SoundBgmItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The root must be a CheckBox; any other root view fails this cast.
        this.checkBox = (CheckBox) root;
    }

    public static SoundBgmItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.sound_bgm_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
