/*
 * A shared, stateless Func0 that runs a static StickTopPresenter setup step and returns null on
 * each call.
 */
package app.wallet.sticktop;

import com.evratix.thinksnsplus.modules.wallet.sticktop.StickTopPresenter;

import rx.functions.Func0;

public final class StickTopInitFunc implements Func0 {
    @Override
    public Object call() {
        StickTopPresenter.prepareStickTop();
        return null;
    }

    public static final StickTopInitFunc INSTANCE = new StickTopInitFunc();
}
