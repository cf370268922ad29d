/*
 * Looks up the prize TextView in a series_content_item_prize tree; inflate builds the tree and
 * this binding in one call.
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
 * Binding of series_content_item_prize: the views its list adapter looks up.
 */
public class SeriesContentItemPrizeBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the mapBindings array; the map is static, so it is filled once per class load
        // and shared by every instance.
        viewsWithIds.put(R.id.prizeText, 1);
    }

    public final TextView prizeText;

    public SeriesContentItemPrizeBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers slot 1, the highest slot in viewsWithIds; slot 0 is never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private SeriesContentItemPrizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.prizeText = (TextView) bindings[1];
    }

    public static SeriesContentItemPrizeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.series_content_item_prize, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
