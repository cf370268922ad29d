/*
 * Binds help_content_fragment's views and fills them from one HelpPage. The constructor maps the
 * views into eight slots and keeps slots 1 to 7, and setPage copies the page's title, label, text,
 * note and image into them in one pass. Nothing is observed, so a later change to the page shows
 * only after another call to setPage.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

import app.help.HelpPage;
import databinding.PlainLayoutBinding;

/**
 * Binding of help_content_fragment: the views its screen looks up.
 */
public class FragmentHelpPageBinding extends PlainLayoutBinding {

    /**
     * Maps each layout id to its slot in the bindings array that the private constructor reads.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.contentLayout, 1);
        viewsWithIds.put(R.id.helpImage, 2);
        viewsWithIds.put(R.id.imagePlaceholder, 3);
        viewsWithIds.put(R.id.titleText, 4);
        viewsWithIds.put(R.id.pageLabelText, 5);
        viewsWithIds.put(R.id.textView, 6);
        viewsWithIds.put(R.id.noteText, 7);
    }

    public final LinearLayout contentLayout;
    public final ImageView helpImage;
    public final View imagePlaceholder;
    public final TextView titleText;
    public final TextView pageLabelText;
    public final TextView textView;
    public final TextView noteText;

    public FragmentHelpPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private FragmentHelpPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Slot 0 is not kept; the fields start at slot 1, matching viewsWithIds.
        this.contentLayout = (LinearLayout) bindings[1];
        this.helpImage = (ImageView) bindings[2];
        this.imagePlaceholder = (View) bindings[3];
        this.titleText = (TextView) bindings[4];
        this.pageLabelText = (TextView) bindings[5];
        this.textView = (TextView) bindings[6];
        this.noteText = (TextView) bindings[7];
    }

    /** Shows the page's title, label, text, note and image; the placeholder stands in for no image. */
    public void setPage(HelpPage page) {
        titleText.setText(page.title);
        pageLabelText.setText(page.pageLabel);
        textView.setText(page.text);
        noteText.setText(page.note);
        helpImage.setImageDrawable(page.image);
        // For a page without an image, the null drawable clears the ImageView and the placeholder
        // shows. With an image, the placeholder is removed from the layout.
        imagePlaceholder.setVisibility(page.image == null ? View.VISIBLE : View.GONE);
    }

    public static FragmentHelpPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component; attachToRoot decides whether the new view
        // is added to root.
        return inflateInternal(inflater, R.layout.help_content_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
