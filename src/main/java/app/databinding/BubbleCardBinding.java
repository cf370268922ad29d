/*
 * Wraps an inflated view tree whose root is a FrameLayout and hands seven of its views to
 * BubbleBinding. The public constructor has mapBindings walk root and fill an eight-slot array,
 * putting each view at the slot sViewsWithIds gives its id and the root at slot 0. The private
 * constructor then casts those slots into the parent's arguments. The layout has no variables or
 * observable fields, so the dirty-flag methods only track whether the binding pass requested at
 * construction has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class BubbleCardBinding extends BubbleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to an array slot. The slot, not the order of the puts, decides
        // which constructor argument gets the view: for example, R.id.menu lands in slot 7 and
        // becomes the second argument.
        sViewsWithIds.put(R.id.menu_bubble, 1);
        sViewsWithIds.put(R.id.menu_music_image, 2);
        sViewsWithIds.put(R.id.menu_music, 3);
        sViewsWithIds.put(R.id.menu_help_image, 4);
        sViewsWithIds.put(R.id.menu_help, 5);
        sViewsWithIds.put(R.id.menu_settings_image, 6);
        sViewsWithIds.put(R.id.menu, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BubbleCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must be larger than the highest slot in sViewsWithIds, which is 7, or
        // reading bindings[7] below throws.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BubbleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.daasuu.bl.BubbleLayout) bindings[1]
            , (com.fenrevik.view.CustomTextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.fenrevik.view.CustomTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.fenrevik.view.CustomTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
