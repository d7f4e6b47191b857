package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.login.LoginPresenter;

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
                        AuthBean authBean = AppApplication.getCurrentLoginAuth();
                        if (authBean != null) {
                            LoginPresenter.applyUserInfo(authBean, data);
                            AppApplication.setCurrentLoginAuth(authBean);
                        }
                        mRootView.updateUserInfo(data);
                    }
                }));
    }
}
