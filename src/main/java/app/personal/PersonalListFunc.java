/*
 * Passes each emitted dynamic list, plus a flag and user id fixed at construction, to the
 * presenter's handleDynamicList and re-emits the list.
 */
package app.personal;

import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterPresenter;

import java.util.List;

import rx.functions.Func1;

public final class PersonalListFunc implements Func1 {
    public final PersonalCenterPresenter presenter;
    /**
     * Forwarded unchanged as the first argument of handleDynamicList on every call.
     */
    public final boolean flag;
    public final long userId;
    public PersonalListFunc(PersonalCenterPresenter presenter, boolean flag, long userId) {
        this.presenter = presenter;
        this.flag = flag;
        this.userId = userId;
    }

    @Override
    public Object call(Object o) {
        List dynamicBeanList = (List) o;
        presenter.handleDynamicList(flag,userId,dynamicBeanList);
        return dynamicBeanList;
    }
}
