/*
 * Abstract holder that keeps the BubbleLayout passed as bubble in a public final field, while the
 * local field count goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BubbleTextBase extends ViewDataBinding {
    @NonNull
    public final com.daasuu.bl.BubbleLayout bubble;

    protected BubbleTextBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.daasuu.bl.BubbleLayout bubble
        , com.fenrevik.view.CustomTextView puzzleBubbleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubble = bubble;
    }
}
