/*
 * Turns a presenter call into an RxJava 1 map step: the detail bean fixed at construction and each
 * emitted BaseJsonV2 go to handleDynamicDetail, and the response passes through unchanged.
 */
package app.dynamic.list;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.modules.dynamic.list.BaseDynamicPresenter;

import rx.functions.Func1;

public final class DynamicDetailBindFunc implements Func1 {
    public final BaseDynamicPresenter presenter;
    public final DynamicDetailBean dynamicDetail;

    public DynamicDetailBindFunc(BaseDynamicPresenter presenter, DynamicDetailBean dynamicDetail) {
        this.presenter = presenter;
        this.dynamicDetail = dynamicDetail;
    }

    @Override
    public Object call(Object o) {
        // A value of any other type fails this cast with ClassCastException before the presenter
        // runs.
        BaseJsonV2 baseJsonV2 = (BaseJsonV2) o;
        presenter.handleDynamicDetail(dynamicDetail, baseJsonV2);
        return baseJsonV2;
    }
}
