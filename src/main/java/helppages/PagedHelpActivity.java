/*
 * Sets up a help screen with data binding. onCreate colours the root, attaches the subclass's
 * pager adapter, jumps to the subclass's start index and wires the close button. PageAdapter walks
 * the sections listed in help_section_counts and keeps each page unless its visible_help bool
 * resource is false. For each kept position it builds a web fragment for the FAQ section or a
 * plain page fragment otherwise, and hands either one a HelpPage with the section and item
 * numbers.
 */
package helppages;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.help.HelpActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.help.HelpPage;
import app.help.HelpPageFragment;
import app.help.HelpWebFragment;
import databinding.PuzzleHelpActivityBinding;

/**
 * Help in one pager over the subclass's background colour: every visible help page, in the order
 * the help pager counts them, opened at the subclass's start page; FAQ pages show as web pages, as
 * in the help pager. The close button calls close().
 */
public abstract class PagedHelpActivity extends BaseActivity {

    protected PuzzleHelpActivityBinding binding;

    protected abstract PageAdapter createPagerAdapter();

    protected abstract int getStartPageIndex();

    protected abstract int getHelpBackgroundColor();

    public abstract void close();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.puzzle_help_activity);
        binding.getRoot().setBackgroundColor(getHelpBackgroundColor());
        binding.viewPager.setAdapter(createPagerAdapter());
        // The start index counts only visible pages, so each hidden page shifts the later indices
        // down by one.
        binding.viewPager.setCurrentItem(getStartPageIndex());
        binding.closeButton.setOnClickListener(view -> close());
    }

    protected class PageAdapter extends FragmentPagerAdapter {
        private final String[] sectionTitles;
        private final int[] sectionCounts;
        // Section and item number of each visible page; a visible_help bool that is false hides one.
        private final List<int[]> pages = new ArrayList<>();

        protected PageAdapter(FragmentActivity activity) {
            super(activity.getSupportFragmentManager());
            Resources res = activity.getResources();
            sectionTitles = res.getStringArray(R.array.help_section_titles);
            sectionCounts = res.getIntArray(R.array.help_section_counts);
            for (int section = 0; section < sectionCounts.length; section++) {
                for (int i = 0; i < sectionCounts[section]; i++) {
                    // For example, section 1, item 3 gives the suffix 0103, so the resource looked
                    // up is visible_help0103.
                    String suffix = String.format(Locale.ENGLISH, "%02d%02d", section, i);
                    int visibleResId = res.getIdentifier("visible_help" + suffix, "bool", activity.getPackageName());
                    // A missing resource (id 0) keeps the page; only an existing bool set to false
                    // hides it.
                    if (visibleResId == 0 || res.getBoolean(visibleResId)) {
                        pages.add(new int[] {section, i});
                    }
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            // position counts only visible pages; the stored pair maps it back to a section and
            // item.
            int[] page = pages.get(position);
            // Section numbers are compared with the FAQ topic's ordinal, so the section order in
            // the resource arrays must match HelpActivity.HelpTopic.
            HelpPageFragment fragment = page[0] == HelpActivity.HelpTopic.FAQ.ordinal()
                    ? HelpWebFragment.newWebInstance() : HelpPageFragment.newInstance();
            fragment.setPage(new HelpPage(PagedHelpActivity.this, page[0], page[1], sectionTitles, sectionCounts));
            return fragment;
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
