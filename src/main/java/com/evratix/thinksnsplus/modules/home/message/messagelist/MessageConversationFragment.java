/*
 * Fills each conversation row with the other user's name, the last message and a third text that
 * shows the unread count when it is above zero and the update time otherwise. Tapping a row that
 * has a user opens the chat with that user's id.
 */
package com.evratix.thinksnsplus.modules.home.message.messagelist;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.MessageConversationBean;
import com.evratix.thinksnsplus.modules.chat.ChatActivity;
import com.evratix.thinksnsplus.modules.home.message.MessageListFragment;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The message screen's conversations: whom with, the last message, the unread count; a row opens
 * the chat.
 */
public class MessageConversationFragment extends MessageListFragment<MessageConversationBean> {
    private final MessageConversationPresenter mConversationPresenter = new MessageConversationPresenter(this);

    @Override
    protected void convert(ViewHolder holder, MessageConversationBean conversation) {
        holder.setText(R.id.tv_name, conversation.getUser() == null ? "" : conversation.getUser().getName());
        holder.setText(R.id.tv_content, conversation.getLast_message());
        // For example, an unread count of 3 shows message_unread_count formatted with 3, while a
        // count of 0 shows getUpdated_at as it is.
        holder.setText(R.id.tv_extra, conversation.getUnread_count() > 0
                ? getString(R.string.message_unread_count, conversation.getUnread_count()) : conversation.getUpdated_at());
        holder.getConvertView().setOnClickListener(v -> {
            // Rows without a user still get a listener, but tapping them does nothing.
            if (conversation.getUser() != null) {
                // The user id is passed as text, built from getUser_id by String.valueOf.
                ChatActivity.startChatActivity(mActivity, String.valueOf(conversation.getUser().getUser_id()), 1);
            }
        });
    }

    @Override
    public void initData() {
        mConversationPresenter.requestConversations();
    }
}
