/*
 * Binds one settings row, settings_item_entry, to a SettingsItemViewModel. setViewModel stores the
 * model and asks for a rebind. executeBindings copies the title and subtitle into the two
 * TextViews, hides the subtitle when it is empty, and makes a tap on the row call the model's
 * onClick. No field is observed, so changes inside the model show only after another setViewModel
 * or invalidateAll.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;

import app.binding.DataBindingIds;
import app.settings.SettingsItemViewModel;

/**
 * Binding of settings_item_entry: the row shows its view model's title and subtitle (hidden when
 * empty), and a tap on the row is the view model's click.
 */
public class ItemSettingBinding extends ViewDataBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.subtitle, 2);
    }

    public final TextView title;
    public final TextView subtitle;
    private SettingsItemViewModel viewModel;
    private boolean dirty;

    public ItemSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private ItemSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: title and subtitle are read but never registered.
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[1];
        this.subtitle = (TextView) bindings[2];
        setRootTag(root);
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.settings_item_entry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(SettingsItemViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == DataBindingIds.viewModel) {
            setViewModel((SettingsItemViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing registered, there are no field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // The click lambda captures this local copy, so each pass wires the row to the model bound
        // at that pass.
        SettingsItemViewModel viewModel = this.viewModel;
        // A null model leaves the row as it was last bound.
        if (viewModel == null) {
            return;
        }
        title.setText(viewModel.title.get());
        subtitle.setText(viewModel.subtitle.get());
        // TextUtils.isEmpty is true for null as well as an empty string, so either one hides the
        // subtitle.
        subtitle.setVisibility(TextUtils.isEmpty(viewModel.subtitle.get()) ? View.GONE : View.VISIBLE);
        getRoot().setOnClickListener(v -> viewModel.onClick());
    }
}
