/*
 * Abstract holder that exposes seven views of a toolbar layout as public final fields: three
 * SquareButtons, a RecyclerView, two CustomTextViews and the root RelativeLayout. The constructor
 * takes eleven views in a fixed parameter order that the subclass must match when it casts its
 * binding slots. A view cast to the wrong type there fails with ClassCastException before any
 * field here is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerListBase extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.SquareButton toolbarAddHintButton;
    @NonNull
    public final com.fenrevik.view.SquareButton toolbarFillButton;
    @NonNull
    public final com.fenrevik.view.SquareButton toolbarFocusButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView toolbarColors;
    @NonNull
    public final com.fenrevik.view.CustomTextView toolbarFillText;
    @NonNull
    public final com.fenrevik.view.CustomTextView toolbarHintText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    /**
     * Parameters are matched by position, not by slot. For example, toolbarAddHintButton comes
     * first here but sits in slot 9 of RecyclerListBinding's array.
     */
    protected RecyclerListBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.SquareButton toolbarAddHintButton
        , com.fenrevik.view.SquareButton toolbarFillButton
        , com.fenrevik.view.SquareButton toolbarFocusButton
        , androidx.recyclerview.widget.RecyclerView toolbarColors
        , com.fenrevik.view.CustomTextView toolbarFillText
        , android.widget.ImageView toolbarValueImage
        , com.fenrevik.view.CustomTextView toolbarValueText
        , com.fenrevik.view.CustomTextView toolbarHintText
        , com.fenrevik.view.CustomTextView toolbarHintCaption
        , android.widget.RelativeLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout toolbarTools
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarAddHintButton = toolbarAddHintButton;
        this.toolbarFillButton = toolbarFillButton;
        this.toolbarFocusButton = toolbarFocusButton;
        this.toolbarColors = toolbarColors;
        this.toolbarFillText = toolbarFillText;
        this.toolbarHintText = toolbarHintText;
        this.rootLayout = rootLayout;
    }
}
