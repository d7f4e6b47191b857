// Stand-in for mysnackbar's ScreenUtil (com.trycatch.mysnackbar): tells whether the screen shows a
// navigation bar, i.e. whether the display's real size is larger than the size left to the app.
package com.trycatch.mysnackbar;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenUtil {
    public static boolean isNavigationBarExist(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }
}
