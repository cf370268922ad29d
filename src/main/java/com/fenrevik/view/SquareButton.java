/*
 * Makes an image button square by measuring its height with the width's rule.
 */
package com.fenrevik.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button as tall as it is wide.
 */
public class SquareButton extends AppCompatImageButton {
    public SquareButton(Context context) {
        super(context);
    }

    public SquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec goes in for both sizes, so an exact width of 120 px also fixes the height
        // at 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
