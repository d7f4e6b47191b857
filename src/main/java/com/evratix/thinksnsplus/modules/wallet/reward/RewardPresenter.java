package com.evratix.thinksnsplus.modules.wallet.reward;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import app.wallet.reward.RewardFunc;
import rx.Observable;

/**
 * Rewards: the server takes the gifts' points from the payer and answers the payer; the payer's
 * points left are kept in the login (handleRewardResult), then the chain goes on with what the
 * screen needs to tell of the reward.
 */
public final class RewardPresenter {

    private RewardPresenter() {
    }

    @SuppressWarnings("unchecked")
    public static <R> Observable<R> reward(Observable<UserInfoBean> request, Observable<R> then) {
        return request.flatMap(new RewardFunc(then));
    }

    /**
     * The payer's answer (a UserInfoBean) updates the logged-in user's points.
     */
    public static void handleRewardResult(Observable observable, Object o) {
        AuthBean auth = AppApplication.getCurrentLoginAuth();
        if (auth != null && auth.getUser() != null && o instanceof UserInfoBean) {
            auth.getUser().setCurrency(((UserInfoBean) o).getCurrency());
            AppApplication.setCurrentLoginAuth(auth);
        }
    }
}
