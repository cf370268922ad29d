/*
 * Shows the puzzle's paged help screen, opening on the OPERATION topic page. showHelpOnce launches
 * it only while the stored "help_is_shown" flag is false. It sets that flag before starting the
 * screen, so it opens once. The pager adapter passes every page to the base adapter unchanged, and
 * close simply finishes the activity.
 */
package com.fenrevik.coloring.puzzle.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.R;
import com.fenrevik.coloring.help.HelpActivity;

import bgm.BgmCatalog;

import helppages.PagedHelpActivity;

import app.prefs.PreferenceStore;

public class PuzzleHelpActivity extends PagedHelpActivity {

    /**
     * Passes every position to the base adapter's getItem, so pages are exactly those the base
     * PageAdapter builds.
     */
    private class HelpPagerAdapter extends PageAdapter {

        HelpPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment getItem(int position) {
            return super.getItem(position);
        }
    }

    public static void showHelpOnce(Activity activity) {
        PreferenceStore prefs = PreferenceStore.getInstance(activity);
        if (!prefs.getBoolean("help_is_shown", false)) {
            // The flag is written before the screen starts, so any later call returns early,
            // whatever happens to the launched screen.
            prefs.putBoolean("help_is_shown", true);

            Intent showHelpIntent = new Intent(activity, PuzzleHelpActivity.class);
            BaseActivity.startActivityWithBgm(activity, showHelpIntent, 258, BgmCatalog.BgmType.PUZZLE);
        }
    }

    @Override
    protected PageAdapter createPagerAdapter() {
        return new HelpPagerAdapter(this);
    }

    @Override
    protected int getStartPageIndex() {
        // The page index is the OPERATION topic's ordinal, so it relies on the pager's pages
        // following the HelpTopic order.
        return HelpActivity.HelpTopic.OPERATION.ordinal();
    }

    @Override
    protected int getHelpBackgroundColor() {
        // Indexed by the same ordinal, so the color array needs at least ordinal + 1 entries.
        return getResources().getIntArray(R.array.help_background_colors)[HelpActivity.HelpTopic.OPERATION.ordinal()];
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
