/*
 * Fills the UserNoticeContainerBean given at construction from each emitted list through a static
 * presenter helper and emits that container.
 */
package app.message.comment;

import com.evratix.thinksnsplus.data.beans.UserNoticeContainerBean;
import com.evratix.thinksnsplus.modules.home.message.messagecomment.MessageCommentPresenter;

import java.util.List;

import rx.functions.Func1;

public final class MessageCommentFunc implements Func1 {
    public final UserNoticeContainerBean container;

    public MessageCommentFunc(UserNoticeContainerBean container) {

        this.container = container;
    }

    @Override
    public Object call(Object o) {
        List beanList = (List) o;
        MessageCommentPresenter.fillNoticeContainer(container, beanList);
        // The same container is returned on every call, so each emission refers to one shared
        // object.
        return container;
    }

}
