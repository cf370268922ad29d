/*
 * Binds settings_fragment to a SettingsViewModel. setViewModel watches the view model as local
 * field 0 and asks for a rebind. executeBindings then watches the model's pointText as field 1,
 * passes items to SettingsBindings.bindItems, and sets the points text and its visibility. A
 * change on pointText, or a view model notification for items or for all properties, sets the
 * single dirty flag, so the whole binding runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;

import app.binding.DataBindingIds;
import app.settings.SettingsBindings;
import app.settings.SettingsViewModel;

/**
 * Binding of settings_fragment: the list takes the view model's items (again whenever it notifies
 * items), and the points line shows its point text when points are shown.
 */
public class FragmentSettingsBinding extends ViewDataBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
        viewsWithIds.put(R.id.points, 3);
    }

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final TextView points;
    private SettingsViewModel viewModel;
    private boolean dirty;

    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: the view model (0) and its pointText (1).
        super(bindingComponent, root, 2);
        this.toolbar = (Toolbar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.points = (TextView) bindings[3];
        setRootTag(root);
        // This first rebind can run before setViewModel. executeBindings then finds no view model
        // and returns without touching the views.
        invalidateAll();
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(SettingsViewModel viewModel) {
        // Registering replaces whatever was watched under id 0, so notifications from the previous
        // view model stop reaching this binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirty is set here and in onFieldChange and cleared in executeBindings; holding the lock
        // on this binding keeps those reads and writes from interleaving.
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
            setViewModel((SettingsViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 1 is pointText, so any change to it counts. For the view model (field 0)
        // only _all and items count, and any other property id returns false without a rebind.
        if (localFieldId == 1 || fieldId == DataBindingIds._all || fieldId == DataBindingIds.items) {
            synchronized (this) {
                dirty = true;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        if (viewModel == null) {
            return;
        }
        // Registering again on every pass keeps the watch on whichever pointText object the view
        // model holds now.
        updateRegistration(1, viewModel.pointText);
        SettingsBindings.bindItems(recyclerView, viewModel.items);
        points.setText(viewModel.pointText.get());
        // showPoints is read only here and is not watched, so a change to it shows only at the
        // next rebind that something else causes.
        points.setVisibility(viewModel.showPoints ? View.VISIBLE : View.GONE);
    }
}
