/*
 * Presents the coins page. It asks the user repository for the score and for today's check-in, and
 * it performs the check-in. Check-in answers go through CheckInRuleFunc, which gets the single
 * mCheckIn instance, and the view is always given that same instance rather than the answer
 * itself. After a successful check-in the score is loaded again, so the new points are shown and
 * kept in the login.
 */
package com.evratix.thinksnsplus.modules.wallet.coins.rule;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.CheckInBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import javax.inject.Inject;

import app.wallet.coins.rule.CheckInRuleFunc;

public class CoinsObtainRulePresenter extends AppBasePresenter<CoinsObtainRuleContract.View> implements CoinsObtainRuleContract.Presenter {
    /**
     * Today's check-in state as shown; a check-in's answer is merged into it.
     */
    private final CheckInBean mCheckIn = new CheckInBean();

    @Inject
    public CoinsObtainRulePresenter(CoinsObtainRuleContract.View rootView) {
        super(rootView);
    }

    /**
     * Writes the server's answer into the check-in state that the page shows.
     */
    public static void mergeCheckIn(CheckInBean checkIn, CheckInBean update) {
        checkIn.setChecked_in(update.getChecked_in());
        checkIn.setCheckin_count(update.getCheckin_count());
        checkIn.setAttach_balance(update.getAttach_balance());
    }

    @Override
    public void requestData() {
        requestScore();
        addSubscrebe(getUserInfoRepository().getCheckIn()
                .map(new CheckInRuleFunc(mCheckIn))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        mRootView.updateCheckIn(mCheckIn);
                    }
                }));
    }

    @Override
    public void checkIn() {
        // On success the view is given mCheckIn. The success message shows attach_balance cast to
        // int, and the score is fetched again because the check-in may have changed it.
        addSubscrebe(getUserInfoRepository().checkIn()
                .map(new CheckInRuleFunc(mCheckIn))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        mRootView.updateCheckIn(mCheckIn);
                        mRootView.showSnackSuccessMessage(mContext.getString(R.string.check_in_success, (int) mCheckIn.getAttach_balance()));
                        requestScore();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Only the server's message is shown. Exceptions fall to the base
                        // subscriber's handling.
                        mRootView.showSnackErrorMessage(message);
                    }
                }));
    }

    /**
     * The score from the server, kept with the login too.
     */
    private void requestScore() {
        addSubscrebe(getUserInfoRepository().getCurrentLoginUserInfo()
                .subscribe(new BaseSubscribeForV2<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        keepLoginUser(data);
                        mRootView.updateScore(data.getCurrency() == null ? 0 : data.getCurrency().getSum());
                    }
                }));
    }
}
