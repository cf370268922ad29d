/*
 * Binds a layout whose root is a ConstraintLayout. mapBindings walks root into an eighteen-slot
 * array, putting the root at slot 0 and each other view at the slot its sViewsWithIds key maps to,
 * and the private constructor casts all eighteen slots into VideoAdLayoutBase's arguments. That
 * base then serves the views through its getters: for example, completed_next_button goes to slot
 * 9, becomes completedNextButton and is returned by getNextButton. The layout declares no
 * variables, so the pass requested at construction only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class VideoAdLayoutBinding extends VideoAdLayoutBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each of slots 1 through 17 is used by exactly one key, which matches the count of 18
        // passed to mapBindings.
        sViewsWithIds.put(2131363276, 1);
        sViewsWithIds.put(R.id.completed_ad_layout, 2);
        sViewsWithIds.put(R.id.completed_video_ad, 3);
        sViewsWithIds.put(R.id.completed_prize_layout, 4);
        sViewsWithIds.put(2131362143, 5);
        sViewsWithIds.put(R.id.completed_apply_button, 6);
        sViewsWithIds.put(2131362400, 7);
        sViewsWithIds.put(2131363215, 8);
        sViewsWithIds.put(R.id.completed_next_button, 9);
        sViewsWithIds.put(2131362396, 10);
        sViewsWithIds.put(R.id.completed_title_text, 11);
        sViewsWithIds.put(R.id.completed_random_button, 12);
        sViewsWithIds.put(R.id.completed_second_image, 13);
        sViewsWithIds.put(2131363198, 14);
        sViewsWithIds.put(R.id.completed_restart_button, 15);
        sViewsWithIds.put(R.id.completed_first_image, 16);
        sViewsWithIds.put(2131363205, 17);
    }

    public VideoAdLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private VideoAdLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow VideoAdLayoutBase's parameter order, not slot order: slot 0, the root,
        // is the sixth argument mainLayout, and slot 1 is the last argument.
        super(bindingComponent, root, 0
            , (com.fenrevik.view.CustomButton) bindings[9]
            , (com.fenrevik.view.CustomButton) bindings[12]
            , (com.fenrevik.view.CustomButton) bindings[15]
            , (com.fenrevik.view.CustomButton) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (com.fenrevik.coloring.puzzle.view.InHouseVideoAdView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            );
        // mainLayout holds bindings[0], the root, so this clears the root's tag before setRootTag
        // links root to this binding.
        this.mainLayout.setTag(null);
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
        // No variables exist, so any variableId is accepted and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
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
