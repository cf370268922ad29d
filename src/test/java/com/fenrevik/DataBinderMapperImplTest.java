/*
 * Checks the data-binding layer under Robolectric. Layouts inflated through DataBindingUtil or a
 * binding's own inflate must come back as the matching binding classes, with their views wired.
 * The land qualifier must pick a separate binding class. DataBinderMapperImpl must refuse views
 * whose tag is missing or names another layout. The mapper's lookups from tag strings to layout
 * ids, and from property ids to names, are checked too. Every test inflates through the same
 * themed context and inflater.
 */
package com.fenrevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.DataBindingIds;
import app.databinding.FragmentSettingsBinding;
import databinding.CouponActivityBinding;
import databinding.DialogFragmentPuzzleClearBonusLandBinding;
import databinding.ListFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    // the screens inflate these layouts under the app's AppCompat theme
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_AppCompat_Light_NoActionBar);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void boundLayoutsInflateIntoTheirBindings() {
        ListFragmentBinding list = DataBindingUtil.inflate(inflater, R.layout.list_fragment, null, false);
        // The drawer layout is the root view, and the filter button sits directly inside the
        // toolbar.
        assertSame(list.getRoot(), list.drawerLayout);
        assertEquals(R.id.viewPager, list.viewPager.getId());
        assertSame(list.toolbar, list.filterButton.getParent());
        // Binding the root again returns the binding already attached to it, not a new one.
        assertSame(list, DataBindingUtil.bind(list.getRoot()));

        FrameLayout parent = new FrameLayout(context);
        // With attachToParent true, the inflated root becomes the parent's first child.
        FragmentSettingsBinding settings = FragmentSettingsBinding.inflate(inflater, parent, true);
        assertSame(parent.getChildAt(0), settings.getRoot());
        assertEquals(R.id.recyclerView, settings.recyclerView.getId());

        assertTrue(DataBindingUtil.inflate(inflater, R.layout.coupon_activity, null, false)
                instanceof CouponActivityBinding);
    }

    @Test
    @Config(qualifiers = "land")
    public void theLandscapeVariantGetsItsOwnBinding() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_puzzle_clear_bonus, null, false);
        assertTrue(binding instanceof DialogFragmentPuzzleClearBonusLandBinding);
        assertNotNull(((DialogFragmentPuzzleClearBonusLandBinding) binding).closeButton);
    }

    @Test
    public void wrongOrMissingTagsAreRefused() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(context);
        // A plain view carries no layout tag, so the mapper throws.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.coupon_activity));
        // A tag for another layout is refused, with a message naming the expected layout and the
        // tag received.
        view.setTag("layout/coupon_fragment_0");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.coupon_activity));
        assertEquals("The tag for coupon_activity is invalid. Received: layout/coupon_fragment_0", e.getMessage());
        view.setTag("layout/no_such_layout_0");
        // A tag for a layout the mapper does not know makes DataBindingUtil.bind throw as well.
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(view));
    }

    @Test
    public void tagsAndPropertyIdsAreLookedUp() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.help_activity, mapper.getLayoutId("layout/help_activity_0"));
        // A tag from the layout-land folder maps to the same layout id as the default folder's
        // tag.
        assertEquals(R.layout.dialog_fragment_puzzle_clear_bonus,
                mapper.getLayoutId("layout-land/dialog_fragment_puzzle_clear_bonus_0"));
        // An unknown tag yields 0 instead of throwing.
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
        // Property ids from DataBindingIds map back to their names.
        assertEquals("viewModel", mapper.convertBrIdToString(DataBindingIds.viewModel));
        assertEquals("items", mapper.convertBrIdToString(DataBindingIds.items));
    }
}
