/*
 * Wraps the presenter's user-list merge as an RxJava 1 Func2 that casts both arguments to List,
 * calls mergeUserLists with them and passes its first argument on.
 */
package app.dalmerio.list;

import com.evratix.thinksnsplus.modules.dalmerio.list.DalmeRioListPresenter;

import java.util.List;

import rx.functions.Func2;

public final class DalmeRioMergeFunc implements Func2 {

    public final DalmeRioListPresenter presenter;

    public DalmeRioMergeFunc(DalmeRioListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o, Object o2) {
        List interestPeopleBeans = (List) o;
        List ids = (List) o2;
        presenter.mergeUserLists(interestPeopleBeans, ids);
        // The same first list object is returned, so any in-place change mergeUserLists makes to
        // it reaches downstream.
        return interestPeopleBeans;
    }
}
