/*
 * Holds references to the views of a save-card dialog: the close button, OK button, skip image and
 * skip container. SaveCardBindingImpl finds these in the inflated layout and passes them to the
 * constructor, which forwards the binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.SquareButton;

public abstract class SaveCardBinding extends ViewDataBinding {
    @NonNull
    public final SquareButton dialogCloseButton;
    @NonNull
    public final CustomButton saveCardOkButton;
    @NonNull
    public final ImageView dialogSkipImage;
    @NonNull
    public final RelativeLayout dialogSkipContainer;
    /**
     * Parameters are positional: the implementation passes slot 8 as dialogCloseButton and slot 7
     * as saveCardOkButton, so the two orders must agree.
     */
    protected SaveCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SquareButton dialogCloseButton
        , CustomButton saveCardOkButton
        , ImageView dialogSkipImage
        , CustomTextView dialogSkipText
        , RelativeLayout dialogSkipContainer
        , ImageView saveCardLogo
        , CustomTextView saveCardText
        , ImageView dialogBubbleImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogCloseButton = dialogCloseButton;
        this.saveCardOkButton = saveCardOkButton;
        this.dialogSkipImage = dialogSkipImage;
        this.dialogSkipContainer = dialogSkipContainer;
    }



}
