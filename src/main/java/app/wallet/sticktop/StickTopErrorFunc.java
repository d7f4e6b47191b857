/*
 * Hands each Throwable to the presenter's handleStickTopError and returns null for it, so the
 * consumer of this function gets null instead of the error.
 */
package app.wallet.sticktop;

import com.evratix.thinksnsplus.modules.wallet.sticktop.StickTopPresenter;

import rx.functions.Func1;

public final class StickTopErrorFunc implements Func1 {
    public final StickTopPresenter presenter;

    public StickTopErrorFunc(StickTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        Throwable throwable = (Throwable) o;
        presenter.handleStickTopError(throwable);
        return null;
    }
}
