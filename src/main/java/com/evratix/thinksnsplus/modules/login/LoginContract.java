package com.evratix.thinksnsplus.modules.login;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

public interface LoginContract {
    interface View extends IBaseView<Presenter> {
        /**
         * A login request is on its way: the button waits.
         */
        void setLogining();

        /**
         * The login ended: on success the home screen opens, else the form can be sent again.
         */
        void setLoginState(boolean success);

        /**
         * Shows why the login was refused, e.g. the server's message.
         */
        void showErrorTips(String message);
    }

    interface Presenter extends IBasePresenter {
        void login(String account, String password);
    }
}
