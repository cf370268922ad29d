/*
 * Checks that the tutorial screen's pager has three pages, and that each page shows the matching
 * entry of the tutorial_texts array together with some image.
 */
package com.fenrevik.coloring.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.R;
import com.fenrevik.base.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest extends ScreenTest {

    @Test
    public void tutorialPagesPageThroughTheirTextsAndImages() {
        TutorialActivity tutorial = setUpScreen(Robolectric.buildActivity(TutorialActivity.class));
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        // The loop below runs over the string array, not the adapter count, so every page is
        // checked only while both have three entries.
        assertEquals(3, pager.getAdapter().getCount());
        String[] texts = tutorial.getResources().getStringArray(R.array.tutorial_texts);
        for (int i = 0; i < texts.length; i++) {
            pager.setCurrentItem(i);
            // Idling after setCurrentItem lets the pager create the fragment for position i before
            // instantiateItem returns it.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(texts[i], ((TextView) page.requireView().findViewById(R.id.tutorialText)).getText().toString());
            // Only checks that a drawable is set, not which one.
            assertNotNull(((ImageView) page.requireView().findViewById(R.id.tutorialImage)).getDrawable());
        }
    }
}
