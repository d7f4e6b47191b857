/*
 * A pass-through map step: each emitted AuthBean is given to the presenter's handleAuthResult, and
 * the original object is emitted again.
 */
package app.login;

import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.modules.login.LoginPresenter;

import rx.functions.Func1;

public final class LoginAuthFunc implements Func1 {
    public final LoginPresenter presenter;

    public LoginAuthFunc(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        AuthBean authBean = (AuthBean) o;
        presenter.handleAuthResult(authBean);
        return o;
    }
}
