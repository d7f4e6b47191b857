/*
 * Shows one user's post list inside the personal page's container and, when it is the all-posts
 * list (feed type 0), also drives that page's header. Its presenter is built by a Dagger component
 * in injectPresenter. onAttach reads the user from the arguments, and initData and onRefresh ask
 * the presenter for the user's data. The presenter answers through onUserInfoLoaded,
 * onUserInfoLoadError and updateUserFollowState, which are passed on to the parent when it
 * implements OnUserInfoChangeLisener. Header taps come back through onUserFollowClick,
 * onFollowClick and showTopBarMorePopWindow and go to the presenter.
 */
package com.evratix.thinksnsplus.modules.personal_center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment;
import com.evratix.thinksnsplus.modules.personal_center.container.OnUserInfoChangeLisener;
import com.evratix.thinksnsplus.modules.personal_center.container.PersonalCenterContainerFragment;

/**
 * A user's posts on the personal page (all of them, or with "feed_type" 2 the business ones). The
 * first page also loads the user's data into the page's header (its OnUserInfoChangeLisener
 * parent) and acts for the header's follow and more buttons.
 */
public class PersonalCenterFragment extends DynamicFragment implements PersonalCenterContract.View,
        PersonalCenterContainerFragment.RefreshListener {
    /**
     * Key under which startToPersonalCenter puts the user as a Parcelable and onAttach reads it
     * back from the arguments.
     */
    public static final String PERSONAL_CENTER_DATA = "personal_center_data";
    /**
     * Read by getFeedType as an int with default 0, so an absent key means the all-posts list,
     * which is also the list that loads the header.
     */
    public static final String BUNDLE_FEED_TYPE = "feed_type";

    /**
     * Starts as the user from the arguments, of which initData needs only the id. onUserInfoLoaded
     * replaces it with the loaded user, so the more popup then sees the loaded blacklist state.
     */
    private UserInfoBean mUserInfoBean;

    public static PersonalCenterFragment newInstance(Bundle bundle) {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the user's personal page.
     */
    public static void startToPersonalCenter(Context context, UserInfoBean userInfoBean) {
        // Passes no tab, so the page-type extra is stored as null.
        startToPersonalCenter(context, userInfoBean, null);
    }

    /**
     * Opens the user's personal page on a tab (PersonalCenterContainerFragment.TAB_POSITION_*).
     */
    public static void startToPersonalCenter(Context context, UserInfoBean userInfoBean, String pageType) {
        // Without a user id there is nothing to load, so the call does nothing instead of opening
        // an empty page; a null context also returns quietly.
        if (context == null || userInfoBean == null || userInfoBean.getUser_id() == null) {
            return;
        }
        Intent intent = new Intent(context, PersonalCenterActivity.class)
                .putExtra(PERSONAL_CENTER_DATA, (android.os.Parcelable) userInfoBean)
                .putExtra(PersonalCenterContainerFragment.BUNDLE_PAGE_TYPE, pageType);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the Application; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void injectPresenter() {
        // Builds a new component for each fragment. The module hands this fragment to the
        // presenter as its view, and the app component supplies repositories such as
        // TaskRepository.
        DaggerPersonalCenterPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .personalCenterPresenterModule(new PersonalCenterPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the arguments were set through newInstance; without them this line fails with a
        // null pointer.
        mUserInfoBean = getArguments().getParcelable(PERSONAL_CENTER_DATA);
        // Comment clicks go to the parent only when it implements OnCommentClickListener;
        // otherwise the inherited field is left as it is.
        if (getParentFragment() instanceof OnCommentClickListener) {
            mOnCommentClickListener = (OnCommentClickListener) getParentFragment();
        }
    }

    private PersonalCenterContract.Presenter presenter() {
        return (PersonalCenterContract.Presenter) mPresenter;
    }

    /**
     * Looked up on every call rather than cached. A missing parent, or one that is not a header,
     * gives null, and each caller then skips the header update.
     */
    private OnUserInfoChangeLisener header() {
        return getParentFragment() instanceof OnUserInfoChangeLisener ? (OnUserInfoChangeLisener) getParentFragment() : null;
    }

    /**
     * Only the all-posts list (feed type 0) owns the header, so a business list (feed type 2) on
     * the same page does not load the user a second time.
     */
    private boolean isFirstPage() {
        return getFeedType() == 0;
    }

    @Override
    public void initData() {
        super.initData();
        if (isFirstPage()) {
            // startToPersonalCenter checked the id for null before the page opened; here it is
            // unboxed to the long parameter.
            presenter().requestUserInfo(mUserInfoBean.getUser_id());
        }
    }

    @Override
    public boolean isRefreshEnable() {
        // Pull to refresh is off for this list; refreshing comes from the container's header
        // through onRefresh instead.
        return false;
    }

    @Override
    public String getDynamicType() {
        return "users";
    }

    @Override
    public UserInfoBean getUserInfo() {
        return mUserInfoBean;
    }

    @Override
    public long getFeedType() {
        // Stored with putInt but returned as a long so it can go straight into the presenter's
        // query map. For example, 2 puts feed_type=2 there, and 0 leaves the key out.
        return getArguments().getInt(BUNDLE_FEED_TYPE, 0);
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean, boolean showGoods) {
        // Stored even when there is no header, so later blacklist toggles and refreshes use the
        // loaded user.
        mUserInfoBean = userInfoBean;
        if (header() == null) {
            return;
        }
        // The known tab is never asked for from here (showKnown is false); goods follow the
        // presenter's commodity-count check.
        header().onUserInfoUpdate(userInfoBean, showGoods, false);
        header().upDateUserFollowState(userInfoBean);
        // For a deleted account the parent is cast straight to the container, because
        // showDeletedView is not part of OnUserInfoChangeLisener.
        if (userInfoBean.getHas_deleted()) {
            ((PersonalCenterContainerFragment) getParentFragment()).showDeletedView();
        }
    }

    @Override
    public void onUserInfoLoadError() {
        if (header() != null) {
            header().onLoadError();
        }
    }

    @Override
    public void updateUserFollowState(UserInfoBean userInfoBean) {
        if (header() != null) {
            header().upDateUserFollowState(userInfoBean);
        }
    }

    @Override
    public void showTopBarMorePopWindow() {
        // On one's own page the popup is not shown.
        if (mUserInfoBean.getUser_id() == AppApplication.getMyUserId()) {
            return;
        }
        // The label follows the current blacklist state: a blacked user offers removal, anyone
        // else offers adding, and a null state counts as not blacked. Confirming calls
        // handleUserBlack with this same bean, which the presenter flips on success.
        showDeleteTipPopupWindow(getString(Boolean.TRUE.equals(mUserInfoBean.getBlacked()) ? R.string.personal_remove_blacklist
                : R.string.ts_blacklist), () -> presenter().handleUserBlack(mUserInfoBean), true);
    }

    @Override
    public void onFollowClick(android.view.View view, CircleListBean circle) {
        presenter().handleCircleFollow(circle);
    }

    @Override
    public void onUserFollowClick(android.view.View view, UserInfoBean userInfoBean) {
        presenter().handleUserFollow(userInfoBean);
    }

    /**
     * Pulled from the header: the posts again, and on the first page the user's data.
     */
    @Override
    public void onRefresh() {
        // Reloads the posts first and then, for the all-posts list only, the header data; the two
        // requests run independently.
        getNewDataFromNet();
        if (isFirstPage()) {
            presenter().requestUserInfo(mUserInfoBean.getUser_id());
        }
    }

    @Override
    public void setLoadingViewHolderClick() {
        super.setLoadingViewHolderClick();
        // Tapping the loading or error placeholder retries the same way as a header refresh,
        // including the user's data.
        onRefresh();
    }
}
