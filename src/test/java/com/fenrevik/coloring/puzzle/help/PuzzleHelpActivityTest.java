/*
 * Checks the first-run help flow under Robolectric. A plain activity asks for the help screen
 * twice, and only the first call may start it. The intent recorded from that first start is then
 * used to build the real help screen. The test reads its pager pages and presses close. Both
 * showHelpOnce calls use the same host activity, so the second call sees whatever the first one
 * stored.
 */
package com.fenrevik.coloring.puzzle.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebView;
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
public class PuzzleHelpActivityTest extends ScreenTest {

    @Test
    public void firstRunHelpShowsOnceOnTheOperationPagesAndCloses() {
        Activity puzzle = setUpScreen(Robolectric.buildActivity(Activity.class));
        PuzzleHelpActivity.showHelpOnce(puzzle);
        Intent intent = shadowOf(puzzle).getNextStartedActivityForResult().intent;
        assertEquals(PuzzleHelpActivity.class.getName(), intent.getComponent().getClassName());
        PuzzleHelpActivity.showHelpOnce(puzzle);
        // The second call on the same host must queue no start request, so the help screen opens
        // only once.
        assertNull(shadowOf(puzzle).getNextStartedActivityForResult());

        PuzzleHelpActivity help = setUpScreen(Robolectric.buildActivity(PuzzleHelpActivity.class, intent));
        // Runs pending main-looper work so the pager has made its first page before any view on it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = help.findViewById(R.id.viewPager);
        // Compares the colour with a fixed ARGB value. The cast holds only while the pager's
        // parent has a plain ColorDrawable background.
        assertEquals(0xFFE3F2FD, ((ColorDrawable) ((android.view.View) pager.getParent()).getBackground()).getColor());
        // Every visible page: two operation topics and two FAQ topics.
        assertEquals(4, pager.getAdapter().getCount());
        // instantiateItem hands back the fragment the pager already made for position 0, so its
        // view exists and can be searched.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals("Choose a puzzle", ((TextView) page.requireView().findViewById(R.id.titleText)).getText().toString());
        // An FAQ page is a web page of its HTML text, as in the help screen.
        pager.setCurrentItem(3);
        // Moving to the last page and idling lets the pager create that page's fragment before it
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        page = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        WebView web = page.requireView().findViewById(R.id.webView);
        assertEquals("<p>Progress is saved on this device.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        // Clicking close finishes the help screen, which isFinishing then reports.
        help.findViewById(R.id.closeButton).performClick();
        assertTrue(help.isFinishing());
    }
}
