/*
 * Wraps an inflated volume_confirm_dialog_custum_view root for PlainLayoutBinding and looks up no
 * child view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of volume_confirm_dialog_custum_view: its root view.
 */
public class VolumeConfirmDialogCustomViewBinding extends PlainLayoutBinding {

    public VolumeConfirmDialogCustomViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
