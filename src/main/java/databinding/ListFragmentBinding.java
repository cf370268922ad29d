/*
 * Binds list_fragment: the drawer, toolbar, filter button, tabs and pager are found once, and a
 * header is kept in step with a PuzzleController. setPresenter moves one callback from the old
 * presenter's pointText, loading and clearable observables to the new one's. It also wires the
 * clear button to clearRecent and binds at once. Every later change posts bindPresenter, which
 * reads all three values again. It then sets the point text and the visibility of the loading bar
 * and the clear button. The header views are found by findViewById on each pass rather than kept
 * in fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.R;

import app.main.list.PuzzleController;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of list_fragment: the views its screen looks up.
 */
public class ListFragmentBinding extends PlainLayoutBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.filterButton, 2);
        viewsWithIds.put(R.id.tabLayout, 3);
        viewsWithIds.put(R.id.viewPager, 4);
    }

    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final ImageView filterButton;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    private PuzzleController presenter;
    /**
     * A change in any of the three observables triggers the same full header refresh; propertyId
     * is not examined.
     */
    private final Observable.OnPropertyChangedCallback presenterChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Posting defers the refresh to the root view's thread, so changes announced on
            // another thread still touch the views there.
            getRoot().post(ListFragmentBinding.this::bindPresenter);
        }
    };

    public ListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private ListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.toolbar = (Toolbar) bindings[1];
        this.filterButton = (ImageView) bindings[2];
        this.tabLayout = (TabLayout) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the header to the presenter: the points, the loading indicator and the clear-recent
     * button, which shows while the recent list can be cleared.
     */
    public void setPresenter(PuzzleController presenter) {
        if (this.presenter != null) {
            this.presenter.pointText.removeOnPropertyChangedCallback(presenterChanged);
            this.presenter.loading.removeOnPropertyChangedCallback(presenterChanged);
            this.presenter.clearable.removeOnPropertyChangedCallback(presenterChanged);
        }
        this.presenter = presenter;
        View clearButton = getRoot().findViewById(R.id.clearButton);
        // With no presenter the click listener is dropped, and the header keeps whatever it last
        // showed.
        if (presenter == null) {
            clearButton.setOnClickListener(null);
            return;
        }
        presenter.pointText.addOnPropertyChangedCallback(presenterChanged);
        presenter.loading.addOnPropertyChangedCallback(presenterChanged);
        presenter.clearable.addOnPropertyChangedCallback(presenterChanged);
        // The lambda captures this presenter, so a later setPresenter replaces the listener rather
        // than redirecting it.
        clearButton.setOnClickListener(view -> presenter.clearRecent());
        // The first bind happens here, before any change arrives.
        bindPresenter();
    }

    private void bindPresenter() {
        if (presenter == null) return;
        ((TextView) getRoot().findViewById(R.id.pointText)).setText(presenter.pointText.get());
        // Example: loading true and clearable false show the loading bar and hide the clear
        // button, which takes no layout space while GONE.
        getRoot().findViewById(R.id.loadingBar).setVisibility(presenter.loading.get() ? View.VISIBLE : View.GONE);
        getRoot().findViewById(R.id.clearButton).setVisibility(presenter.clearable.get() ? View.VISIBLE : View.GONE);
    }
}
