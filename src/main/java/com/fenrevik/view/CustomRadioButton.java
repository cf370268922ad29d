/*
 * Adds nothing to AppCompatRadioButton; the AttributeSet constructor is the one layout inflation
 * calls, so XML can use it.
 */
package com.fenrevik.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A radio button of the app's screens.
 */
public class CustomRadioButton extends androidx.appcompat.widget.AppCompatRadioButton {
    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
