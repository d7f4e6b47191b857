package com.evratix.thinksnsplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of a user's circles on the mine tab and the personal page. Circles lie outside this part
 * of the app, so it stays an empty row.
 */
public class MineCircleView extends LinearLayout {
    public MineCircleView(Context context) {
        super(context);
    }

    public MineCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
