// Stand-in for mysnackbar's Prompt (com.trycatch.mysnackbar): the kind of a snack message, each with
// its background colour.
package com.trycatch.mysnackbar;

import android.graphics.Color;

public enum Prompt {
    SUCCESS(Color.rgb(0x2E, 0x9E, 0x5B)),
    ERROR(Color.rgb(0xD9, 0x3D, 0x3D)),
    WARNING(Color.rgb(0xE8, 0x8A, 0x1A));

    private final int mBackgroundColor;

    Prompt(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }
}
