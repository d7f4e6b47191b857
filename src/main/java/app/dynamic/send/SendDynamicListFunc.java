/*
 * Lets each emitted list of sent dynamics run through the presenter's handleSendList as a side
 * step, then passes the same list on unchanged.
 */
package app.dynamic.send;

import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicPresenter;

import java.util.List;

import rx.functions.Func1;

public final class SendDynamicListFunc implements Func1 {
    public final SendDynamicPresenter presenter;

    public SendDynamicListFunc(SendDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        List dynamicBeen = (List) o;
        presenter.handleSendList(dynamicBeen);
        return dynamicBeen;
    }
}
