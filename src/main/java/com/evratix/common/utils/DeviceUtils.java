/*
 * Stateless static helpers for screen size, system bar heights, free storage, the soft keyboard,
 * the dialer and drawing a view into a bitmap. Each helper takes the context or view it needs as
 * an argument.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static int getDimenByName(Context context, String name) {
        // Looks up the dimen by name in the platform package. getIdentifier returns 0 when no such
        // resource exists, and the helper then returns 0.
        int resId = context.getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getStatuBarHeight(Context context) {
        return getDimenByName(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimenByName(context, "navigation_bar_height");
    }

    /**
     * Free space of the external storage in MB.
     */
    public static long getSDCardAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Blocks times block size gives bytes, computed in long. Integer division to MB truncates:
        // 1000 blocks of 4096 bytes is 4,096,000 bytes, which gives 3.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / (1024 * 1024);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the call is skipped in that case.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void openDial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets the call work from a non-activity context such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The visible top of the view (one screen width by its height, at most) drawn on white.
     */
    public static Bitmap captureWebViewTop(Context context, View webView) {
        // Falls back to the screen width when the view has not been laid out yet. Math.max(1, ...)
        // keeps createBitmap from getting a 0 size, which it rejects.
        int width = Math.max(1, webView.getWidth() > 0 ? webView.getWidth() : getScreenWidth(context));
        // A view that has not been laid out has height 0, which yields a 1-pixel-high bitmap.
        int height = Math.max(1, webView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill goes first so transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        return bitmap;
    }
}
