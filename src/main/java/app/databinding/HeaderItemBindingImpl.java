/*
 * Concrete binding for the header item layout, which has no variables and no observed fields. It
 * maps the inflated views into a seven-slot array, passes six of them to the base constructor and
 * keeps slot 0 as the root layout. It then schedules one bind pass, which only clears the dirty
 * flag.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderItemBindingImpl extends HeaderItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so these ids use
     * slots 1 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(2131362237, 1);
        viewIdMap.put(2131362200, 2);
        viewIdMap.put(2131361965, 3);
        viewIdMap.put(2131361964, 4);
        viewIdMap.put(2131361963, 5);
        viewIdMap.put(2131362198, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first bind; the
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public HeaderItemBindingImpl(
            @Nullable final androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private HeaderItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root, final Object[] bindings) {
        // Slots map by position: slot 5 is the first ImageView argument and slot 1 the last, slot
        // 3 is the RelativeLayout and slot 6 the button.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.fenrevik.view.CustomButton) bindings[6]
                , (com.fenrevik.view.CustomTextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
        // This layout declares no variables, so any id is reported as handled while nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so clearing the flag is the whole pass; after it,
            // hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }

}
