/*
 * Cuts one hole in the tutorial overlay around the first puzzle card of the pager's current tab
 * and parks the blinking cursor on it. onViewCreated shows and animates the cursor and registers a
 * global-layout listener on the window's decor view. Each layout pass runs placeOnFirstCard, which
 * finds the card through firstPuzzleCard and converts its window position into the page's
 * coordinates. onDestroyView removes that same listener.
 */
package com.fenrevik.main;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.R;
import com.fenrevik.playabletutorial.TutorialPageFragment;

import java.util.Collections;
import java.util.List;

import adapter.BaseTabPagerAdapter;

/**
 * The playable tutorial's page over the main screen: it dims all but the first puzzle card of the
 * shown list, which alone takes a tap, and blinks the cursor on that card.
 */
public class MainListTutorialFragment extends TutorialPageFragment {
    /**
     * Kept in a field because removal needs the same object that was added; a fresh method
     * reference would be a different listener and would stay registered.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener placer = this::placeOnFirstCard;

    public MainListTutorialFragment() {
        super(R.layout.playable_tutorial_main_list);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getCursorView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getCursorView().setVisibility(View.VISIBLE);
        getCursorView().startAnimation();
        // The list fills its grid after the page shows, so the hole follows each layout.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(placer);
    }

    @Override
    public void onDestroyView() {
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(placer);
        super.onDestroyView();
    }

    private void placeOnFirstCard() {
        View card = firstPuzzleCard();
        // Until the grid holds a puzzle card nothing changes, and a later layout pass tries again.
        if (card == null) return;
        int[] at = new int[2];
        int[] origin = new int[2];
        card.getLocationInWindow(at);
        requireView().getLocationInWindow(origin);
        // Example: a 200 by 150 card at window (40, 300), with the page at (0, 80), gives the hole
        // (40, 220)-(240, 370) in page coordinates, centred at (140, 295).
        Rect hole = new Rect(0, 0, card.getWidth(), card.getHeight());
        hole.offset(at[0] - origin[0], at[1] - origin[1]);
        List<Rect> holes = Collections.singletonList(hole);
        // The same single rect is both unshaded and passed through to touches, so the visible hole
        // and the tappable area always match.
        getTranslationView().setVisibleTransparentRects(holes);
        getTranslationView().setTouchTransparentRects(holes);
        getCursorView().setTranslationX(hole.centerX());
        getCursorView().setTranslationY(hole.centerY());
    }

    /**
     * The first puzzle card (view type 1) that the shown tab's grid holds, or null before it is laid out.
     */
    private View firstPuzzleCard() {
        ViewPager tabs = requireActivity().findViewById(R.id.viewPager);
        if (tabs == null || tabs.getAdapter() == null) return null;
        Fragment list = ((BaseTabPagerAdapter) tabs.getAdapter()).getFragment(tabs, tabs.getCurrentItem());
        RecyclerView grid = list == null || list.getView() == null ? null : list.getView().findViewById(R.id.recyclerView);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            if (grid.getChildViewHolder(grid.getChildAt(i)).getItemViewType() == 1) return grid.getChildAt(i);
        }
        return null;
    }
}
