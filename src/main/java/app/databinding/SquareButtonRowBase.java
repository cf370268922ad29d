/*
 * Abstract holder that exposes four buttons of a row as public final fields, three typed
 * SquareButton and one CustomButton, each assigned once from the subclass's constructor arguments.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SquareButtonRowBase extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.SquareButton completedNextButton;
    @NonNull
    public final com.fenrevik.view.SquareButton completedRandomButton;
    @NonNull
    public final com.fenrevik.view.SquareButton completedRestartButton;
    @NonNull
    public final com.fenrevik.view.CustomButton completedShareButton;

    protected SquareButtonRowBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.SquareButton completedNextButton
        , com.fenrevik.view.SquareButton completedRandomButton
        , com.fenrevik.view.SquareButton completedRestartButton
        , com.fenrevik.view.CustomButton completedShareButton
    ) {
        // The base is built first, then the fields are set in parameter order. A subclass must
        // match that order, because three parameters share the SquareButton type and a swap
        // between them would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.completedNextButton = completedNextButton;
        this.completedRandomButton = completedRandomButton;
        this.completedRestartButton = completedRestartButton;
        this.completedShareButton = completedShareButton;
    }
}
