/*
 * Feeds an emitted list into the fixed AuthBean through LoginPresenter.applyAuthList and emits the
 * AuthBean, so the stream switches from a list to that bean.
 */
package app.login;

import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.modules.login.LoginPresenter;

import java.util.List;

import rx.functions.Func1;

public final class LoginAuthListFunc implements Func1 {
    public final AuthBean authBean;

    public LoginAuthListFunc(AuthBean authBean) {
        this.authBean = authBean;
    }

    @Override
    public Object call(Object o) {
        List userInfoInroList = (List) o;
        LoginPresenter.applyAuthList(authBean, userInfoInroList);
        return authBean;
    }
}
