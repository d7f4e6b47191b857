/*
 * Shows, for each DynamicCommentBean, the commenter's name and the comment body, leaving the third
 * text empty. Loading starts in initData through a presenter created together with the fragment.
 */
package com.evratix.thinksnsplus.modules.home.message.messagecomment;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.modules.home.message.MessageListFragment;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The message screen's comments: who commented on the user's posts, and what.
 */
public class MessageCommentFragment extends MessageListFragment<DynamicCommentBean> {
    private final MessageCommentPresenter mCommentPresenter = new MessageCommentPresenter(this);

    @Override
    protected void convert(ViewHolder holder, DynamicCommentBean comment) {
        // A comment without user info shows an empty name instead of failing.
        holder.setText(R.id.tv_name, comment.getUserInfoBean() == null ? "" : comment.getUserInfoBean().getName());
        holder.setText(R.id.tv_content, comment.getBody());
        // Set on every bind so a reused row keeps no earlier text.
        holder.setText(R.id.tv_extra, "");
    }

    @Override
    public void initData() {
        mCommentPresenter.requestComments();
    }
}
