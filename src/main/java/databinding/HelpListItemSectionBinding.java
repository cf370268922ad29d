/*
 * Binds a help_list_item_section header row, exposing only headerText. Rows come from inflate,
 * which inflates the layout with the default binding component, or from the public constructor
 * wrapping an existing root. Both end with mapBindings placing headerText in slot 1.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

/**
 * Binding of help_list_item_section: the views its screen looks up.
 */
public class HelpListItemSectionBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.headerText, 1);
    }

    public final TextView headerText;

    public HelpListItemSectionBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 2 spans slot 0 and headerText's slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private HelpListItemSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.headerText = (TextView) bindings[1];
    }

    public static HelpListItemSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding, not the view; callers take the row view from getRoot().
        return inflateInternal(inflater, R.layout.help_list_item_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
