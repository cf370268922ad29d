/*
 * Looks up the toolbar, three SwitchCompat toggles and two LinearLayout track lists of a
 * sound_activity tree; with no inflate method, it wraps a root its caller inflated.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.fenrevik.R;

/**
 * Binding of sound_activity: the switches and the two track lists of its screen.
 */
public class SoundActivityBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 in this order; the private constructor casts each slot to its field's type,
        // so reordering an id here means reordering it there too.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.switch_bgm, 2);
        viewsWithIds.put(R.id.switch_bgm_puzzle, 3);
        viewsWithIds.put(R.id.switch_se, 4);
        viewsWithIds.put(R.id.bgm_list, 5);
        viewsWithIds.put(R.id.bgm_puzzle_list, 6);
    }

    public final Toolbar toolbar;
    public final SwitchCompat switchBgm;
    public final SwitchCompat switchBgmPuzzle;
    public final SwitchCompat switchSe;
    public final LinearLayout bgmList;
    public final LinearLayout bgmPuzzleList;

    public SoundActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Size 7 covers slots up to 6, the highest that viewsWithIds assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private SoundActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // A field stays null when its id is missing from the tree; a view of another type under an
        // id fails its cast.
        this.toolbar = (Toolbar) bindings[1];
        this.switchBgm = (SwitchCompat) bindings[2];
        this.switchBgmPuzzle = (SwitchCompat) bindings[3];
        this.switchSe = (SwitchCompat) bindings[4];
        this.bgmList = (LinearLayout) bindings[5];
        this.bgmPuzzleList = (LinearLayout) bindings[6];
    }
}
