/*
 * Hosts the filter list and rebuilds it with createItems and a fresh adapter whenever the view is
 * created, the drawer opens, or the select-all or clear button is pressed. Subclasses supply the
 * rows, the adapter, the two button actions and a string key that describes the current filter.
 * The key is taken when the view is created or onOpened runs, and comparing it with the current
 * key tells whether the filter changed.
 */
package filterlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;

import java.util.List;

/**
 * The filter drawer: a list of checkable entries with "select all" and "clear" buttons. It keeps
 * the filter's key from the moment it opened, to tell whether the filter changed since.
 */
public abstract class BaseFilterFragment extends Fragment {
    /**
     * Reassigned on every rebuild. createAdapter runs right after createItems, so the adapter can
     * read the new list from this field.
     */
    protected List<FilterListItem> items;
    private RecyclerView list;
    private String openedKey;

    protected abstract BaseFilterAdapter createAdapter();

    protected abstract String getFilterKey();

    protected abstract List<FilterListItem> createItems();

    protected abstract void onApply();

    protected abstract void onClear();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_filter_fragment, container, false);
        list = view.findViewById(R.id.filterList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.filterAllButton).setOnClickListener(v -> {
            onApply();
            // The list is rebuilt so the check boxes show the state that onApply left behind.
            showItems();
        });
        view.findViewById(R.id.filterClearButton).setOnClickListener(v -> {
            onClear();
            showItems();
        });
        showItems();
        // Taken after the first showItems, so isFilterChanged compares against the filter as first
        // shown.
        openedKey = getFilterKey();
        return view;
    }

    private void showItems() {
        items = createItems();
        list.setAdapter(createAdapter());
    }

    /**
     * Called when the drawer opens: the list shows the current filter, and its key is kept.
     */
    public void onOpened() {
        showItems();
        openedKey = getFilterKey();
    }

    public boolean isFilterChanged() {
        // Returns false before a key has been kept. A null current key measured against a kept key
        // counts as changed.
        return openedKey != null && !openedKey.equals(getFilterKey());
    }

    /**
     * The lists are built again only when the filter changed while the drawer was open.
     */
    public boolean needsReload() {
        return isFilterChanged();
    }
}
