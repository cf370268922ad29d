/*
 * Binds a panel whose root is a RelativeLayout. mapBindings walks root into an eight-slot array,
 * with the root at slot 0 and seven views at the slots sViewsWithIds assigns, and the private
 * constructor casts them into SquareButtonPanelBase's fields. Slot 2 is cast to a plain Button
 * while the other button slots are cast to SquareButton, so the layout must keep those view types.
 * The layout has no variables, so after construction one pass is pending and executeBindings only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

public class SquareButtonPanelBinding extends SquareButtonPanelBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_image, 1);
        sViewsWithIds.put(R.id.share_twitter_button, 2);
        sViewsWithIds.put(R.id.puzzle_video_view, 3);
        sViewsWithIds.put(R.id.share_done_button, 4);
        sViewsWithIds.put(R.id.share_instagram_button, 5);
        sViewsWithIds.put(R.id.share_other_button, 6);
        // dialog_close_button gets slot 7, which the constructor passes on as playButton.
        sViewsWithIds.put(R.id.dialog_close_button, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SquareButtonPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the highest slot, 7, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SquareButtonPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in field order: slot 7 is playButton and slot 4 is shareDoneButton.
        super(bindingComponent, root, 0
            , (com.fenrevik.view.SquareButton) bindings[7]
            , (android.widget.Button) bindings[2]
            , (com.fenrevik.view.SquareButton) bindings[5]
            , (com.fenrevik.view.SquareButton) bindings[6]
            , (com.fenrevik.view.SquareButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.VideoView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields and tags are set, so the pass it requests sees a fully built
        // binding.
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
            // True from construction until executeBindings sets mDirtyFlags to 0. With no included
            // bindings there is nothing else to check.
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
