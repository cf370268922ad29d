/*
 * Builds a SaveCardBinding from an inflated save-card dialog. The public constructor has
 * mapBindings fill a nine-entry array using viewIdMap, and the private one casts the entries into
 * the base constructor and keeps slot 0 as the root layout. No variables or observed fields exist,
 * so the only bind step clears dirtyFlags.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrevik.R;

public class SaveCardBindingImpl extends SaveCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Each dialog view id maps to a slot from 1 to 8, with slot 0 left for the root. For example,
     * dialog_close_button goes to slot 8, which is passed first to the base as dialogCloseButton.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.save_card_logo, 1);
        viewIdMap.put(R.id.save_card_text, 2);
        viewIdMap.put(R.id.dialog_bubble_image, 3);
        viewIdMap.put(R.id.dialog_skip_container, 4);
        viewIdMap.put(R.id.dialog_skip_image, 5);
        viewIdMap.put(R.id.dialog_skip_text, 6);
        viewIdMap.put(R.id.save_card_ok_button, 7);
        viewIdMap.put(R.id.dialog_close_button, 8);
    }

    /**
     * All bits are set at first, so a bind is pending; the constructor's invalidateAll narrows
     * this to 0x1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public SaveCardBindingImpl(
            @Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private SaveCardBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.fenrevik.view.SquareButton) bindings[8]
                , (com.fenrevik.view.CustomButton) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (com.fenrevik.view.CustomTextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (com.fenrevik.view.CustomTextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared after mapping, then setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as handled without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Ends the pending state; there are no values to apply to the views.
            this.dirtyFlags = 0;
        }
    }

}
