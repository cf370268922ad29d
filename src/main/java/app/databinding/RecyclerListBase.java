package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the list screen's buttons, RecyclerView, texts and root layout as public final fields.
 */
public abstract class RecyclerListBase extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.SquareButton firstButton;
    @NonNull
    public final com.fenrevik.view.SquareButton secondButton;
    @NonNull
    public final com.fenrevik.view.SquareButton thirdButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listRecyclerView;
    @NonNull
    public final com.fenrevik.view.CustomTextView titleText;
    @NonNull
    public final com.fenrevik.view.CustomTextView secondTextValue;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    /**
     * Eleven views arrive in the order RecyclerListBinding casts them. rootLayout comes last here
     * but fills slot 0, the root.
     */
    protected RecyclerListBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.SquareButton firstButton
        , com.fenrevik.view.SquareButton secondButton
        , com.fenrevik.view.SquareButton thirdButton
        , androidx.recyclerview.widget.RecyclerView listRecyclerView
        , com.fenrevik.view.CustomTextView titleText
        , android.widget.ImageView valueImage
        , com.fenrevik.view.CustomTextView valueText
        , com.fenrevik.view.CustomTextView secondTextValue
        , com.fenrevik.view.CustomTextView secondTextValueCaption
        , android.widget.RelativeLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout simpleLevelLayout
    ) {
        // super receives the local field count before any view is assigned. The subclass passes 0
        // because nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.listRecyclerView = listRecyclerView;
        this.titleText = titleText;
        this.secondTextValue = secondTextValue;
        this.rootLayout = rootLayout;
    }
}
