/*
 * Drives the series screen from two models through one dirty flag. Setters and observable changes
 * mark the flag and ask for a rebind. executeBindings clears it, re-registers the six observables
 * by slot and writes every view from current values. The loading and error flags of both models
 * are OR-ed, so either model can show the spinner or the error. The empty text appears only when
 * neither flag is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;
import com.fenrevik.series.AccountViewModel;
import com.fenrevik.series.SeriesAdapter;
import com.fenrevik.series.SeriesViewModel;

import java.util.List;

import app.binding.DataBindingIds;
import model.ListItem;

/**
 * Binding of series_activity: the series colour and icon of the account model, and the prize
 * list, its empty text, loading and error states of the series model. Any change of either model
 * or of their flags rebinds every view.
 */
public class SeriesActivityBinding extends ViewDataBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.seriesIcon, 2);
        viewsWithIds.put(R.id.loadingView, 3);
        viewsWithIds.put(R.id.prizeList, 4);
        viewsWithIds.put(R.id.emptyText, 5);
        viewsWithIds.put(R.id.errorText, 6);
    }

    public final LinearLayout header;
    public final ImageView seriesIcon;
    public final ProgressBar loadingView;
    public final RecyclerView prizeList;
    public final TextView emptyText;
    public final TextView errorText;

    @Nullable
    private AccountViewModel account;
    @Nullable
    private SeriesViewModel viewModel;
    /**
     * Read and written only inside synchronized(this).
     */
    private boolean dirty;

    public SeriesActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private SeriesActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0: account, 1: its loading, 2: its networkError, 3: view model, 4: its loading,
        // 5: its networkError
        super(bindingComponent, root, 6);
        this.header = (LinearLayout) bindings[1];
        this.seriesIcon = (ImageView) bindings[2];
        this.loadingView = (ProgressBar) bindings[3];
        this.prizeList = (RecyclerView) bindings[4];
        this.emptyText = (TextView) bindings[5];
        this.errorText = (TextView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty at creation so the first pass writes all views.
        invalidateAll();
    }

    public void setAccount(@Nullable AccountViewModel account) {
        this.account = account;
        // Unlike setViewModel, this sends no property-change notification for the account.
        invalidateAll();
    }

    public void setViewModel(@Nullable SeriesViewModel viewModel) {
        this.viewModel = viewModel;
        // Listeners on this binding hear of the new model before the views are rebound.
        notifyPropertyChanged(DataBindingIds.viewModel);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the account is set only through setAccount.
        if (variableId == DataBindingIds.viewModel) {
            setViewModel((SeriesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true makes the framework request a rebind; every registered observable,
        // whatever its slot or field, causes a full pass.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before reading means a change arriving mid-pass sets dirty again and
            // schedules another pass.
            dirty = false;
        }
        AccountViewModel account = this.account;
        SeriesViewModel viewModel = this.viewModel;
        boolean loading = false;
        boolean networkError = false;
        // Passing null to updateRegistration drops the listener held in that slot, so a cleared
        // model stops triggering rebinds.
        updateRegistration(0, account);
        updateRegistration(3, viewModel);
        if (account != null) {
            updateRegistration(1, account.loading);
            updateRegistration(2, account.networkError);
            loading = account.loading.get();
            networkError = account.networkError.get();
            header.setBackgroundColor(account.color);
            ImageViewBindingAdapter.setImageDrawable(seriesIcon, account.icon);
        }
        List<ListItem> items = null;
        boolean empty = false;
        if (viewModel != null) {
            updateRegistration(4, viewModel.loading);
            updateRegistration(5, viewModel.networkError);
            // Example: account loading false and model loading true give loading true, so the
            // spinner shows.
            loading |= viewModel.loading.get();
            networkError |= viewModel.networkError.get();
            items = viewModel.getItems();
            // a released model holds no list
            empty = items != null && viewModel.isEmpty();
        }
        // Items may be null here, when there is no model or the model holds no list.
        SeriesAdapter.setItems(prizeList, items);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Example: an empty list with loading and networkError false shows emptyText. The same
        // list with networkError true hides it and shows errorText instead.
        emptyText.setVisibility(empty && !loading && !networkError ? View.VISIBLE : View.GONE);
        errorText.setVisibility(networkError ? View.VISIBLE : View.GONE);
    }
}
