/*
 * Loads the current login user's info from the server and, on success, stores it as the login user
 * and then draws it on the view. The subscription is handed to addSubscrebe; this class gives no
 * failure handling of its own.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import javax.inject.Inject;

public class MinePresenter extends AppBasePresenter<MineContract.View> implements MineContract.Presenter {

    @Inject
    public MinePresenter(MineContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getUserInfoFromServer() {
        addSubscrebe(getUserInfoRepository().getCurrentLoginUserInfo()
                .subscribe(new BaseSubscribeForV2<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        // Stored before the redraw, so the kept login already holds the new data
                        // when the view updates.
                        keepLoginUser(data);
                        mRootView.updateUserInfo(data);
                    }
                }));
    }
}
