/*
 * Makes a bubble that fades itself in after a layout change. It does so only if a fixed
 * arrow-position dimension lies at or left of the bubble's horizontal center. disableFade stops
 * all later fade-ins and hides it at once, though fadeOut still works.
 */
package com.fenrevik.coloring.puzzle.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.daasuu.bl.BubbleLayout;
import com.fenrevik.coloring.R;

public class BubbleView extends BubbleLayout {

    private float arrowPosition;

    private boolean fadeInEnabled = true;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadArrowPosition();
    }

    private void loadArrowPosition() {
        arrowPosition = getContext().getResources().getDimension(R.dimen.remain_bubble_arrow_position);
    }

    public void fadeIn() {
        // Skipped once disabled or already fully opaque; a fade-in takes 200 ms.
        if (!fadeInEnabled || getAlpha() >= 1.0f) return;
        ViewCompat.animate(this).alpha(1f).setDuration(200);
    }

    public void fadeOut() {
        if (getAlpha() <= 0f) return;
        ViewCompat.animate(this).alpha(0f).setDuration(50);
    }

    public void disableFade() {
        fadeInEnabled = false;
        ViewCompat.animate(this).cancel();
        // Cancelling first stops a running fade-in from bringing the alpha back.
        setAlpha(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // fade in only while the arrow position is not past the horizontal center
            if (arrowPosition > left + (right - left) * 0.5) return;

            fadeIn();
        }
    }

}
