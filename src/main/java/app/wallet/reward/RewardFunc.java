/*
 * Calls a static reward handler with the stored Observable and the emitted item, then emits the
 * stored Observable itself.
 */
package app.wallet.reward;

import com.evratix.thinksnsplus.modules.wallet.reward.RewardPresenter;

import rx.Observable;
import rx.functions.Func1;

public final class RewardFunc implements Func1 {
    public final Observable observable;

    public RewardFunc(Observable observable) {
        this.observable = observable;
    }

    @Override
    public Object call(Object o) {
        RewardPresenter.handleRewardResult(observable, o);
        return observable;
    }
}
