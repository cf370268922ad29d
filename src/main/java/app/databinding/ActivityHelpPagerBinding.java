/*
 * Binds help_activity's eight views and keeps the Previous and Next buttons in step with the
 * navigator's first and last flags. setNavigator wires the four buttons to the navigator, watches
 * its first and last observables under local ids 0 and 1, and asks for a rebind. A later change to
 * either flag marks the binding dirty again, and executeBindings then re-reads both flags and sets
 * each button's alpha.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.R;
import com.fenrevik.ad.ApplovinMaxBanner;

import app.help.HelpNavigator;

/**
 * Binding of help_activity: the views its screen looks up; Previous is hidden while the navigator
 * is on the first page and Next while it is on the last, again whenever either changes.
 */
public class ActivityHelpPagerBinding extends ViewDataBinding {

    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is not in the map, and the
     * constructor takes drawerLayout from it.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.sectionTitleText, 1);
        viewsWithIds.put(R.id.viewPager, 2);
        viewsWithIds.put(R.id.previousButton, 3);
        viewsWithIds.put(R.id.nextButton, 4);
        viewsWithIds.put(R.id.helpListButton, 5);
        viewsWithIds.put(R.id.closeButton, 6);
        viewsWithIds.put(R.id.lifecycleView, 7);
    }

    public final DrawerLayout drawerLayout;
    public final TextView sectionTitleText;
    public final ViewPager viewPager;
    public final Button previousButton;
    public final Button nextButton;
    public final Button helpListButton;
    public final Button closeButton;
    public final ApplovinMaxBanner lifecycleView;
    private HelpNavigator navigator;
    private boolean dirty;

    public ActivityHelpPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private ActivityHelpPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: the navigator's first and last flags.
        super(bindingComponent, root, 2);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.sectionTitleText = (TextView) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        this.previousButton = (Button) bindings[3];
        this.nextButton = (Button) bindings[4];
        this.helpListButton = (Button) bindings[5];
        this.closeButton = (Button) bindings[6];
        this.lifecycleView = (ApplovinMaxBanner) bindings[7];
        setRootTag(root);
    }

    /** The buttons call the navigator: previous, next, the topic list and close. */
    public void setNavigator(HelpNavigator navigator) {
        previousButton.setOnClickListener(view -> navigator.previous());
        nextButton.setOnClickListener(view -> navigator.next());
        helpListButton.setOnClickListener(view -> navigator.openHelpList());
        closeButton.setOnClickListener(view -> navigator.close());
        this.navigator = navigator;
        // Registering under the same ids on a later call drops the old navigator's flags, so only
        // changes on the current navigator trigger a rebind.
        updateRegistration(0, navigator.first);
        updateRegistration(1, navigator.last);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable id is accepted, so the navigator can only be set through setNavigator.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change to either watched flag counts, whatever its property id, and returning true
        // lets the binding schedule a rebind.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // navigator is read without a null check, so setNavigator must have run before this. Alpha
        // 0 makes a button invisible, but it stays in the layout and still takes clicks, which go
        // on to the navigator.
        previousButton.setAlpha(navigator.first.get() ? 0.0f : 1.0f);
        nextButton.setAlpha(navigator.last.get() ? 0.0f : 1.0f);
    }
}
