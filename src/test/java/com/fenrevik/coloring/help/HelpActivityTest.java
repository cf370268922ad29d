/*
 * Drives the help screen under Robolectric and checks its section title, page text, button alpha,
 * drawer list and close button. The open helper starts the screen through HelpActivity.openHelp
 * from a plain parent activity, takes the intent that call started and builds HelpActivity from
 * it. It then idles the main looper so the pager's fragments exist before any assertion.
 * currentPage fetches the fragment at the pager's current item and text reads a TextView inside
 * that fragment's view. The last two tests build HelpPage objects directly from the section title
 * and count resources.
 */
package com.fenrevik.coloring.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevik.R;
import com.fenrevik.base.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.help.HelpPage;
import app.help.HelpPageFragment;
import app.help.HelpWebFragment;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest extends ScreenTest {

    /**
     * Opening through openHelp, rather than building HelpActivity with a hand-made intent, means
     * the extras and target the real caller produces are what get tested.
     */
    private HelpActivity open(HelpActivity.HelpTopic topic) {
        Activity parent = setUpScreen(Robolectric.buildActivity(Activity.class));
        HelpActivity.openHelp(parent, topic);
        Intent intent = shadowOf(parent).getNextStartedActivityForResult().intent;
        // This fails at once if openHelp started some other screen, instead of later with a
        // confusing missing view.
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        HelpActivity help = setUpScreen(Robolectric.buildActivity(HelpActivity.class, intent));
        // Runs the work the new activity posted during setup, such as fragment transactions, so
        // the pager's pages have views when the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return help;
    }

    private static Fragment currentPage(HelpActivity help) {
        ViewPager pager = help.findViewById(R.id.viewPager);
        // This relies on the adapter returning the fragment already shown at that position, so the
        // returned page is the one on screen.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static String text(Fragment page, int id) {
        // requireView throws if the fragment has no view yet, so callers must idle the looper
        // after any page change before calling this.
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void operationHelpPagesForwardWithinItsSectionAndTheTopicListOpensTheNextSection() {
        HelpActivity help = open(HelpActivity.HelpTopic.OPERATION);
        ViewPager pager = help.findViewById(R.id.viewPager);
        assertEquals("Help: How to play", ((TextView) help.findViewById(R.id.sectionTitleText)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Choose a puzzle", text(currentPage(help), R.id.titleText));
        // The first page of a section shows its previous button at alpha 0, so it is hidden rather
        // than removed.
        assertEquals(0.0f, help.findViewById(R.id.previousButton).getAlpha(), 0.0f);

        help.findViewById(R.id.nextButton).performClick();
        // The page change and the button alpha updates happen through posted work, so they are
        // visible only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Fill cells", text(currentPage(help), R.id.titleText));
        assertEquals("Tap a cell to fill it with the chosen color.", text(currentPage(help), R.id.textView));
        // The label is the current page index plus one over the section's page count; here index 1
        // of 2 gives "2 / 2".
        assertEquals("2 / 2", text(currentPage(help), R.id.pageLabelText));
        assertEquals(1.0f, help.findViewById(R.id.previousButton).getAlpha(), 0.0f);
        // On the last page the next button is hidden the same way the previous button is on the
        // first page.
        assertEquals(0.0f, help.findViewById(R.id.nextButton).getAlpha(), 0.0f);
        help.findViewById(R.id.nextButton).performClick();
        // No idle is needed to prove nothing happened: a next click on the last page never moves
        // past the end of its section.
        assertEquals(1, pager.getCurrentItem());

        // The drawer's list: a header per section and its visible topics.
        help.findViewById(R.id.helpListButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // Six rows is the headers plus the visible topics.
        assertEquals(6, list.getAdapter().getItemCount());
        // A RecyclerView binds no rows until it has been measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1000);
        // Row 5, the last row, is a FAQ topic; clicking it switches the section and jumps straight
        // to that topic's page, item 1.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.topicItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Help: FAQ", ((TextView) help.findViewById(R.id.sectionTitleText)).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // FAQ pages are web fragments, unlike the operation section's HelpPageFragment pages.
        assertTrue(currentPage(help) instanceof HelpWebFragment);

        help.findViewById(R.id.closeButton).performClick();
        // Close finishes the activity itself; no result is checked.
        assertTrue(help.isFinishing());
    }

    @Test
    public void faqOpensOnTheFaqSectionInWebPages() {
        HelpActivity help = open(HelpActivity.HelpTopic.FAQ);
        ViewPager pager = help.findViewById(R.id.viewPager);
        assertEquals("Help: FAQ", ((TextView) help.findViewById(R.id.sectionTitleText)).getText().toString());
        // Opening on the FAQ topic starts at the section's first page, item 0, not at the page the
        // drawer jumps to.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(currentPage(help) instanceof HelpWebFragment);
    }

    @Test
    public void pageImageIsOptional() {
        // The activity is only built, not created; its resources are all HelpPage needs.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        String[] titles = context.getResources().getStringArray(R.array.help_section_titles);
        int[] counts = context.getResources().getIntArray(R.array.help_section_counts);
        // With the second int argument 0 the page has an image.
        HelpPage first = new HelpPage(context, 0, 0, titles, counts);
        assertTrue(first.image != null);
        HelpPage second = new HelpPage(context, 0, 1, titles, counts);
        // With the second int argument 1 the page has no image and lottieRes stays 0, which the
        // animation test below relies on.
        assertNull(second.image);
        assertEquals(0, second.lottieRes);
    }

    @Test
    public void aPageSetAfterItsViewWasMadeStillShowsItsAnimation() {
        HelpActivity help = open(HelpActivity.HelpTopic.OPERATION);
        // This fragment's view was already made for the page at index 0 before setPage is called.
        HelpPageFragment fragment = (HelpPageFragment) currentPage(help);
        HelpPage page = new HelpPage(help, 0, 1, help.getResources().getStringArray(R.array.help_section_titles),
                help.getResources().getIntArray(R.array.help_section_counts));
        // The page built with argument 1 has no animation of its own, so a Lottie view appearing
        // later can only come from this resource.
        page.lottieRes = R.raw.clear_animation;

        fragment.setPage(page);

        ViewGroup content = fragment.requireView().findViewById(R.id.contentLayout);
        // The animation is added as the last child of contentLayout even though the view existed
        // before setPage.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof LottieAnimationView);
    }
}
