/*
 * Looks up the email TextView and the delete_data Button in a settings_account_fragment tree and
 * keeps them in final fields; inflate builds the tree and binding together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

/**
 * Binding of settings_account_fragment: the account email and the wipe button.
 */
public class SettingsAccountFragmentBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These ids map to slots 1 and 2 of the mapBindings array, which the private constructor
        // reads back in the same order.
        viewsWithIds.put(R.id.email, 1);
        viewsWithIds.put(R.id.delete_data, 2);
    }

    public final TextView email;
    public final Button deleteData;

    public SettingsAccountFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 covers slots up to 2; giving an id a higher slot means raising this size too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private SettingsAccountFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.email = (TextView) bindings[1];
        // Null if no delete_data view is present; a view there that is not a Button fails the
        // cast.
        this.deleteData = (Button) bindings[2];
    }

    public static SettingsAccountFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.settings_account_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
