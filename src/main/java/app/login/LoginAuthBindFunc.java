/*
 * Binds an emitted list into the AuthBean captured at construction through a static LoginPresenter
 * helper, then emits that AuthBean instead of the list, changing the stream's item type.
 */
package app.login;

import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.modules.login.LoginPresenter;

import java.util.List;

import rx.functions.Func1;

public final class LoginAuthBindFunc implements Func1 {
    public final AuthBean authBean;

    public LoginAuthBindFunc(AuthBean authBean) {
        this.authBean = authBean;
    }

    @Override
    public Object call(Object o) {
        List userInfoInroBeanList = (List) o;
        LoginPresenter.bindAuthList(authBean,userInfoInroBeanList);
        return authBean;
    }
}
