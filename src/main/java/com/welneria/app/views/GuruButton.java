package com.welneria.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button view; constructors mirror AppCompatButton so it can be inflated from XML.
 */
public class GuruButton extends AppCompatButton {
    public GuruButton(Context context) {
        super(context);
    }

    public GuruButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuruButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
