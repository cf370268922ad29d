/*
 * Adds nothing to AppCompatButton; the constructor taking an AttributeSet is the one layout
 * inflation calls.
 */
package com.fenrevik.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text button of the app's screens.
 */
public class CustomButton extends androidx.appcompat.widget.AppCompatButton {
    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
