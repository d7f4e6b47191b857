/*
 * Forwards each emitted UploadTaskResult to handleUploadResult with the name string fixed at
 * construction and re-emits the result.
 */
package app.userinfo.edit;

import com.evratix.thinksnsplus.data.beans.UploadTaskResult;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoPresenter;

import rx.functions.Func1;

public final class UserInfoUploadFunc implements Func1 {
    public final UserInfoPresenter presenter;
    /**
     * Passed as the first argument of every handleUploadResult call, so one instance always
     * reports under the same name.
     */
    public final String name;

    public UserInfoUploadFunc(UserInfoPresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public Object call(Object o) {
        UploadTaskResult uploadTaskResult = (UploadTaskResult) o;
        presenter.handleUploadResult(name, uploadTaskResult);
        return uploadTaskResult;
    }
}
