/*
 * Image view that puts a translucent black colour filter over its drawable while pressed and
 * clears it otherwise, driven by drawable state changes.
 */
package com.evratix.baseproject.widget.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that darkens while pressed.
 */
public class FilterImageView extends AppCompatImageView {
    /**
     * Black at alpha 0x55 out of 0xFF.
     */
    private static final int PRESSED_FILTER = Color.argb(0x55, 0, 0, 0);

    public FilterImageView(Context context) {
        this(context, null);
    }

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // SRC_ATOP tints only the image's opaque pixels; clearColorFilter in the other branch
            // also removes any filter set from outside.
            setColorFilter(PRESSED_FILTER, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
