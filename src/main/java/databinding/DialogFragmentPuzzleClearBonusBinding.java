/*
 * Looks up the nine views of dialog_fragment_puzzle_clear_bonus once, at construction, and keeps
 * them in final fields for the screen to fill. The public constructor has mapBindings walk the
 * root and place each view whose id is in the static table at that table's slot. The private
 * constructor then casts each slot to its field. The table, the slot count and the casts must
 * agree, or a view lands in the wrong field or fails its cast.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenrevik.R;

/**
 * Binding of dialog_fragment_puzzle_clear_bonus: the views its screen looks up.
 */
public class DialogFragmentPuzzleClearBonusBinding extends PlainLayoutBinding {

    /**
     * Maps layout id to slot. Slots start at 1 and run to 9, so no field here reads slot 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.dialogLayout, 1);
        viewsWithIds.put(R.id.headerLayout, 2);
        viewsWithIds.put(R.id.bonusIcon, 3);
        viewsWithIds.put(R.id.contentLayout, 4);
        viewsWithIds.put(R.id.bonusLayout, 5);
        viewsWithIds.put(R.id.earnedPointText, 6);
        viewsWithIds.put(R.id.earnedDescriptionText, 7);
        viewsWithIds.put(R.id.currentPointText, 8);
        viewsWithIds.put(R.id.closeButton, 9);
    }

    public final LinearLayout dialogLayout;
    public final FrameLayout headerLayout;
    public final ImageView bonusIcon;
    public final LinearLayout contentLayout;
    public final LinearLayout bonusLayout;
    public final TextView earnedPointText;
    public final TextView earnedDescriptionText;
    public final TextView currentPointText;
    public final Button closeButton;

    public DialogFragmentPuzzleClearBonusBinding(DataBindingComponent bindingComponent, View root) {
        // The count 10 is one more than the highest slot, 9. A new view would take slot 10 and
        // raise the count to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewsWithIds));
    }

    private DialogFragmentPuzzleClearBonusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dialogLayout = (LinearLayout) bindings[1];
        this.headerLayout = (FrameLayout) bindings[2];
        this.bonusIcon = (ImageView) bindings[3];
        this.contentLayout = (LinearLayout) bindings[4];
        this.bonusLayout = (LinearLayout) bindings[5];
        this.earnedPointText = (TextView) bindings[6];
        this.earnedDescriptionText = (TextView) bindings[7];
        this.currentPointText = (TextView) bindings[8];
        this.closeButton = (Button) bindings[9];
    }
}
