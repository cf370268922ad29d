/*
 * Runs a paged help viewer that shows one section at a time in a ViewPager, with a drawer listing
 * every visible topic. onCreate reads the section titles and counts, filters items through
 * optional bool resources and records which item numbers each section keeps. updateSectionInfo
 * maps the global page index, currentIndex, to a section and an in-section position. goToPage
 * rebuilds the pager for that section, while next, previous and swipes move within it. Subclasses
 * supply the fragment for each position.
 */
package app.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.help.list.HelpListFragment;
import com.fenrevik.help.list.HelpTopicItem;

import app.databinding.ActivityHelpPagerBinding;
import app.model.BaseModel;
import app.model.LabeledModel;
import bgm.BgmCatalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public abstract class HelpPagerActivity extends BaseActivity implements HelpNavigator.HelpHost {

    /**
     * Drawer rows: one label per section, followed by a topic item for each visible page numbered
     * with its global index.
     */
    protected List<BaseModel> items;
    protected int[] sectionCounts;
    protected String[] sectionTitles;

    /**
     * Global index across the visible pages of all sections, taken from saved state or from the
     * launch extra.
     */
    protected int currentIndex = 0;

    /**
     * Global index of the current section's first page. Adding a pager position to it gives
     * currentIndex.
     */
    private int sectionStart = 0;
    protected int currentSection = 0;
    protected int sectionItemCount = 0;
    protected int totalItems = 0;
    /**
     * For each section, the original item numbers that stayed visible. Their sizes give the
     * section lengths.
     */
    protected ArrayList<ArrayList<Integer>> itemsPerSection = new ArrayList<>();

    private HelpPagerAdapter pagerAdapter;
    private HelpNavigator navigator;
    private ActivityHelpPagerBinding binding;

    @Override
    public void close() {
        playTapSound();
        finish();
    }

    @Override
    public void openHelpList() {
        playTapSound();
        HelpListFragment fragment = (HelpListFragment)getSupportFragmentManager().findFragmentById(R.id.help_list_fragment);
        Objects.requireNonNull(fragment);
        fragment.updateSelection(currentIndex);
        binding.drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Passes the starting global page index as an extra that onCreate reads.
     */
    protected static void start(Activity activity, int startPageIndex, BgmCatalog.BgmType type, Class<? extends HelpPagerActivity> clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("start_page_index", startPageIndex);
        BaseActivity.startActivityWithBgm(activity, intent, 3, type);
    }

    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Jumps to any global index, possibly in another section, and ignores indexes out of range.
     * Existing page fragments are destroyed and the adapter is reattached because getCount changes
     * with the section and getItemPosition returns POSITION_NONE.
     */
    public void goToPage(int index) {
        if (index >= 0 && totalItems > index) {
            closeDrawer();
            currentIndex = index;
            updateSectionInfo();
            HelpPagerAdapter.trimPages(pagerAdapter, binding.viewPager);
            pagerAdapter.notifyDataSetChanged();
            binding.viewPager.setAdapter(pagerAdapter);
            currentIndex = index;
            // Example: with sections of 3 and 4 visible pages, index 5 falls in the second section
            // with sectionStart 3, so pageIndex is 2.
            int pageIndex = index - sectionStart;
            goToItem(pageIndex);
            // The arrow buttons are hidden at the section's ends through alpha, not through
            // visibility.
            binding.previousButton.setAlpha(pageIndex == 0 ? 0.0f : 1.0f);
            binding.nextButton.setAlpha(pageIndex != sectionItemCount - 1 ? 1.0f : 0.0f);
        }
    }

    /**
     * Moves only within the current section, so next on the last page or previous on the first
     * does nothing. It keeps currentIndex and the navigator flags in step with the pager.
     */
    private void goToItem(int index) {
        if (index >= 0 && sectionItemCount > index) {
            currentIndex = sectionStart + index;
            navigator.first.set(index == 0);
            navigator.last.set(index == sectionItemCount - 1);
            binding.viewPager.setCurrentItem(index);
        }
    }

    protected abstract HelpPageFragment createFragment(int position);

    public List<BaseModel> getItems() {
        return items;
    }

    protected void updateSectionInfo() {
        // Finds the section holding currentIndex and the overall index of its first page
        sectionStart = 0;
        currentSection = 0;
        int index = 0;
        outer:
        for (; currentSection < sectionCounts.length; currentSection++) {
            int count = itemsPerSection.get(currentSection).size();
            for (int j = 0; j < count; j++) {
                if (index == currentIndex) {
                    break outer;
                }
                index++;
            }
            sectionStart += count;
        }
        // Relies on currentIndex being a valid global index, which goToPage checks before calling.
        sectionItemCount = itemsPerSection.get(currentSection).size();
        String title = getString(R.string.help_section_title, sectionTitles[currentSection]);
        binding.sectionTitleText.setText(title);
    }

    @Override
    public void next() {
        playTapSound();
        goToItem(binding.viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        currentIndex = getIntent().getIntExtra("start_page_index", 0);
        if (bundle != null) {
            // The saved index, when present, overrides the launch extra.
            currentIndex = bundle.getInt("current_index");
        }
        sectionTitles = getResources().getStringArray(R.array.help_section_titles);
        sectionCounts = getResources().getIntArray(R.array.help_section_counts);
        items = new ArrayList<>();
        int currentItemIndex = 0;
        for (int section = 0; section < sectionTitles.length; section++) {
            items.add(new LabeledModel(sectionTitles[section]));
            ArrayList<Integer> itemIndices = new ArrayList<>();
            for (int i = 0; i < sectionCounts[section]; i++) {
                String itemSuffix = String.format(Locale.ENGLISH, "%02d%02d", section, i);
                // Title resources use the same four-digit section-item suffix as HelpPage.
                String title = getString(getResources().getIdentifier("help_title" + itemSuffix, "string", getPackageName()));
                int visibleResId = getResources().getIdentifier("visible_help" + itemSuffix, "bool", getPackageName());
                // An item is shown unless a visible_help bool resource with its suffix exists and
                // is false.
                boolean visible = visibleResId == 0 || getResources().getBoolean(visibleResId);
                if (visible) {
                    itemIndices.add(i);
                    // The topic item gets the running index, which counts only visible items, so
                    // it matches the global index that goToPage takes.
                    items.add(new HelpTopicItem(title, currentItemIndex));
                    currentItemIndex++;
                }
            }
            itemsPerSection.add(itemIndices);
        }
        for (ArrayList<Integer> indices : itemsPerSection) {
            totalItems += indices.size();
        }
        // The adapter and navigator must exist before the binding uses them and before goToPage
        // reads them.
        pagerAdapter = new HelpPagerAdapter(this);
        navigator = new HelpNavigator(this);
        binding = DataBindingUtil.setContentView(this, R.layout.help_activity);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.setNavigator(navigator);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the global index and the end flags the same way goToItem does.
                currentIndex = sectionStart + position;
                navigator.first.set(position == 0);
                navigator.last.set(position == sectionItemCount - 1);
            }
        });
        goToPage(currentIndex);
        setupBackgroundImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.lifecycleView.destroy();
    }

    @Override
    public void onPause() {
        binding.lifecycleView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.lifecycleView.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored as a boxed Integer, which getInt reads back in onCreate.
        bundle.putSerializable("current_index", currentIndex);
    }

    @Override
    public void previous() {
        playTapSound();
        goToItem(binding.viewPager.getCurrentItem() - 1);
    }

    /**
     * Pages are only the current section's items. POSITION_NONE makes the pager recreate every
     * fragment on a data change, and saveState returns null, so no fragment states are restored
     * after a rebuild.
     */
    private class HelpPagerAdapter extends FragmentStatePagerAdapter {

        HelpPagerAdapter(FragmentActivity activity) {
            super(activity.getSupportFragmentManager());
        }

        static void trimPages(HelpPagerAdapter adapter, ViewPager viewPager) {
            adapter.destroyOffscreenPages(viewPager);
        }

        private void destroyOffscreenPages(ViewPager container) {
            // Instantiates and destroys pages 0 up to the count minus 2, removing their fragments.
            // An exception is logged and the loop continues.
            for (int i = 0; i < getCount() - 1; i++) {
                try {
                    destroyItem(container, i, instantiateItem(container, i));
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }

        @Override
        public void destroyItem(@NonNull final ViewGroup container, int position, @NonNull final Object object) {
            // Besides the base removal, a separate transaction removes the fragment from the
            // manager.
            super.destroyItem(container, position, object);
            if (position <= getCount()) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment)object);
                trans.commit();
            }
        }

        @Override
        public int getCount() {
            return sectionItemCount;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
