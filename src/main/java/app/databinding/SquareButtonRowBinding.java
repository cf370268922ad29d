/*
 * Binds a row whose root is a ConstraintLayout. mapBindings walks root into a five-slot array,
 * with the root at slot 0 and the four buttons at the slots sViewsWithIds assigns, and the private
 * constructor casts them into SquareButtonRowBase. The root stays private as mboundView0. With no
 * variables, the dirty flag only records whether the pass requested at construction has run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class SquareButtonRowBinding extends SquareButtonRowBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // completed_share_button takes slot 1 and is cast to CustomButton, while the other three
        // ids are cast to SquareButton, so moving an id to another slot can change its cast.
        sViewsWithIds.put(R.id.completed_share_button, 1);
        sViewsWithIds.put(R.id.completed_restart_button, 2);
        sViewsWithIds.put(R.id.completed_next_button, 3);
        sViewsWithIds.put(R.id.completed_random_button, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SquareButtonRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SquareButtonRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is completedNextButton, 4 is completedRandomButton, 2 is completedRestartButton
        // and 1 is completedShareButton. The slot comes from sViewsWithIds, not from button order.
        super(bindingComponent, root, 0
            , (com.fenrevik.view.SquareButton) bindings[3]
            , (com.fenrevik.view.SquareButton) bindings[4]
            , (com.fenrevik.view.SquareButton) bindings[2]
            , (com.fenrevik.view.CustomButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            // There is nothing to bind, so the pass only clears the flag. A later invalidateAll
            // sets it back to 1 and requests another pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
