/*
 * Lists top service users through DalmeRioListPresenter. initData asks the presenter for users.
 * convert binds each row and routes the follow button to the presenter and the row to the user's
 * personal page.
 */
package com.evratix.thinksnsplus.modules.dalmerio.list;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.home.message.MessageListFragment;
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 达人: the best rated service users, each with its follow button; a row opens the user's page.
 */
public class DalmeRioListFragment extends MessageListFragment<UserInfoBean> {
    /**
     * Created together with the fragment and holds it as its view, so the requests it starts
     * report back here.
     */
    private final DalmeRioListPresenter mListPresenter = new DalmeRioListPresenter(this);

    @Override
    protected void convert(ViewHolder holder, UserInfoBean user) {
        holder.setText(R.id.tv_name, user.getName());
        holder.setText(R.id.tv_content, user.getIntro());
        // The label follows isFollower, which the presenter sets when it merges in the followed
        // ids.
        holder.setText(R.id.tv_extra, getString(user.isFollower() ? R.string.followed : R.string.add_follow));
        // The listener is set on each bind, so a recycled row acts on its current user. A
        // successful follow makes the presenter refresh the items.
        holder.getView(R.id.tv_extra).setOnClickListener(v -> mListPresenter.handleUserFollow(user));
        holder.getConvertView().setOnClickListener(v -> PersonalCenterFragment.startToPersonalCenter(mActivity, user));
    }

    @Override
    public void initData() {
        mListPresenter.requestUsers();
    }
}
