package com.evratix.common.utils;

import android.graphics.Paint;

public class TextViewUtils {
    private TextViewUtils() {
    }

    /**
     * Width in pixels that the text takes with the given paint.
     */
    public static int getTextWith(String text, Paint paint) {
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }
}
