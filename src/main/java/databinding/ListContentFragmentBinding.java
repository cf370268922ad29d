/*
 * Binds list_content_fragment: it finds the promotion container and the RecyclerView and feeds the
 * list's adapter from a PromotionListViewModel. setViewModel moves the property-changed callback
 * from the old model to the new one. Each change the model announces posts bindItems to the root's
 * queue. bindItems hands the model's items to the adapter when that adapter is a BaseListAdapter.
 * Items reach the adapter only after the model's first announced change.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;

import adapter.BaseListAdapter;
import app.main.list.PromotionListViewModel;

/**
 * Binding of list_content_fragment: the views its screen looks up.
 */
public class ListContentFragmentBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.promotionContainer, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
    }

    public final FrameLayout promotionContainer;
    public final RecyclerView recyclerView;
    private PromotionListViewModel viewModel;
    /**
     * One shared callback instance, so the same object can later be removed from the model it was
     * added to.
     */
    private final Observable.OnPropertyChangedCallback itemsChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Posting runs bindItems later on the thread that owns the root view, not inside the
            // notifying call.
            getRoot().post(ListContentFragmentBinding.this::bindItems);
        }
    };

    public ListContentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private ListContentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.promotionContainer = (FrameLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
    }

    public static ListContentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.list_content_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the list to the view model: each change it announces hands its items to the list's
     * adapter again.
     */
    public void setViewModel(PromotionListViewModel viewModel) {
        // Detaching first stops a replaced model from still driving this list.
        if (this.viewModel != null) this.viewModel.removeOnPropertyChangedCallback(itemsChanged);
        this.viewModel = viewModel;
        if (viewModel != null) viewModel.addOnPropertyChangedCallback(itemsChanged);
    }

    private void bindItems() {
        // Without a model, or with no adapter or another adapter type, nothing changes.
        if (viewModel != null && recyclerView.getAdapter() instanceof BaseListAdapter)
            ((BaseListAdapter) recyclerView.getAdapter()).setItems(viewModel.getItems());
    }
}
