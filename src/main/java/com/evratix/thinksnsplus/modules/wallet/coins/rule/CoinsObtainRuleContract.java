package com.evratix.thinksnsplus.modules.wallet.coins.rule;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.CheckInBean;

/**
 * The coins page: the user's score and how to obtain more, the daily check-in.
 */
public interface CoinsObtainRuleContract {
    interface View extends IBaseView<Presenter> {
        void updateScore(long score);

        void updateCheckIn(CheckInBean checkIn);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Loads the user's score and today's check-in state.
         */
        void requestData();

        /**
         * Checks in for today; the server refuses a second check-in on the same day.
         */
        void checkIn();
    }
}
