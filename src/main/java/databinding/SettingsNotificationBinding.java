/*
 * Looks up six SwitchCompat views of a settings_notification tree, one per flag, and keeps them in
 * final fields; inflate builds the tree and binding in one call.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

/**
 * Binding of settings_notification: one switch per notification flag.
 */
public class SettingsNotificationBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each id gets its own slot from 1 to 6; the private constructor reads the slots in the
        // same order, so an id moved here must move there too.
        viewsWithIds.put(R.id.notification_lottery, 1);
        viewsWithIds.put(R.id.notification_puzzle, 2);
        viewsWithIds.put(R.id.notification_prize, 3);
        viewsWithIds.put(R.id.notification_flash, 4);
        viewsWithIds.put(R.id.notification_special_prize, 5);
        viewsWithIds.put(R.id.notification_notice, 6);
    }

    public final SwitchCompat lottery;
    public final SwitchCompat puzzle;
    public final SwitchCompat prize;
    public final SwitchCompat flash;
    public final SwitchCompat specialPrize;
    public final SwitchCompat notice;

    public SettingsNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // Size 7 covers slots 0 to 6; adding a seventh switch needs size 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private SettingsNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each field is null when its id is absent from the tree; a view under that id that is not
        // a SwitchCompat fails the cast.
        this.lottery = (SwitchCompat) bindings[1];
        this.puzzle = (SwitchCompat) bindings[2];
        this.prize = (SwitchCompat) bindings[3];
        this.flash = (SwitchCompat) bindings[4];
        this.specialPrize = (SwitchCompat) bindings[5];
        this.notice = (SwitchCompat) bindings[6];
    }

    public static SettingsNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.settings_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
