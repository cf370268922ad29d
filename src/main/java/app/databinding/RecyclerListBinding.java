/*
 * Binds a toolbar layout whose root is a RelativeLayout. mapBindings fills an eleven-slot array
 * from root, putting each view at the slot its id has in sViewsWithIds, and the private
 * constructor casts the slots into RecyclerListBase's arguments. Here the root becomes the public
 * rootLayout field rather than a private mboundView0. The layout has no variables, so binding work
 * comes down to setting and clearing mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class RecyclerListBinding extends RecyclerListBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 holds the root view. For example, toolbar_colors maps to
        // 10 and is cast to RecyclerView as the fourth constructor argument.
        sViewsWithIds.put(R.id.toolbar_tools, 1);
        sViewsWithIds.put(R.id.toolbar_fill_button, 2);
        sViewsWithIds.put(R.id.toolbar_fill_text, 3);
        sViewsWithIds.put(R.id.toolbar_focus_button, 4);
        sViewsWithIds.put(R.id.toolbar_value_text, 5);
        sViewsWithIds.put(R.id.toolbar_value_image, 6);
        sViewsWithIds.put(R.id.toolbar_hint_text, 7);
        sViewsWithIds.put(R.id.toolbar_hint_caption, 8);
        sViewsWithIds.put(R.id.toolbar_add_hint_button, 9);
        sViewsWithIds.put(R.id.toolbar_colors, 10);
    }

    public RecyclerListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root at 0 and the ten ids at 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenrevik.view.SquareButton) bindings[9]
            , (com.fenrevik.view.SquareButton) bindings[2]
            , (com.fenrevik.view.SquareButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.fenrevik.view.CustomTextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.fenrevik.view.CustomTextView) bindings[5]
            , (com.fenrevik.view.CustomTextView) bindings[7]
            , (com.fenrevik.view.CustomTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // rootLayout was cast from bindings[0], so this clears the root's tag before setRootTag
        // links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit. While it is non-zero,
                // hasPendingBindings returns true.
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
