/*
 * Shows the tutorial in a view pager with one page per entry of the tutorial_texts string array,
 * each page built by TutorialPage.create from its position, and fixes the screen orientation to
 * the one in use when the activity is created.
 */
package com.fenrevik.coloring.tutorial;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Surface;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.coloring.R;
import databinding.TutorialActivityBinding;
import pages.TutorialPage;

public class TutorialActivity extends BaseActivity {
    private TutorialActivityBinding binding;
    private int pageCount;

    /**
     * Maps the current rotation to a fixed orientation request: 90 degrees gives landscape, 270
     * gives reverse landscape, and 0 or 180 give portrait. This keeps the screen from rotating
     * while the tutorial is open.
     */
    public void updateOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation == Surface.ROTATION_270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tutorial_activity);
        // pageCount must be set before the adapter is attached, because getCount reads it.
        pageCount = getResources().getStringArray(R.array.tutorial_texts).length;
        binding.viewPager.setAdapter(new TutorialPagerAdapter(this));
        updateOrientation();
    }

    /**
     * A non-static inner class, so getCount reads the activity's pageCount directly.
     */
    private class TutorialPagerAdapter extends FragmentPagerAdapter {

        TutorialPagerAdapter(FragmentActivity activity) {
            super(activity.getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return TutorialPage.create(position);
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
