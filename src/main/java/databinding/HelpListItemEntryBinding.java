/*
 * Binds one help_list_item_entry row: the topicItem container and its titleText, found by id at
 * construction. inflate creates a row from the layout, while the public constructor wraps a root
 * already inflated. Either way mapBindings fills slots 1 and 2 from the id table, and the private
 * constructor casts them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

/**
 * Binding of help_list_item_entry: the views its screen looks up.
 */
public class HelpListItemEntryBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.topicItem, 1);
        viewsWithIds.put(R.id.titleText, 2);
    }

    public final LinearLayout topicItem;
    public final TextView titleText;

    public HelpListItemEntryBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is one past the last slot, 2, so both ids fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private HelpListItemEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.topicItem = (LinearLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
    }

    public static HelpListItemEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the row takes the parent's layout params without
        // being added to it.
        return inflateInternal(inflater, R.layout.help_list_item_entry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
