/*
 * Main screen for the coloring section, plugging coloring-specific pieces into BaseMainActivity.
 * These are the puzzle-tabs fragment as the first pager page, the FAQ help topic, the coloring
 * series screen and campaign completion checks answered by CampaignPuzzleRepository.
 */
package com.fenrevik.coloring;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.coloring.PuzzleTabsFragment;
import app.main.CampaignPuzzleRepository;

import com.fenrevik.coloring.help.HelpActivity;
import com.fenrevik.series.SeriesActivity;

import org.jetbrains.annotations.NotNull;

public class MainActivity extends com.fenrevik.main.BaseMainActivity {
  @Override
  public boolean isNotCompleted(int campaignPuzzleId) {
    return CampaignPuzzleRepository.getInstance().isNotCompleted(campaignPuzzleId);
  }

  @Override
  protected TabPagerAdapter createPagerAdapter() {
    return new ColoringTabPagerAdapter(getSupportFragmentManager());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // RESULT_FIRST_USER is 1, so a child result code of 2 switches the pager to the tab at index
    // 1.
    if (resultCode == Activity.RESULT_FIRST_USER + 1) {
      selectTab(1);
    }
  }

  @Override
  public void openFaq() {
    HelpActivity.openHelp(this, HelpActivity.HelpTopic.FAQ);
  }

  @Override
  public void openSeries() {
    SeriesActivity.start(this, SeriesActivity.SeriesType.COLORING);
  }

  protected class ColoringTabPagerAdapter extends TabPagerAdapter {
    private ColoringTabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
      if (position == 0) {
        // The fragment is created once and kept in the inherited puzzleTabsFragment field, so
        // later requests for page 0 get the same instance. Every other position is served by the
        // base adapter.
        if (puzzleTabsFragment == null) puzzleTabsFragment = PuzzleTabsFragment.newInstance();
        return puzzleTabsFragment;
      } else {
        return super.getItem(position);
      }
    }
  }
}
