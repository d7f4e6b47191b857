/*
 * Fetches the current user's conversations from the repository, maps them through
 * MessageConversationFunc and gives the resulting list to the fragment, or shows the failure
 * message. The subscription goes to addSubscrebe. handleConversationList sorts a list in place by
 * update time, largest string first.
 */
package com.evratix.thinksnsplus.modules.home.message.messagelist;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.MessageConversationBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import java.util.Collections;
import java.util.List;

import app.message.conversation.MessageConversationFunc;

/**
 * The current user's conversations for the message screen, through MessageConversationFunc.
 */
public class MessageConversationPresenter extends AppBasePresenter<MessageConversationFragment> {
    private final MessageConversationFragment mView;
    private final BaseDynamicRepository mRepository = new BaseDynamicRepository(AppApplication.getAppComponent().serviceManager());

    public MessageConversationPresenter(MessageConversationFragment view) {
        super(view);
        mView = view;
        // The screen keeps this presenter and ends its requests when it is destroyed.
        setupListeners();
    }

    @SuppressWarnings("unchecked")
    public void requestConversations() {
        // The mapped result arrives typed as Object, so onSuccess casts it to the list; the
        // suppression covers that unchecked cast.
        addSubscrebe(mRepository.getConversations().map(MessageConversationFunc.INSTANCE).subscribe(new BaseSubscribeForV2<Object>() {
            @Override
            protected void onSuccess(Object data) {
                mView.showItems((List<MessageConversationBean>) data);
            }

            @Override
            protected void onFailure(String message, int code) {
                mView.showMessage(message);
            }
        }));
    }

    /**
     * Puts the conversations in place, the one with the latest message first.
     */
    public static void handleConversationList(List<MessageConversationBean> conversations) {
        // Compares b to a, so the greater string comes first: "12:30" sorts ahead of "09:15".
        // Strings compare character by character, so this means newest first only while every time
        // has the same fixed layout. A missing time becomes the text "null", which sorts ahead of
        // digits.
        Collections.sort(conversations, (a, b) -> String.valueOf(b.getUpdated_at()).compareTo(String.valueOf(a.getUpdated_at())));
    }
}
