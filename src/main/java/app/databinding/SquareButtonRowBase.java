package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a row of three SquareButton views and one CustomButton. Constructor arguments must stay in
 * the order SquareButtonRowBinding casts them.
 */
public abstract class SquareButtonRowBase extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.SquareButton firstButton;
    @NonNull
    public final com.fenrevik.view.SquareButton secondButton;
    @NonNull
    public final com.fenrevik.view.SquareButton thirdButton;
    @NonNull
    public final com.fenrevik.view.CustomButton fourthButton;

    protected SquareButtonRowBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.SquareButton firstButton
        , com.fenrevik.view.SquareButton secondButton
        , com.fenrevik.view.SquareButton thirdButton
        , com.fenrevik.view.CustomButton fourthButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }
}
