package com.evratix.thinksnsplus.modules.dalmerio.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人: the best rated service users, each with its follow button; a row opens the user's page.
 */
public class DalmeRioListFragment extends TSFragment {
    private final List<UserInfoBean> mUsers = new ArrayList<>();
    private final DalmeRioListPresenter mListPresenter = new DalmeRioListPresenter(this);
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
        mAdapter = new CommonAdapter<UserInfoBean>(getContext(), R.layout.item_message_list, mUsers) {
            @Override
            protected void convert(ViewHolder holder, UserInfoBean user, int position) {
                holder.setText(R.id.tv_name, user.getName());
                holder.setText(R.id.tv_content, user.getIntro());
                holder.setText(R.id.tv_extra, getString(user.isFollower() ? R.string.followed : R.string.add_follow));
                holder.getView(R.id.tv_extra).setOnClickListener(v -> mListPresenter.handleUserFollow(user));
                holder.getConvertView().setOnClickListener(v -> PersonalCenterFragment.startToPersonalCenter(mActivity, user));
            }
        };
        list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mListPresenter.requestUsers();
    }

    public void showUsers(List<UserInfoBean> users) {
        mUsers.clear();
        mUsers.addAll(users);
        refreshUsers();
    }

    public void refreshUsers() {
        mAdapter.notifyDataSetChanged();
    }
}
