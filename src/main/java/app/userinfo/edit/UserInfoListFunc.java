/*
 * A pass-through step that hands each emitted list to the presenter's handleInfoList and re-emits
 * that same list object.
 */
package app.userinfo.edit;

import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoPresenter;

import java.util.List;

import rx.functions.Func1;

public final class UserInfoListFunc implements Func1 {
    public final UserInfoPresenter presenter;

    public UserInfoListFunc(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        List infoInroBeanList = (List) o;
        presenter.handleInfoList(infoInroBeanList);
        return infoInroBeanList;
    }
}
