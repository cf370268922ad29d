/*
 * Abstract base for a header item binding; its constructor receives the item's views from a
 * subclass and passes the binding component, root and observed-field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderItemBinding extends ViewDataBinding {
    protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ellipse1
        , android.widget.ImageView ellipse2
        , android.widget.RelativeLayout itemLayout
        , com.fenrevik.view.CustomButton previewButton
        , com.fenrevik.view.CustomTextView titleText
        , android.widget.ImageView logoImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }



}
