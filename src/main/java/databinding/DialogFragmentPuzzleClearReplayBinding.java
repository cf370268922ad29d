/*
 * Finds the thirteen views of dialog_fragment_puzzle_clear_replay and keeps them in final fields.
 * These are the labels, values and dividers for the current playtime, the best playtime and the
 * points, plus the close button. mapBindings walks the root once and drops each view whose id
 * appears in the static table into that table's slot. The private constructor then casts slots 1
 * to 13 to their fields. Nothing is re-bound afterwards.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenrevik.R;

/**
 * Binding of dialog_fragment_puzzle_clear_replay: the views its screen looks up.
 */
public class DialogFragmentPuzzleClearReplayBinding extends PlainLayoutBinding {

    /**
     * Id-to-slot table read only by mapBindings; each slot number here must match the index the
     * private constructor reads for that view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.dialogLayout, 1);
        viewsWithIds.put(R.id.headerLayout, 2);
        viewsWithIds.put(R.id.contentLayout, 3);
        viewsWithIds.put(R.id.currentPlaytimeLabel, 4);
        viewsWithIds.put(R.id.currentPlaytimeText, 5);
        viewsWithIds.put(R.id.playtimeDivider, 6);
        viewsWithIds.put(R.id.bestPlaytimeLabel, 7);
        viewsWithIds.put(R.id.bestPlaytimeText, 8);
        viewsWithIds.put(R.id.bestPlaytimeDivider, 9);
        viewsWithIds.put(R.id.pointLabel, 10);
        viewsWithIds.put(R.id.pointText, 11);
        viewsWithIds.put(R.id.pointDivider, 12);
        viewsWithIds.put(R.id.closeButton, 13);
    }

    public final LinearLayout dialogLayout;
    public final FrameLayout headerLayout;
    public final LinearLayout contentLayout;
    public final TextView currentPlaytimeLabel;
    public final TextView currentPlaytimeText;
    public final View playtimeDivider;
    public final TextView bestPlaytimeLabel;
    public final TextView bestPlaytimeText;
    public final View bestPlaytimeDivider;
    public final TextView pointLabel;
    public final TextView pointText;
    public final View pointDivider;
    public final Button closeButton;

    public DialogFragmentPuzzleClearReplayBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots cover indices 0 to 13, the highest slot in the table being 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewsWithIds));
    }

    private DialogFragmentPuzzleClearReplayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dialogLayout = (LinearLayout) bindings[1];
        this.headerLayout = (FrameLayout) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.currentPlaytimeLabel = (TextView) bindings[4];
        this.currentPlaytimeText = (TextView) bindings[5];
        // Dividers are cast to plain View, so any view type in the layout fits them.
        this.playtimeDivider = (View) bindings[6];
        this.bestPlaytimeLabel = (TextView) bindings[7];
        this.bestPlaytimeText = (TextView) bindings[8];
        this.bestPlaytimeDivider = (View) bindings[9];
        this.pointLabel = (TextView) bindings[10];
        this.pointText = (TextView) bindings[11];
        this.pointDivider = (View) bindings[12];
        // closeButton needs a Button; any other widget under that id throws ClassCastException
        // here.
        this.closeButton = (Button) bindings[13];
    }
}
