package com.evratix.thinksnsplus.modules.home;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

public interface HomeContract {
    interface View extends IBaseView<Presenter> {
        /**
         * The kept login is no longer accepted by the server: the user logs in again.
         */
        void showLoginExpired();
    }

    interface Presenter extends IBasePresenter {
        /**
         * Loads what the app reads at start: the site configuration, and the kept login's user and
         * feed types brought up to date.
         */
        void refreshStartData();
    }
}
