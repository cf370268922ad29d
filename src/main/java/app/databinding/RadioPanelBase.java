package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the radio panel's views as public final fields, set once by the subclass constructor.
 */
public abstract class RadioPanelBase extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.CustomButton button;
    @NonNull
    public final android.widget.ImageButton imageButton;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final com.fenrevik.view.CustomRadioButton secondRadioButton;
    @NonNull
    public final com.fenrevik.view.CustomRadioButton thirdRadioButton;

    /**
     * Arguments arrive in this fixed order from the subclass. Reordering them here without
     * changing the casts there would give a field the wrong view.
     */
    protected RadioPanelBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.CustomButton button
        , android.widget.ImageButton imageButton
        , android.widget.LinearLayout layout
        , android.widget.RadioGroup radioGroup
        , com.fenrevik.view.CustomRadioButton secondRadioButton
        , com.fenrevik.view.CustomRadioButton thirdRadioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageButton = imageButton;
        this.radioGroup = radioGroup;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
    }
}
