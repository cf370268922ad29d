package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

import databinding.PlainLayoutBinding;

/**
 * Binding of help_content_fragment: the views its screen looks up.
 */
public class FragmentHelpPageBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.contentLayout, 1);
        viewsWithIds.put(R.id.helpImage, 2);
        viewsWithIds.put(R.id.imagePlaceholder, 3);
    }

    public final LinearLayout contentLayout;
    public final ImageView helpImage;
    public final View imagePlaceholder;

    public FragmentHelpPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private FragmentHelpPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.contentLayout = (LinearLayout) bindings[1];
        this.helpImage = (ImageView) bindings[2];
        this.imagePlaceholder = (View) bindings[3];
    }

    public static FragmentHelpPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.help_content_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
