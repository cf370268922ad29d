package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.SquareButton;

/**
 * Exposes four of the card's eight views as non-null fields.
 */
public abstract class SaveCardBinding extends ViewDataBinding {
    @NonNull
    public final SquareButton saveButton;
    @NonNull
    public final CustomButton shareButton;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final RelativeLayout container;
    /**
     * The parameter order must match the subclass call. The three ImageView and two CustomTextView
     * parameters share types, so swapping two of them still compiles but binds the wrong view.
     */
    protected SaveCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SquareButton saveButton
        , CustomButton shareButton
        , ImageView previewImage
        , CustomTextView previewText
        , RelativeLayout container
        , ImageView logoImage
        , CustomTextView errorText
        , ImageView errorBubble
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.previewImage = previewImage;
        this.container = container;
    }



}
