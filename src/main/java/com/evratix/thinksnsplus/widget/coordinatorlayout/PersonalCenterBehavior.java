package com.evratix.thinksnsplus.widget.coordinatorlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The personal page's app bar: the home tab's pull-to-refresh and scroll colours (MainBehavior),
 * told in the page's terms; the refresh shows (onRefreshShow) as it starts.
 */
public class PersonalCenterBehavior extends MainBehavior {

    public PersonalCenterBehavior() {
    }

    public PersonalCenterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshChangeListener(onRefreshChangeListener listener) {
        setOnRefreshChangeListener(new MainBehavior.onRefreshChangeListener() {
            @Override
            public void doRefresh() {
                listener.onRefreshShow();
                listener.doRefresh();
            }

            @Override
            public void stopRefresh() {
                listener.stopRefresh();
            }

            @Override
            public void alphaChange(float offset, int titleColor, int themeColor, int status) {
                listener.alphaChange(offset, titleColor, themeColor, Color.WHITE);
            }
        });
    }

    /**
     * Hears the page's pull-to-refresh and how far the header scrolled away.
     */
    public interface onRefreshChangeListener {
        void doRefresh();

        void stopRefresh();

        void onRefreshShow();

        void alphaChange(float percent, int titleColor, int colorPrimary, int colorWhite);
    }
}
