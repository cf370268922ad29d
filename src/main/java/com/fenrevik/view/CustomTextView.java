/*
 * Adds nothing to AppCompatTextView; layout XML can inflate it through the constructor taking an
 * AttributeSet.
 */
package com.fenrevik.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view of the app's screens.
 */
public class CustomTextView extends androidx.appcompat.widget.AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
