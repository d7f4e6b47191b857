package com.evratix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Unit conversions. Money is held in fen (1 yuan = 100 fen); the app's points ("currency") convert
 * to fen through the recharge ratio, the number of points one fen buys.
 */
public class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Fen to yuan, two decimals: 12345 gives 123.45.
     */
    public static double fen2yuan(long fen) {
        return BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double fen2yuan(int fen) {
        return fen2yuan((long) fen);
    }

    public static double fen2yuan(double fen) {
        return BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Fen as text ("12345", "-20.5"); empty or unreadable text counts as 0.
     */
    public static double fen2yuan(String fen) {
        return fen2yuan(parse(fen));
    }

    public static double fen2yuanD(long fen) {
        return fen2yuan(fen);
    }

    public static double fen2yuanD(String fen) {
        return fen2yuan(fen);
    }

    /**
     * Yuan to fen, rounded: 123.456 gives 12346.
     */
    public static int yuan2fen(double yuan) {
        return (int) yuan2fenLong(yuan);
    }

    public static long yuan2fenLong(double yuan) {
        return BigDecimal.valueOf(yuan).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * Points to yuan at the recharge ratio (points per fen): 200 points at ratio 1 give 2.0.
     */
    public static double currency2Yuan(double currency, double ratio) {
        if (ratio <= 0) {
            ratio = 1;
        }
        return BigDecimal.valueOf(currency).divide(BigDecimal.valueOf(ratio).multiply(BigDecimal.valueOf(100)), 2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double currency2Yuan(String currency, double ratio) {
        return currency2Yuan(parse(currency), ratio);
    }

    private static double parse(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Counts for display: below 10000 as they are, then "1.2万", "3.5亿".
     */
    public static String numberConvert(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        if (number < 100000000) {
            return BigDecimal.valueOf(number).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
        }
        return BigDecimal.valueOf(number).divide(BigDecimal.valueOf(100000000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "亿";
    }

    public static String numberConvert(int number) {
        return numberConvert((long) number);
    }

    /**
     * The drawable as a bitmap on a white background, for sharing; the fallback image is used when
     * the drawable is null or empty.
     */
    public static Bitmap drawable2BitmapWithWhiteBg(Context context, Drawable drawable, @DrawableRes int defaultRes) {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            drawable = ContextCompat.getDrawable(context, defaultRes);
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(source, 0, 0, null);
            return result;
        }
        int width = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicWidth());
        int height = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return result;
    }

    public static void stringLinkConvert(TextView textView, List<Link> links) {
        stringLinkConvert(textView, links, true);
    }

    /**
     * Applies the links to the text view's text. With clickable false, the links are styled but
     * the text view takes no link touches.
     */
    public static void stringLinkConvert(TextView textView, List<Link> links, boolean clickable) {
        if (textView == null || links == null || links.isEmpty()) {
            return;
        }
        if (clickable) {
            LinkBuilder.on(textView).addLinks(links).build();
        } else {
            textView.setText(LinkBuilder.from(textView.getContext(), textView.getText().toString()).addLinks(links).build());
        }
    }
}
