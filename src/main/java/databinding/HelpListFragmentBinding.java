/*
 * Builds the help_list_fragment binding and exposes its single RecyclerView. It wraps an existing
 * root through the public constructor or inflates the layout through inflate. mapBindings puts the
 * view with id recyclerView in slot 1, which the private constructor casts.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;

/**
 * Binding of help_list_fragment: the views its screen looks up.
 */
public class HelpListFragmentBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;

    public HelpListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Count 2 spans slot 0 and the recyclerView slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private HelpListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.recyclerView = (RecyclerView) bindings[1];
    }

    public static HelpListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation goes through inflateInternal with the default DataBindingComponent;
        // attachToRoot decides, as for LayoutInflater, whether the new view joins root.
        return inflateInternal(inflater, R.layout.help_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
