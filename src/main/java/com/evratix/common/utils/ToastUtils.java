/*
 * Shows short toasts through the application context, and skips a null context or empty text.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty text shows nothing.
 */
public class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        // Returning early also covers a null context, which the next line would otherwise
        // dereference.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
