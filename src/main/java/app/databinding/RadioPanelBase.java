/*
 * Abstract holder that keeps five of the panel's views as public final fields: a save button, a
 * close button, a RadioGroup and two radio buttons, which subclasses fill through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioPanelBase extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.CustomButton settingSaveButton;
    @NonNull
    public final android.widget.ImageButton settingCloseButton;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final com.fenrevik.view.CustomRadioButton settingAutoRadio;
    @NonNull
    public final com.fenrevik.view.CustomRadioButton settingManualRadio;

    protected RadioPanelBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrevik.view.CustomButton settingSaveButton
        , android.widget.ImageButton settingCloseButton
        , android.widget.LinearLayout settingLayout
        , android.widget.RadioGroup radioGroup
        , com.fenrevik.view.CustomRadioButton settingAutoRadio
        , com.fenrevik.view.CustomRadioButton settingManualRadio
    ) {
        // The base is built first. Each final field is then assigned once and holds whatever the
        // subclass cast from its binding slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.settingSaveButton = settingSaveButton;
        this.settingCloseButton = settingCloseButton;
        this.radioGroup = radioGroup;
        this.settingAutoRadio = settingAutoRadio;
        this.settingManualRadio = settingManualRadio;
    }
}
