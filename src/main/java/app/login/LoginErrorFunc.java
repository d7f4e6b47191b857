/*
 * A stateless, shared Func1 for error streams that passes each Throwable to a static
 * LoginPresenter handler.
 */
package app.login;

import com.evratix.thinksnsplus.modules.login.LoginPresenter;

import rx.functions.Func1;

/**
 * @Describe 登录错误处理
 */
public final class LoginErrorFunc implements Func1 {

    @Override
    public Object call(Object o) {
        Throwable throwable = (Throwable) o;
        LoginPresenter.handleLoginError(throwable);
        // Returns null for every error, so whatever consumes the result gets null rather than the
        // Throwable.
        return null;
    }

    public static final LoginErrorFunc INSTANCE = new LoginErrorFunc();
}
