/*
 * Gives every root-only binding the same fixed behaviour. The root is tagged at construction, and
 * invalidation, pending checks, field changes and binding all do nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts bind no variable: they only hand out the layout's views, so
 * there is nothing to re-run.
 */
public abstract class PlainLayoutBinding extends ViewDataBinding {

    protected PlainLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so this binding registers with no observable.
        super(bindingComponent, root, 0);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable to set, so every id is taken.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
