package com.evratix.thinksnsplus.modules.home.message.messagelist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.MessageConversationBean;
import com.evratix.thinksnsplus.modules.chat.ChatActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The message screen's conversations: whom with, the last message, the unread count; a row opens
 * the chat.
 */
public class MessageConversationFragment extends TSFragment {
    private final List<MessageConversationBean> mConversations = new ArrayList<>();
    private final MessageConversationPresenter mConversationPresenter = new MessageConversationPresenter(this);
    private RecyclerView.Adapter mAdapter;

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        RecyclerView list = rootView.findViewById(R.id.rv_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonAdapter<MessageConversationBean>(getContext(), R.layout.item_message_list, mConversations) {
            @Override
            protected void convert(ViewHolder holder, MessageConversationBean conversation, int position) {
                holder.setText(R.id.tv_name, conversation.getUser() == null ? "" : conversation.getUser().getName());
                holder.setText(R.id.tv_content, conversation.getLast_message());
                holder.setText(R.id.tv_extra, conversation.getUnread_count() > 0
                        ? getString(R.string.message_unread_count, conversation.getUnread_count()) : conversation.getUpdated_at());
                holder.getConvertView().setOnClickListener(v -> {
                    if (conversation.getUser() != null) {
                        ChatActivity.startChatActivity(mActivity, String.valueOf(conversation.getUser().getUser_id()), 1);
                    }
                });
            }
        };
        list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mConversationPresenter.requestConversations();
    }

    public void showConversations(List<MessageConversationBean> conversations) {
        mConversations.clear();
        mConversations.addAll(conversations);
        mAdapter.notifyDataSetChanged();
    }
}
