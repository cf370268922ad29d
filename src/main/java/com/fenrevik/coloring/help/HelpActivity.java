/*
 * Opens the paged help screen at the first page of a chosen topic and builds each page's fragment.
 * openHelp turns the per-section page counts from resources into starting page indexes. It picks
 * puzzle or general background music by the caller's type, then hands off to the base pager.
 * createFragment shows FAQ pages in a web fragment and the other sections in the plain page
 * fragment.
 */
package com.fenrevik.coloring.help;

import android.app.Activity;
import android.content.res.Resources;

import bgm.BgmCatalog;

import com.fenrevik.coloring.R;
import com.fenrevik.coloring.puzzle.PuzzleActivity;

import app.help.HelpPage;
import app.help.HelpPageFragment;
import app.help.HelpPagerActivity;
import app.help.HelpWebFragment;

public class HelpActivity extends HelpPagerActivity {
    public static void openHelp(Activity parent, HelpTopic topic) {
        Resources res = parent.getResources();
        int[] sectionSizes = res.getIntArray(R.array.help_sections_sizes);
        int[] sectionStartPages = new int[sectionSizes.length];
        sectionStartPages[0] = 0;
        // Running sum of the sizes before each section: sizes {3, 5} give start pages {0, 3}, so
        // FAQ (ordinal 1) opens at page 3. Topic ordinals index this array, and the resource needs
        // at least one entry.
        for (int i = 1; i < sectionSizes.length; i++) {
            sectionStartPages[i] = sectionStartPages[i - 1] + sectionSizes[i - 1];
        }
        start(parent, sectionStartPages[topic.ordinal()],
                parent instanceof PuzzleActivity ? BgmCatalog.BgmType.PUZZLE : BgmCatalog.BgmType.OTHER, HelpActivity.class);
    }

    /**
     * <p>関数説明：ヘルプの章</p>
     *
     */
    public enum HelpTopic {
        OPERATION,
        FAQ
    }

    @Override
    protected HelpPageFragment createFragment(int pageNo) {
        HelpPageFragment fragment;
        HelpPage page = new HelpPage(this, currentSection, pageNo, sectionTitles, sectionCounts);
        if (currentSection == HelpTopic.FAQ.ordinal()) {
            fragment = HelpWebFragment.newWebInstance();
        } else {
            fragment = HelpPageFragment.newInstance();
        }
        fragment.setPage(page);
        return fragment;
    }
}
