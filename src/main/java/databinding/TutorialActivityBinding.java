/*
 * Looks up the ViewPager of a tutorial_activity tree; there is no inflate method, so a caller
 * passes the root it inflated.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.R;

/**
 * Binding of tutorial_activity: the views its screen looks up.
 */
public class TutorialActivityBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.viewPager, 1);
    }

    public final ViewPager viewPager;

    public TutorialActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 holds slot 1 for the pager; slot 0 is never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private TutorialActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Null if the tree has no viewPager id.
        this.viewPager = (ViewPager) bindings[1];
    }
}
