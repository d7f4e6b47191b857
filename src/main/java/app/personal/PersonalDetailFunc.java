/*
 * Runs the personal-center presenter's handleDynamicDetail on each emitted BaseJsonV2 together
 * with the detail bean held from construction, then re-emits the response unchanged.
 */
package app.personal;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterPresenter;

import rx.functions.Func1;

public final class PersonalDetailFunc implements Func1 {
    public final PersonalCenterPresenter presenter;
    public final DynamicDetailBean detail;

    public PersonalDetailFunc (PersonalCenterPresenter presenter, DynamicDetailBean detail){
        this.presenter = presenter;
        this.detail = detail;
    }

    @Override
    public Object call(Object o) {
        BaseJsonV2 commentData = (BaseJsonV2) o;
        presenter.handleDynamicDetail(detail,commentData);
        // The response is returned, not the detail bean, so the stream's item type stays
        // BaseJsonV2.
        return commentData;
    }
}
