/*
 * Copies an emitted UserInfoBean into the fixed AuthBean through LoginPresenter.applyUserInfo,
 * then emits the AuthBean, changing the stream item from user info to auth data.
 */
package app.login;

import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.login.LoginPresenter;

import rx.functions.Func1;

public final class LoginUserInfoFunc implements Func1 {
    public final AuthBean authBean;

    public LoginUserInfoFunc(AuthBean authBean) {
        this.authBean = authBean;
    }

    @Override
    public Object call(Object o) {
        UserInfoBean userInfoBean = (UserInfoBean) o;
        LoginPresenter.applyUserInfo(authBean, userInfoBean);
        return authBean;
    }
}
