/*
 * Binds a panel whose root is a RelativeLayout. mapBindings walks root into a seven-slot array
 * using sViewsWithIds, and the private constructor casts the slots into RadioPanelBase's fields,
 * while the root stays private as mboundView0. Construction ends with invalidateAll, so one
 * binding pass is pending. Since the layout declares no variables or observable fields, that pass
 * only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class RadioPanelBinding extends RadioPanelBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_layout, 1);
        sViewsWithIds.put(R.id.setting_radio_group, 2);
        sViewsWithIds.put(R.id.setting_manual_radio, 3);
        sViewsWithIds.put(R.id.setting_auto_radio, 4);
        sViewsWithIds.put(R.id.setting_save_button, 5);
        sViewsWithIds.put(R.id.setting_close_button, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RadioPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 for the root and 1 through 6 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RadioPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to settingAutoRadio and slot 3 to settingManualRadio, so slot numbers don't
        // follow field order.
        super(bindingComponent, root, 0
            , (com.fenrevik.view.CustomButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (com.fenrevik.view.CustomRadioButton) bindings[4]
            , (com.fenrevik.view.CustomRadioButton) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it, after which setRootTag links root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and ignores the value, since the layout has no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // No observable fields are registered, as the local field count is 0, so every id
                // reaches default and no rebind is requested.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
