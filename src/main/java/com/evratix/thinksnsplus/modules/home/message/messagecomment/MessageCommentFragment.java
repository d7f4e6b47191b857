package com.evratix.thinksnsplus.modules.home.message.messagecomment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.UserNoticeContainerBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The message screen's comments: who commented on the user's posts, and what.
 */
public class MessageCommentFragment extends TSFragment {
    private final MessageCommentPresenter mCommentPresenter = new MessageCommentPresenter(this);
    private final List<DynamicCommentBean> mComments = new ArrayList<>();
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
        mAdapter = new CommonAdapter<DynamicCommentBean>(getContext(), R.layout.item_message_list, mComments) {
            @Override
            protected void convert(ViewHolder holder, DynamicCommentBean comment, int position) {
                holder.setText(R.id.tv_name, comment.getUserInfoBean() == null ? "" : comment.getUserInfoBean().getName());
                holder.setText(R.id.tv_content, comment.getBody());
                holder.setText(R.id.tv_extra, "");
            }
        };
        list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mCommentPresenter.requestComments();
    }

    public void showNotices(UserNoticeContainerBean notices) {
        mComments.clear();
        mComments.addAll(notices.getComments());
        mAdapter.notifyDataSetChanged();
    }
}
