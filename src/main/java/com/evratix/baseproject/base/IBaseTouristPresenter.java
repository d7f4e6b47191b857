package com.evratix.baseproject.base;

import com.evratix.common.mvp.i.IBasePresenter;

/**
 * A presenter of a screen that a visitor who has not logged in may open: the site configuration
 * and the points ("currency") rules come with it. AppBasePresenter implements all of it.
 */
public interface IBaseTouristPresenter extends IBasePresenter {

    SystemConfigBean getSystemConfigBean();

    /**
     * What the site calls its points.
     */
    String getGoldName();

    /**
     * Points per fen, from the site configuration (1 when it has none).
     */
    double getRechargeRatio();

    /**
     * Points to fen at the recharge ratio, rounded down.
     */
    long currency2Fen(long currency);

    /**
     * Fen to points at the recharge ratio, rounded down.
     */
    long fen2Currency(long fen);

    /**
     * True, after telling the user to log in, when nobody is logged in: the caller then stops.
     */
    boolean handleTouristControl();

    /**
     * Whether payment may be offered on this screen.
     */
    boolean isPayEnabled();

    /**
     * Whether the screen's data may be requested before the screen is shown.
     */
    boolean isPreloadEnabled();
}
