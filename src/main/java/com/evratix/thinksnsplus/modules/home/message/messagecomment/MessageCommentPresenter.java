package com.evratix.thinksnsplus.modules.home.message.messagecomment;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.UserNoticeContainerBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import java.util.List;

import app.message.comment.MessageCommentFunc;

/**
 * The comments others left on the current user's posts, kept in one notice container that each
 * load fills again (MessageCommentFunc).
 */
public class MessageCommentPresenter extends AppBasePresenter<MessageCommentFragment> {
    private final MessageCommentFragment mView;
    private final BaseDynamicRepository mRepository = new BaseDynamicRepository(AppApplication.getAppComponent().serviceManager());
    private final UserNoticeContainerBean mNoticeContainer = new UserNoticeContainerBean();

    public MessageCommentPresenter(MessageCommentFragment view) {
        super(view);
        mView = view;
        // The screen keeps this presenter and ends its requests when it is destroyed.
        setupListeners();
    }

    @SuppressWarnings("unchecked")
    public void requestComments() {
        addSubscrebe(mRepository.getReceivedComments().map(new MessageCommentFunc(mNoticeContainer)).subscribe(new BaseSubscribeForV2<Object>() {
            @Override
            protected void onSuccess(Object data) {
                mView.showItems(((UserNoticeContainerBean) data).getComments());
            }

            @Override
            protected void onFailure(String message, int code) {
                mView.showMessage(message);
            }
        }));
    }

    /**
     * The container holds the comments loaded last, and their count, in place of those before.
     */
    public static void fillNoticeContainer(UserNoticeContainerBean container, List<DynamicCommentBean> comments) {
        container.getComments().clear();
        container.getComments().addAll(comments);
        container.setCount(comments.size());
    }
}
