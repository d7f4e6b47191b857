/*
 * Combines three emitted values as an RxJava 1 Func3: two lists and a UserInfoBean go to
 * combineUserData, and only the UserInfoBean is emitted.
 */
package app.personal;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterPresenter;

import java.util.List;

import rx.functions.Func3;

public final class PersonalZipFunc implements Func3 {
    public final PersonalCenterPresenter presenter;

    public PersonalZipFunc(PersonalCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o, Object o2, Object o3) {

        // Argument order is fixed: the first two must be lists and the third a UserInfoBean, or
        // the casts throw ClassCastException.
        List taskListBeen = (List) o;
        List hotUserList = (List) o2;
        UserInfoBean userInfoBean = (UserInfoBean) o3;
        presenter.combineUserData(taskListBeen,hotUserList,userInfoBean);
        return userInfoBean;
    }
}
