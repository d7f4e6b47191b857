/*
 * Merges each emitted list into the AuthBean given at construction by calling the presenter
 * instance's mergeAuthList.
 */
package app.login;

import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.modules.login.LoginPresenter;

import java.util.List;

import rx.functions.Func1;

public final class LoginAuthMergeFunc implements Func1 {
    public final LoginPresenter presenter;
    public final AuthBean authBean;

    public LoginAuthMergeFunc(LoginPresenter presenter, AuthBean authBean) {
        this.presenter = presenter;
        this.authBean = authBean;
    }

    @Override
    public Object call(Object o) {
        List infoInroBeanList = (List) o;
        presenter.mergeAuthList(authBean, infoInroBeanList);
        // Emits the captured AuthBean rather than the list, so downstream receives the same bean
        // for every list that arrives.
        return authBean;
    }
}
