/*
 * Red-dot counter: setBadgeCount writes the number, caps it at "99+" and hides the view unless the
 * count is above 0.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.evratix.thinksnsplus.R;

/**
 * A count in a red dot: hidden at 0, "99+" above 99.
 */
public class BadgeView extends AppCompatTextView {
    public static final int MAX_COUNT = 99;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setBackgroundResource(R.drawable.ts_shape_badge);
        // Starts hidden, because count 0 sets GONE.
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        // 150 shows "99+" and 99 shows "99"; 0 or a negative count still sets its text, but GONE
        // hides it.
        setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
