/*
 * Loads drawables sized to their intrinsic bounds for use as compound drawables, optionally
 * tinted, and reads the screen width. The tinting path loads through the untinted loader, then
 * mutates and wraps the result before setting the tint.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class UIUtils {
    private UIUtils() {
    }

    /**
     * A drawable with its bounds set to its intrinsic size, ready for setCompoundDrawables.
     */
    public static Drawable getCompoundDrawables(Context context, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // Without bounds, a drawable passed to setCompoundDrawables draws with zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Like getCompoundDrawables, tinted with the colour.
     */
    public static Drawable getCompoundDrawables(Context context, @DrawableRes int resId, @ColorInt int color) {
        return tintCompoundDrawables(context, resId, color);
    }

    public static Drawable tintCompoundDrawables(Context context, @DrawableRes int resId, @ColorInt int color) {
        Drawable drawable = getCompoundDrawables(context, resId);
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static int getWindowWidth(Context context) {
        // Width in pixels from the current display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
