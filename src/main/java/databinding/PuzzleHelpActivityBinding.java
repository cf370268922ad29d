/*
 * Finds the pager and close button of puzzle_help_activity once at construction and keeps them in
 * final fields. mapBindings puts each view whose id is in the table at its slot, 1 or 2, and the
 * private constructor casts them. The count of 3 spans slots 0 to 2.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.R;

/**
 * Binding of puzzle_help_activity: the views its screen looks up.
 */
public class PuzzleHelpActivityBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.viewPager, 1);
        viewsWithIds.put(R.id.closeButton, 2);
    }

    public final ViewPager viewPager;
    public final Button closeButton;

    public PuzzleHelpActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private PuzzleHelpActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.viewPager = (ViewPager) bindings[1];
        this.closeButton = (Button) bindings[2];
    }
}
