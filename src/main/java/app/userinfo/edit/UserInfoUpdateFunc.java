/*
 * Reports each emitted update response to handleUpdateResult along with the update parameters held
 * from construction, then re-emits the response.
 */
package app.userinfo.edit;

import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoPresenter;

import rx.functions.Func1;

public final class UserInfoUpdateFunc implements Func1 {
    public final UserInfoPresenter presenter;
    public final UpdateUserInfoTaskParams params;

    public UserInfoUpdateFunc(UserInfoPresenter presenter, UpdateUserInfoTaskParams params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public Object call(Object o) {
        // No cast happens here, so an item of any type reaches the presenter without a
        // ClassCastException at this step.
        presenter.handleUpdateResult(params, o);
        return o;
    }
}
