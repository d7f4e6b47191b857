package com.evratix.common.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colours of the app's theme, read without a context at hand. TSActivity sets the context once.
 */
public class SkinUtils {
    private static Context sContext;

    private SkinUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(sContext, colorRes);
    }
}
