package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

/**
 * The mine tab: the logged-in user's data and the entries to the user's own screens.
 */
public interface MineContract {
    interface View extends IBaseView<Presenter> {
        void updateUserInfo(UserInfoBean userInfoBean);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Loads the logged-in user from the server, keeps it with the login and shows it.
         */
        void getUserInfoFromServer();
    }
}
