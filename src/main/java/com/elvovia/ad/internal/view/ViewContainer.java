/*
 * FrameLayout whose only own child is a centered spinner; showBuffering makes it visible and every
 * other show method hides it, so the latest call decides.
 */
package com.elvovia.ad.internal.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds the ad movie and shows a spinner while the movie buffers.
 */
public class ViewContainer extends FrameLayout {
    private final ProgressBar bufferingIndicator;

    public ViewContainer(Context context) {
        super(context);
        this.bufferingIndicator = new ProgressBar(context);
        // Starts GONE, so no spinner shows and no space is taken before the first showBuffering.
        this.bufferingIndicator.setVisibility(GONE);
        // Added in the constructor as the first child, so views added later draw above it in
        // FrameLayout order.
        addView(this.bufferingIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showReady() {
        this.bufferingIndicator.setVisibility(GONE);
    }

    public void showPlaying() {
        this.bufferingIndicator.setVisibility(GONE);
    }

    public void showPaused() {
        this.bufferingIndicator.setVisibility(GONE);
    }

    public void showPausedAfterBuffering() {
        this.bufferingIndicator.setVisibility(GONE);
    }

    public void showBuffering() {
        this.bufferingIndicator.setVisibility(VISIBLE);
    }

    public void showCompleted() {
        this.bufferingIndicator.setVisibility(GONE);
    }
}
