// Interim: the part of src/main/java/com/fenrevik/coloring/puzzle/PuzzleActivity.java that the help
// (the type HelpActivity.openHelp tests its caller against) and the main
// list calls (its two ways in, with the same extras), compiled by the pom's interim-compile
// execution until the puzzle screen joins the build; delete this file then.
package com.fenrevik.coloring.puzzle;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

// The real class is a host.HostActivity; the interim compile runs before the app's classes exist.
public abstract class PuzzleActivity extends Activity {
    public static void startByPuzzleId(Activity activity, int puzzleId) {
        activity.startActivityForResult(new Intent(activity, PuzzleActivity.class).putExtra("puzzle_id", puzzleId), 257);
    }

    public static void startFragmentByCampaignPuzzleId(Fragment fragment, int campaignPuzzleId) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), PuzzleActivity.class)
                .putExtra("campaign_puzzle_id", campaignPuzzleId), 257);
    }
}
