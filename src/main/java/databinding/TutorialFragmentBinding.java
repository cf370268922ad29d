/*
 * Looks up the tutorialImage ImageView and the tutorialText TextView of a tutorial_fragment tree;
 * inflate builds the tree and binding in one call.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

/**
 * Binding of tutorial_fragment: the views its screen looks up.
 */
public class TutorialFragmentBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2, which the private constructor reads back in this order.
        viewsWithIds.put(R.id.tutorialImage, 1);
        viewsWithIds.put(R.id.tutorialText, 2);
    }

    public final ImageView tutorialImage;
    public final TextView tutorialText;

    public TutorialFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 covers the highest slot, 2; slot 0 is never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private TutorialFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.tutorialImage = (ImageView) bindings[1];
        // Each field is null when its id is missing; a view of another type fails the cast.
        this.tutorialText = (TextView) bindings[2];
    }

    public static TutorialFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.tutorial_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
