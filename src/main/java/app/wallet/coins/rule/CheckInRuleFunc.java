/*
 * Merges each emitted CheckInBean into the one captured at construction through a static presenter
 * helper and emits the captured bean, not the new one.
 */
package app.wallet.coins.rule;

import com.evratix.thinksnsplus.data.beans.CheckInBean;
import com.evratix.thinksnsplus.modules.wallet.coins.rule.CoinsObtainRulePresenter;

import rx.functions.Func1;

public final class CheckInRuleFunc implements Func1 {
    public final CheckInBean checkIn;

    public CheckInRuleFunc(CheckInBean checkIn) {
        this.checkIn = checkIn;
    }

    @Override
    public Object call(Object o) {
        CheckInBean update = (CheckInBean) o;
        CoinsObtainRulePresenter.mergeCheckIn(checkIn, update);
        return checkIn;
    }
}
