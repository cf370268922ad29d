/*
 * Makes a FrameLayout square by measuring it, and its children, against the width's spec alone.
 */
package com.fenrevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame as tall as it is wide.
 */
public class SquareLayout extends FrameLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width of 300 px yields a 300 by 300 px frame, whatever the parent offered for
        // the height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
