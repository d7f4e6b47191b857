/*
 * Hosts a user's profile page: a collapsible header with the user's details above a tab pager
 * whose first page is a PersonalCenterFragment built from this fragment's own arguments.
 * onUserInfoUpdate receives the loaded user. On its first call it appends the optional
 * business-dynamic and goods tabs plus task, activity and question tabs, then binds the header;
 * later calls only rebind the header. Follow, more and circle-follow clicks are forwarded to that
 * first page. The PersonalCenterBehavior on the app bar drives pull-to-refresh of the current tab
 * and the toolbar colour as the header collapses. A DynamicCommentFragment is added on demand into
 * a bottom sheet, reused while attached, and removed once the sheet is hidden.
 */
package com.evratix.thinksnsplus.modules.personal_center.container;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jakewharton.rxbinding.view.RxView;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.utils.ColorPhrase;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.SkinUtils;
import com.evratix.common.utils.TextViewUtils;
import com.evratix.common.utils.UIUtils;
import com.evratix.commonconfig.utils.AndroidBug5497Workaround;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.R2;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.UserTagBean;
import com.evratix.thinksnsplus.modules.activities.list.ActivitiesListFragment;
import com.evratix.thinksnsplus.modules.chat.ChatActivity;
import com.evratix.thinksnsplus.modules.dynamic.comment.DynamicCommentFragment;
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment;
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterContract;
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment;
import com.evratix.thinksnsplus.modules.qa.list.QAListFragment;
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListFragment;
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;
import com.evratix.thinksnsplus.modules.task.list.TaskListFragment;
import com.evratix.thinksnsplus.modules.task.service.evaluation.ServiceEvaluationListFragment;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.widget.MineCircleView;
import com.evratix.thinksnsplus.widget.coordinatorlayout.PersonalCenterBehavior;
import com.evratix.thinksnsplus.widget.popwindow.TSShowImageListPop;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Describe 个人主页，包含个人信息，个人动态列表
 */
public  class PersonalCenterContainerFragment extends TSViewPagerFragment<IBasePresenter> implements    DynamicFragment.OnCommentClickListener, CommentFragment.OnCommentHideListener, OnUserInfoChangeLisener {

    /**
     * Argument key that onCreate reads into pageType; when its value equals TAB_POSITION_GOODS and
     * goods are shown, selectGoodsPage moves the pager to the goods tab after the tabs are built.
     */
    public static final String BUNDLE_PAGE_TYPE = "bundle_page_type";// 当前页面的数据源
    public static final String TAB_POSITION_GOODS = "tab_position_goods";// 商品 tab
    public static final String TAB_POSITION_DYNAMIC = "tab_position_dynamic";// 动态 tab

    @BindView(R2.id.al_appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R2.id.ll_coantinaer)
    public View headerContainerView;
    @BindView(R2.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R2.id.mine_mcv_view)
    public MineCircleView mMineCircleView;
    @BindView(R2.id.iv_head_icon)
    public UserAvatarView mIvHeadIcon;//头像
    @BindView(R2.id.iv_verify_icon)
    public ImageView mIvCertify;
    @BindView(R2.id.tv_verify)
    public TextView mTvCertify;
    @BindView(R2.id.tv_user_intro)
    public TextView mTvUserIntro;
    @BindView(R2.id.ll_user_tags)
    public LinearLayout mLlUserTags;
    @BindView(R2.id.ll_verify)
    public LinearLayout mLlCertify;
    @BindView(R2.id.ll_address)
    public LinearLayout mLlAddress;
    @BindView(R2.id.tv_service_level)
    public TextView mTvServiceLevel;
    @BindView(R2.id.tv_dynamic_count)
    public TextView mTvDynamicCount;
    @BindView(R2.id.ll_line)
    public View mLlineView;
    @BindView(R2.id.bt_follow)
    public TextView mBtFollow;
    @BindView(R2.id.bt_chat)
    public TextView mBtChat;
    @BindView(R2.id.v_top_empty)
    public View mHeaderTopEmpty;
    @BindView(R2.id.ll_chat_container)
    public View mLlChatContainer;



    @BindView(R2.id.ll_dynamic_count_container)
    public View mLlDynamicCountContainer;
    @BindView(R2.id.iv_refresh)
    public ImageView mIvRefresh;
    @BindView(R2.id.tv_circle_count)
    public TextView mTvUserCircleCount;
    @BindView(R2.id.fl_deleted)
    public View mFlDeleted;


    /*顶部标签栏*/
    @BindView(R2.id.rl_toolbar)
    public View mRlToolbar;
    @BindView(R2.id.tv_name)
    public TextView mTvToolbarCenter;
    /*返回按钮*/
    @BindView(R2.id.iv_back)
    public ImageView mIvBack;
    /*更多*/
    @BindView(R2.id.iv_more)
    public ImageView mIvMore;
    /*分享*/
    @BindView(R2.id.iv_share)
    public ImageView mIvShare;
    /*toolbar 底部黑线*/
    @BindView(R2.id.v_line_toolbar)
    public View mVLineToolbar;
    /*地址*/
    @BindView(R2.id.tv_address)
    public TextView mTvAddres;



    /**
     * The user passed to the latest onUserInfoUpdate; null until then, so isCurrentUser must not
     * run before the first update.
     */
    private UserInfoBean userInfo;
    /**
     * Taken from the app bar's layout params in setupListeners; it is null before initView, which
     * is why stopRefreshAnimation checks it.
     */
    private PersonalCenterBehavior behavior;
    /**
     * Comment sheet created lazily by showCommentView, reused while attached, and set back to null
     * in onDestroyView so the next call builds a fresh one.
     */
    private DynamicCommentFragment commentFragment;
    /**
     * Id of the dynamic last passed to showCommentView; the next call compares against it to
     * decide whether the attached comment sheet must reload.
     */
    private long dynamicId;
    /**
     * Value of BUNDLE_PAGE_TYPE from the arguments, or null when absent, in which case the pager
     * never jumps to the goods tab.
     */
    private String pageType;


    /**************滑动到顶部后刷新事件监听**************/
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * The bundle is kept as this fragment's arguments; onCreate reads the page type from it and
     * initFragments hands it to the first page.
     */
    public static PersonalCenterContainerFragment newInstance(Bundle bundle) {
        PersonalCenterContainerFragment personalCenterFragment = new PersonalCenterContainerFragment();
        personalCenterFragment.setArguments(bundle);
        return personalCenterFragment;
    }

    /**
     * These static accessors give the behaviour listener and BottomSheetCallback the pager, page
     * list and comment sheet of a given instance; the Refresh variants return the same objects as
     * the plain ones.
     */
    public static ViewPager getViewPager(PersonalCenterContainerFragment fragment) {
        return fragment.mVpFragment;
    }
    public static List getFragmentList(PersonalCenterContainerFragment fragment) {
        return fragment.mFragmentList;
    }

    public static ViewPager getViewPagerForRefresh(PersonalCenterContainerFragment fragment) {
        return fragment.mVpFragment;
    }
    public static List getFragmentListForRefresh(PersonalCenterContainerFragment fragment) {
        return fragment.mFragmentList;
    }

    public static DynamicCommentFragment getCommentFragment(PersonalCenterContainerFragment fragment) {
        return fragment.commentFragment;
    }
    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_personal_center_container;
    }



    @Override
    public boolean setUseSatusbar() {
        return true;
    }



    /**
     * Forwards to the first page, which initFragments always fills with a PersonalCenterFragment;
     * nothing happens if that page does not implement PersonalCenterContract.View.
     */
    private void onMoreClick(Void v) {
        if (mFragmentList != null && !mFragmentList.isEmpty() && mFragmentList.get(0) instanceof PersonalCenterContract.View) {
            ((PersonalCenterContract.View) mFragmentList.get(0)).showTopBarMorePopWindow();
        }
    }

    private void onCircleFollowClick(View view, CircleListBean model) {
        if (mFragmentList != null && !mFragmentList.isEmpty() && mFragmentList.get(0) instanceof PersonalCenterContract.View) {
            ((PersonalCenterContract.View) mFragmentList.get(0)).onFollowClick(view, model);
        }
    }

    /**
     * Grows the toolbar by the status bar height and pads its top by the same amount, so the icons
     * sit below a status bar drawn over the content; for example a 48px toolbar with a 24px status
     * bar becomes 72px tall with 24px top padding.
     */
    private void adjustStatusBarHeight() {
        if (setUseSatusbar()) {
            mRlToolbar.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.toolbar_height) + DeviceUtils
                    .getStatuBarHeight(mActivity);
            mRlToolbar.setPadding(mRlToolbar.getPaddingLeft(), DeviceUtils.getStatuBarHeight(mActivity),
                    mRlToolbar.getPaddingRight(), mRlToolbar.getPaddingBottom());
        }
    }

    /**
     * Opens the service evaluation list for the user bound in bindUserInfo, whose click listener
     * captures that bean.
     */
    private void onServiceLevelClick(final UserInfoBean userInfoBean, View v) {
        ServiceEvaluationListFragment.startActivity(mActivity, userInfoBean);
    }

    private void onBackClick(Void v) {
        setLeftClick();
    }

    /**
     * Order matters: an attached, visible comment sheet is hidden first and consumes the press;
     * only otherwise does the first page decide, and false lets the caller handle the press.
     */
    public boolean backPressed() {
        if (commentFragment != null && commentFragment.isAdded() && commentFragment.isVisible()) {
            commentFragment.hideBottomSheet();
            return true;
        }
        if (mFragmentList != null && !mFragmentList.isEmpty() && mFragmentList.get(0) instanceof PersonalCenterFragment) {
            // 默认显示的 tab 是动态 tab
            return ((PersonalCenterFragment) mFragmentList.get(0)).backPressed();
        }
        return false;
    }

    /**
     * 获取用户头像
     *
     * @return 用于分享的头像
     */
    @Override
    public Bitmap getUserHeadPic() {
        // Returns null when the avatar view has no inner ImageView, so share callers must handle a
        // missing bitmap.
        if (mIvHeadIcon.getIvAvatar() == null) {
            return null;
        }
        // 分享 icon 默认使用图标
        return ConvertUtils.drawable2BitmapWithWhiteBg(getContext(), mIvHeadIcon.getIvAvatar().getDrawable(), R.mipmap.icon);
    }

    /**
     * 显示注销
     */
    public void showDeletedView() {
        // The overlay's top margin is set in initView so it starts below the toolbar.
        mFlDeleted.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLeftTopLoading() {
        // Both loading methods cast the refresh icon's drawable to AnimationDrawable, so
        // iv_refresh must hold an animation-list drawable or these calls throw.
        mIvRefresh.setVisibility(View.GONE);
        ((AnimationDrawable) mIvRefresh.getDrawable()).stop();
    }

    @Override
    public void showLeftTopLoading() {
        mIvRefresh.setVisibility(View.VISIBLE);
        ((AnimationDrawable) mIvRefresh.getDrawable()).start();
    }

    @Override
    public void showCommentView(DynamicDetailBean data, int position, CommentFragment.OnCommentCountUpdateListener listener) {
        if (data == null) return;
        // Created once with the dynamic in its arguments; later calls only hand the existing
        // instance the new bean.
        if (commentFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("dynamic", data);
            commentFragment = DynamicCommentFragment.newInstance(bundle);
        } else {
            commentFragment.setDynamicDetailBean(data);
        }
        // Listeners and a new BottomSheetCallback are set on every call, so count changes go to
        // the listener of the most recent show.
        commentFragment.setOnCommentCountUpdateListener(listener);
        commentFragment.setOnCommentHideListener(this);
        commentFragment.setBottomSheetCallback(new BottomSheetCallback());
        FragmentManager manager = getFragmentManager();
        // Without a fragment manager nothing is shown and dynamicId is left unchanged.
        if (manager == null) return;
        // Not attached means either the first show or a sheet that was removed when hidden, so it
        // is added into comment_content. Otherwise it is shown again and reloads only for a
        // different dynamic: showing id 7 twice skips updateDynamic, then id 9 triggers it.
        if (!commentFragment.isAdded()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.comment_content, commentFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.show(commentFragment);
            transaction.commit();
            if (dynamicId != data.getId()) {
                commentFragment.updateDynamic(data);
            }
            commentFragment.showBottomSheet();
        }
        // Stored after the branch so the comparison above always sees the id from the previous
        // call.
        dynamicId = data.getId();
    }

    @Override
    public void onCommentHide() {

    }

    @Override
    public void onUserInfoUpdate(UserInfoBean sourceUserInfoBean, boolean showGoods, boolean showKnown) {
        // Hides the loading view and stores the user so that isCurrentUser can answer.
        closeLoadingView();
        this.userInfo = sourceUserInfoBean;
        // A reload after the first keeps the tabs of the first and only binds the header again.
        if (mFragmentList.size() > 1) {
            bindUserInfo(sourceUserInfoBean, showGoods);
            return;
        }
        //动态 and 商品
        List<String> titles = new ArrayList<>();
        // Titles are built in step with mFragmentList. The order is dynamic, then business dynamic
        // if the user has business dynamics or goods are shown, then goods if shown, then task,
        // activity and question. With showGoods true that gives six tabs with goods at index 2;
        // with neither, four tabs.
        titles.add(getString(R.string.rank_dynamic));
        if (sourceUserInfoBean.getExtra().getBusinessDynamicCount() > 0 || showGoods) {
            titles.add(getString(R.string.dynamic_business));
            //有商家动态
            Bundle mBusinessDynamicBundle = new Bundle(getArguments());
            mBusinessDynamicBundle.putInt("feed_type", 2);
            mFragmentList.add(PersonalCenterFragment.newInstance(mBusinessDynamicBundle));
        }
        if (showGoods) {
            // 要显示的商品，添加对应的 fragment
            titles.add(getString(R.string.goods));
            mFragmentList.add(GoodsListFragment.Companion.newInstance(null, 4, sourceUserInfoBean.getUser_id()));
        }
        //任务 和 活动
        titles.add(getString(R.string.task));
        mFragmentList.add(TaskListFragment.newInstance(sourceUserInfoBean.getUser_id()));
        titles.add(getString(R.string.activity));
        mFragmentList.add(ActivitiesListFragment.Companion.newInstance(-4L, sourceUserInfoBean.getUser_id()));
        //问答
        titles.add(getString(R.string.question));
        mFragmentList.add(QAListFragment.Companion.newInstance(4, sourceUserInfoBean.getUser_id()));
        // Titles and pages are handed over together so that tab i always matches page i.
        mTsvToolbar.notifyDataSetChanged(titles);
        tsViewPagerAdapter.bindData(mFragmentList, titles.toArray(new String[0]));
        // A limit of size minus one keeps every tab's page alive; six tabs give a limit of five.
        mVpFragment.setOffscreenPageLimit(titles.size() - 1);
        //默认选中，动态 or 商品
        final int currentIndex;
        // Index 2 is the goods tab whenever showGoods is true, because the business tab is always
        // added in that case; when showGoods is false, selectGoodsPage ignores the index.
        if (sourceUserInfoBean.getExtra().getBusinessDynamicCount() > 0 || showGoods){
            currentIndex=2;
        }else{
            currentIndex = 1;
        }
        selectGoodsPage(currentIndex, showGoods);
        bindUserInfo(sourceUserInfoBean, showGoods);
    }

    @Override
    public void onLoadError() {
        showLoadViewLoadError();
    }

    /**
     * Switches only when the page was opened for goods and the goods tab exists; in every other
     * case the pager stays on its first tab.
     */
    private void selectGoodsPage(int goodsPagePosition, boolean showGoods) {
        if (TAB_POSITION_GOODS.equals(pageType) && showGoods) {
            // 切换到商品 tab
            mVpFragment.setCurrentItem(goodsPagePosition);
        }
    }

    private void bindUserInfo(final UserInfoBean userInfoBean, boolean showGoods) {
        // The dynamic count row is only considered when goods are hidden; with goods shown it
        // keeps its current visibility, which initView sets to GONE.
        if (!showGoods) {
            String strUnreadCount = String.valueOf(userInfoBean.getExtra().getFeeds_count());
            int unreadCount =0;
            if(!TextUtils.isEmpty(strUnreadCount)) {
                unreadCount = Integer.parseInt(strUnreadCount);
            }
            View ll_coantinaer = getView().findViewById(R.id.ll_coantinaer);
            // A count of zero or less hides the row and gives the header normal bottom spacing; a
            // positive count shows the count text and removes that padding so the row sits at the
            // bottom edge.
            if (unreadCount <= 0) {
                mLlDynamicCountContainer.setVisibility(View.GONE);
                ll_coantinaer.setPadding(ll_coantinaer.getPaddingLeft(), ll_coantinaer.getPaddingTop(), ll_coantinaer.getPaddingRight(), getResources().getDimensionPixelOffset(R.dimen.spacing_normal));
            }
            else {
                mLlDynamicCountContainer.setVisibility(View.VISIBLE);
                mTvDynamicCount.setText(mActivity.getString(R.string.dynamic_count, String.valueOf(unreadCount)));
                ll_coantinaer.setPadding(ll_coantinaer.getPaddingLeft(), ll_coantinaer.getPaddingTop(), ll_coantinaer.getPaddingRight(),  0);
            }
        }
        // Recomputes the same bottom padding from the row's actual visibility, which also covers
        // the showGoods path that skipped the block above.
        headerContainerView.setPadding(headerContainerView.getPaddingLeft(), headerContainerView.getPaddingTop(), headerContainerView.getPaddingRight(), mLlDynamicCountContainer.getVisibility() == View.VISIBLE ? 0 : getResources().getDimensionPixelOffset(R.dimen.spacing_normal));
        // Chat is offered only when the profile belongs to someone other than the signed-in user.
        mLlChatContainer.setVisibility(AppApplication.getMyUserId() !=userInfoBean.getUser_id()? View.VISIBLE: View.GONE);
        // Click listeners are replaced on each bind so they capture the latest user bean.
        mBtChat.setOnClickListener(v -> onChatClick(userInfoBean, v));
        mBtFollow.setOnClickListener(v -> onFollowButtonClick(userInfoBean, v));
        ImageUtils.loadUserHead(userInfoBean, mIvHeadIcon, false);
        mIvHeadIcon.setVerifyVisible(View.GONE);
        tv_user_name.setText(userInfoBean.getName());
        // Posted so the screen position is read after the new name has been laid out.
        tv_user_name.post(this::updateNameLocationOnScreen);

        // Value 1 adds the boy icon and 2 the girl icon; any other value clears the end drawable,
        // so a rebind never keeps an old icon.
        switch (userInfoBean.getSex()) {
            case 1:
                tv_user_name.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(getContext(), R.mipmap.ico_gender_boy), null);
                break;
            case 2:
                tv_user_name.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(getContext(), R.mipmap.ico_gender_girl), null);
                break;
            default:
                tv_user_name.setCompoundDrawables(null, null, null, null);
                break;
        }
        mTvToolbarCenter.setText(userInfoBean.getName());
        mTvUserIntro.setText(userInfoBean.getIntro());
        String.valueOf(userInfoBean.getExtra().getFeeds_count());
        mIvHeadIcon.setOnClickListener(v -> onAvatarClick(userInfoBean, v));
        // Tags are built only while the container is empty, so later binds keep the tags from the
        // first bind.
        if (userInfoBean.getTags() != null && mLlUserTags.getChildCount() == 0) {
            // mLlUserTags 第一次使用要初始化标签
            int textPaddingHeight = getResources().getDimensionPixelOffset(R.dimen.personal_tag_paddingTop);
            int textPaddingWidth = getResources().getDimensionPixelOffset(R.dimen.personal_tag_paddingLeft);
            int spaceMaring = getResources().getDimensionPixelOffset(R.dimen.personal_tag_margin);
            // Space for one tag row: the screen width minus the avatar size and twice the side
            // offset.
            int width = DeviceUtils.getScreenWidth(mIvHeadIcon.getContext()) - getResources().getDimensionPixelOffset(R.dimen
                    .headpic_for_user_center)
                    - getResources().getDimensionPixelOffset(R.dimen.spacing_mid_offset) * 2;

            mLlUserTags.setVisibility(View.VISIBLE);
            mLlUserTags.setOrientation(LinearLayout.HORIZONTAL);
            List<TextView> textViews = new ArrayList<>();
            for (UserTagBean tag : userInfoBean.getTags()) {
                TextView textView = new TextView(mIvHeadIcon.getContext());
                textView.setText(tag.getTagName());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setPadding(textPaddingWidth, textPaddingHeight, textPaddingWidth, textPaddingHeight);
                textView.setTextColor(ContextCompat.getColor(mIvHeadIcon.getContext(), R.color.important_for_content));
                textView.setBackgroundResource(R.drawable.item_react_bg_gray);
                textViews.add(textView);
            }

            // Finds the first tag whose running width exceeds the row width. Each tag adds its
            // text width, padding on both sides and a margin. For a 600px row and tags adding
            // 200px each, the totals are 200, 400, 600 and 800, so oneLineCount becomes 3; -1
            // means all tags fit.
            int oneLineCount = -1;
            float measureWidth = 0;
            for (int i = 0; i < textViews.size(); i++) {
                measureWidth = measureWidth +
                        TextViewUtils.getTextWith(((TextView) textViews.get(i)).getText().toString(), ((TextView) textViews
                                .get(i)).getPaint()) + 2 * textPaddingWidth + spaceMaring;
                if (measureWidth > width) {
                    oneLineCount = i;
                    break;
                }
            }

            if (oneLineCount == -1) {
                // 单行显示完全
                for (int i = 0; i < textViews.size(); i++) {
                    mLlUserTags.setOrientation(LinearLayout.HORIZONTAL);
                    // The margin is set after addView, because a new TextView has no layout params
                    // until the LinearLayout gives it LinearLayout.LayoutParams on adding.
                    mLlUserTags.addView(textViews.get(i));
                    ((LinearLayout.LayoutParams) ((TextView) textViews.get(i)).getLayoutParams()).setMarginEnd(spaceMaring);
                }
            } else {
                // Tags before oneLineCount go to the first row and every remaining tag to the
                // second, so there are at most two rows; if the very first tag overflows,
                // oneLineCount is 0 and the first row stays empty.
                mLlUserTags.setOrientation(LinearLayout.VERTICAL);
                LinearLayout oneDimension = new LinearLayout(mLlUserTags.getContext());
                oneDimension.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout twoDimension = new LinearLayout(mLlUserTags.getContext());
                twoDimension.setOrientation(LinearLayout.HORIZONTAL);
                twoDimension.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.spacing_mid_small_6dp), 0, 0);
                for (int i = 0; i < oneLineCount; i++) {
                    oneDimension.addView(textViews.get(i));
                    ((LinearLayout.LayoutParams) ((TextView) textViews.get(i)).getLayoutParams()).setMarginEnd(spaceMaring);
                }
                for (int i = oneLineCount; i < textViews.size(); i++) {
                    twoDimension.addView(textViews.get(i));
                    ((LinearLayout.LayoutParams) ((TextView) textViews.get(i)).getLayoutParams()).setMarginEnd(spaceMaring);
                }
                mLlUserTags.addView(oneDimension);
                mLlUserTags.addView(twoDimension);
            }

        }

        // The certification row shows only for a verified record with status 1, using its slogan
        // and an icon chosen by its type.
        if (userInfoBean.getVerified() != null && userInfoBean.getVerified().getStatus() == 1) {
            mLlCertify.setVisibility(View.VISIBLE);
            mTvCertify.setText(userInfoBean.getVerified().getSlogan());
            mIvCertify.setImageResource(ImageUtils.getVerifyResourceIdForHome(userInfoBean.getVerified().getType()));
        } else {
            mLlCertify.setVisibility(View.GONE);
        }
        // An empty or null location hides the address row.
        if (TextUtils.isEmpty(userInfoBean.getLocation())) {
            mLlAddress.setVisibility(View.GONE);
        } else {
            mLlAddress.setVisibility(View.VISIBLE);
            mTvAddres.setText(userInfoBean.getLocation());
        }

        // Service levels 1, 2 and 0 pick a text and a leading icon, each with a trailing arrow;
        // any other value hides the row.
        switch (userInfoBean.getExtra().getServer_start()){
            case 1: //卓越
                mTvServiceLevel.setText(getString(R.string.server_level,getString(R.string.server_level_extreme)));
                mTvServiceLevel.setCompoundDrawables(UIUtils.getCompoundDrawables(getContext(), R.mipmap.ico_homepage_extreme), null, UIUtils.getCompoundDrawables(getContext(), R.drawable.ico_homepage_service_arrow_right), null);
                mTvServiceLevel.setVisibility(View.VISIBLE);
                break;
            case 2: //优质
                mTvServiceLevel.setText(getString(R.string.server_level,getString(R.string.server_level_quality)));
                mTvServiceLevel.setCompoundDrawables(UIUtils.getCompoundDrawables(getContext(), R.mipmap.ico_homepage_quality), null, UIUtils.getCompoundDrawables(getContext(), R.drawable.ico_homepage_service_arrow_right), null);
                mTvServiceLevel.setVisibility(View.VISIBLE);
                break;
            case 0: //普通
                mTvServiceLevel.setText(getString(R.string.server_level,getString(R.string.server_level_ordinary)));
                mTvServiceLevel.setCompoundDrawables(UIUtils.getCompoundDrawables(getContext(), R.mipmap.ico_homepage_ordinary), null, UIUtils.getCompoundDrawables(getContext(), R.drawable.ico_homepage_service_arrow_right), null);
                mTvServiceLevel.setVisibility(View.VISIBLE);
                break;
            default:
                mTvServiceLevel.setVisibility(View.GONE);
                break;
        }
        // The final visibility comes from isServiceUser whatever the switch chose, so the switch
        // only decides the text and icons.
        mTvServiceLevel.setVisibility(userInfoBean.isServiceUser() ? View.VISIBLE : View.GONE);
        mTvServiceLevel.setOnClickListener(v -> onServiceLevelClick(userInfoBean, v));
    }

    /**
     * Opens a chat keyed by this profile's user id as a string.
     */
    private void onChatClick(final UserInfoBean userInfoBean, View v) {
        ChatActivity.startChatActivity(mActivity, String.valueOf(userInfoBean.getUser_id()), 1);
    }

    private void onFollowButtonClick(final UserInfoBean userInfoBean, View v) {
        // Like the more and circle-follow clicks, follow handling is delegated to the first page
        // when it implements the contract.
        if (mFragmentList != null && !mFragmentList.isEmpty() && mFragmentList.get(0) instanceof PersonalCenterContract.View) {
            ((PersonalCenterContract.View) mFragmentList.get(0)).onUserFollowClick(v, userInfoBean);
        }
    }

    private void updateNameLocationOnScreen() {
        int[] location = new int[2];
        if (tv_user_name != null) {
            tv_user_name.getLocationOnScreen(location);
        }
    }

    /**
     * Does nothing until the avatar image has loaded and the user has a non-empty avatar URL; then
     * it opens the image pop-up for that one URL, passing the avatar view.
     */
    private void onAvatarClick(final UserInfoBean userInfoBean, View v) {
        if (mIvHeadIcon.getIvAvatar().getDrawable() == null) {
            return;
        }
        String imageUrl = userInfoBean.getAvatar() == null ? "" : userInfoBean.getAvatar().getUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        TSShowImageListPop.Companion.showOneImage(mActivity, imageUrl, mIvHeadIcon.getIvAvatar());
    }

    @Override
    public int getTabChoosedTextSize() {
        return R.dimen.size_content_assist;
    }

    @Override
    public int getTabNormalTextSize() {
        return R.dimen.size_content_assist;
    }

    @Override
    public int tabSpacing() {
        return getResources().getDimensionPixelOffset(R.dimen.spacing_mid);
    }

    @Override
    public void setLoadingViewHolderClick() {
        super.setLoadingViewHolderClick();
        //刷新子页面，防止子页面数据显示不及时
        ((PersonalCenterFragment)mFragmentList.get(0)).setLoadingViewHolderClick();
    }

    private void setupListeners() {
        // throttleFirst lets through only the first tap in each one-second window; bindToLifecycle
        // ends these subscriptions with the fragment's lifecycle.
        RxView.clicks(mIvBack).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle())
                .subscribe(aVoid -> onBackClick(aVoid));
        RxView.clicks(mIvMore).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle())
                .subscribe(aVoid -> onMoreClick(aVoid));

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        // The app bar's layout behaviour must be a PersonalCenterBehavior or this cast throws; its
        // listener below drives refresh and the toolbar colour.
        behavior = (PersonalCenterBehavior) layoutParams.getBehavior();
        behavior.setOnRefreshChangeListener(new PersonalCenterBehavior.onRefreshChangeListener() {

            @Override
            public void doRefresh() {
                // Only the page on screen is refreshed, and the spinner is stopped right after
                // onRefresh returns, whether or not the page supports refresh.
                if (getFragmentList(PersonalCenterContainerFragment.this).get(getViewPager(PersonalCenterContainerFragment.this).getCurrentItem()) instanceof RefreshListener) {
                    // 刷新当前页面
                    ((RefreshListener) getFragmentListForRefresh(PersonalCenterContainerFragment.this).get(getViewPagerForRefresh(PersonalCenterContainerFragment.this).getCurrentItem())).onRefresh();
                }
                stopRefreshAnimation();
            }

            /**
             * 停止刷新动画
             */
            @Override
            public void stopRefresh() {
                ((AnimationDrawable) mIvRefresh.getDrawable()).stop();
                mIvRefresh.setVisibility(View.GONE);
            }

            /**
             * 展示刷新动画
             */
            @Override
            public void onRefreshShow() {

            }

            @Override
            public void alphaChange(float percent, int colue, int colorPrimary, int colorWhite) {
                mTvToolbarCenter.setTextColor(colue);
                // Above 0.4 the toolbar turns white with its bottom divider; at or below it uses
                // colorPrimary without one, so 0.5 gives white and 0.4 gives colorPrimary.
                if (percent > 0.4) {
                    mRlToolbar.setBackgroundResource(R.color.white);
                    mVLineToolbar.setVisibility(View.VISIBLE);
                } else {
                    mVLineToolbar.setVisibility(View.GONE);
                    mRlToolbar.setBackgroundColor(colorPrimary);
                }
            }
        });
    }

    public Boolean isCurrentUser() {
        // Precondition: onUserInfoUpdate must already have run, since userInfo starts as null.
        return userInfo.getUser_id() == AppApplication.getMyUserId();
    }

    public void stopRefreshAnimation() {
        // Does nothing before setupListeners; it leaves the icon INVISIBLE, unlike
        // hideLeftTopLoading, which uses GONE.
        if (behavior != null) {
            behavior.stopRefreshing();
            ((AnimationDrawable) mIvRefresh.getDrawable()).stop();
            mIvRefresh.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Delegates to the page on screen, which must be a TSFragment for the cast to succeed.
        return ((TSFragment) mFragmentList.get(mVpFragment.getCurrentItem())).onBackPressed();
    }

    @Override
    public List<Fragment> initFragments() {
        // Creates the list only when it is null; its single PersonalCenterFragment gets this
        // fragment's own arguments, and onUserInfoUpdate appends the other tabs later.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            PersonalCenterFragment personalCenterFragment = PersonalCenterFragment.newInstance(getArguments());
            mFragmentList.add(personalCenterFragment);
        }
        return mFragmentList;
    }

    @Override
    public List<String> initTitles() {
        // One title, matching the single page from initFragments; the full set is built in
        // onUserInfoUpdate.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.rank_dynamic));
        return titles;
    }

    @Override
    public int getYOffset() {
        return 15;
    }

    @Override
    public int setDefaultTabLineHeight() {
        return R.integer.line_height;
    }



    @Override
    public boolean setUseRewardSuccessView() {
        return true;
    }

    @Override
    public boolean setUseStatusView() {
        return false;
    }

    @Override
    public void setToolBarLeftImage(@DrawableRes int resImg, @ColorInt int color) {
        // The coloured overloads tint the icon with the given colour. Left means the back button,
        // right the more button, and right-left the share button.
        mIvBack.setImageDrawable(UIUtils.getCompoundDrawables(getContext(), resImg, color));
    }

    @Override
    public void setToolBarRightImage(@DrawableRes int resImg, @ColorInt int color) {
        mIvMore.setImageDrawable(UIUtils.getCompoundDrawables(getContext(), resImg, color));
    }

    @Override
    public void setToolBarRightLeftImage(@DrawableRes int resImg, @ColorInt int color) {
        mIvShare.setImageDrawable(UIUtils.getCompoundDrawables(getContext(), resImg, color));
    }

    @Override
    public void setToolBarLeftImage(@DrawableRes int resImg) {
        mIvBack.setImageDrawable(UIUtils.getCompoundDrawables(getContext(), resImg));
    }

    @Override
    public void setToolBarRightImage(@DrawableRes int resImg) {
        mIvMore.setImageDrawable(UIUtils.getCompoundDrawables(getContext(), resImg));
    }

    @Override
    public void setToolBarRightLeftImage(@DrawableRes int resImg) {
        mIvShare.setImageDrawable(UIUtils.getCompoundDrawables(getContext(), resImg));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before any view exists, so pageType is ready when onUserInfoUpdate picks the
        // tab.
        if (getArguments() != null) {
            pageType = getArguments().getString(BUNDLE_PAGE_TYPE, null);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the callback and the reference so the sheet no longer calls back into this view,
        // and showCommentView starts afresh.
        if (commentFragment != null) {
            commentFragment.setBottomSheetCallback(null);
            commentFragment = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean usePermisson() {
        return true;
    }

    @Override
    public boolean setUseCenterLoading() {
        return true;
    }

    public void setupKeyboardWorkaround() {
        AndroidBug5497Workaround.assistActivity(mActivity);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        setupKeyboardWorkaround();
        mLlDynamicCountContainer.setVisibility(View.GONE);
        // Same height formula as adjustStatusBarHeight; it pushes the deleted-account overlay and
        // the header's top spacer below the toolbar.
        int toolBarHeight = getResources().getDimensionPixelOffset(R.dimen.toolbar_height) + DeviceUtils.getStatuBarHeight(mActivity);
        mTvToolbarCenter.setTextColor(Color.BLACK);
        mMineCircleView.setCurrentStyleType(1);
        mMineCircleView.setOnMineCircleFollowClickListener(this::onCircleFollowClick);
        // The circle strip stays hidden until updateCircles shows it.
        mMineCircleView.setVisibility(View.GONE);
        // Must run after super.initView, which binds the views that setupListeners reads.
        setupListeners();
        // 适配沉浸式状态栏
        adjustStatusBarHeight();
        RelativeLayout.LayoutParams rl_account_Params = (RelativeLayout.LayoutParams) mFlDeleted.getLayoutParams();
        rl_account_Params.setMargins(0, toolBarHeight, 0, 0);
        ConstraintLayout.LayoutParams rl_empty_Params = (ConstraintLayout.LayoutParams) mHeaderTopEmpty.getLayoutParams();
        rl_empty_Params.height = toolBarHeight;
    }

    @Override
    public void initViewPager(View rootView) {
        super.initViewPager(rootView);
        // Hides the tab strip's scrollbars and its left image.
        mTsvToolbar.setLeftImg(0);
        // 隐藏滚动条
        mTsvToolbar.setHorizontalScrollBarEnabled(false);
        mTsvToolbar.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void updatecircleNums(int circleCount) {
        // The count is wrapped in the "<>" separators so ColorPhrase colours it with
        // important_for_content and the rest with color8080; for example 3 becomes "<3>" inside
        // the formatted string.
        String count = "<" + circleCount + ">";
        CharSequence sp = ColorPhrase.from(mActivity.getString(R.string.user_has_circle_count, count))
                .withSeparator("<>")
                .innerColor(ContextCompat.getColor(mActivity, R.color.important_for_content))
                .outerColor(ContextCompat.getColor(mActivity, R.color.color8080))
                .format();
        mTvUserCircleCount.setText(sp);
    }

    @Override
    public void updateCircles(List<CircleListBean> mUserMineCircleInfos, boolean isFromNet, final UserInfoBean mUserInfo, boolean canCreateCircle) {
        mMineCircleView.setNeedBtAddMine(canCreateCircle);
        // An empty or null list hides the divider and drops the circle view's top padding, but the
        // view is still shown and given the data.
        if (mUserMineCircleInfos == null || mUserMineCircleInfos.isEmpty()) {
            mLlineView.setVisibility(View.GONE);
            mMineCircleView.setPadding(mMineCircleView.getPaddingLeft(), 0, mMineCircleView.getPaddingRight(), mMineCircleView.getPaddingBottom());
        }
        mMineCircleView.setVisibility(View.VISIBLE);
        mMineCircleView.initData(mUserMineCircleInfos, isFromNet, mUserInfo, null);
    }

    @Override
    public void upDateUserCover(UserInfoBean userInfoBean) {
    }

    @Override
    public void upDateUserFollowState(UserInfoBean userInfoBean) {
        // isFollower decides between the followed and unfollowed looks; within it, isFollowing
        // picks the mutual text. Both followed states share the same background and colour.
        if (userInfoBean.isFollower()) {
            // 粉丝
            if (userInfoBean.isFollowing()) {
                // 互相关注
                mBtFollow.setBackgroundResource(R.drawable.shape_button_user_followed_stroke);
                mBtFollow.setText(R.string.followed_eachother);
                mBtFollow.setTextColor(SkinUtils.getColor(R.color.normal_for_assist_text));
            } else {
                mBtFollow.setBackgroundResource(R.drawable.shape_button_user_followed_stroke);
                mBtFollow.setText(R.string.followed);
                mBtFollow.setTextColor(SkinUtils.getColor(R.color.normal_for_assist_text));
            }
        } else {
            // 未关注
            mBtFollow.setBackgroundResource(R.drawable.shape_button_user_follow_stroke);
            mBtFollow.setText(R.string.add_follow);
            mBtFollow.setTextColor(SkinUtils.getColor(R.color.important_for_content));
        }
    }

    /**
     * 监听底部弹出栏 ，设置为隐藏状态后，移除评论框
     */
    public class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        /**
         * When the sheet reaches STATE_HIDDEN the comment fragment is removed, so the next
         * showCommentView adds it again; commitAllowingStateLoss lets the removal go through even
         * after state has been saved. The case then falls into default, which only breaks.
         */
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (getCommentFragment(PersonalCenterContainerFragment.this) == null) {
                return;
            }
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    FragmentManager manager = getFragmentManager();
                    if (manager == null) {
                        break;
                    }
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(getCommentFragment(PersonalCenterContainerFragment.this));
                    transaction.commitAllowingStateLoss();

                default:
                    break;
            }

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Offset 0 reports a collapsed sheet and 1 an expanded one; offsets in between are
            // ignored.
            if (slideOffset == 0) {
                onCommentHide();
                if (getCommentFragment(PersonalCenterContainerFragment.this) != null) {
                    getCommentFragment(PersonalCenterContainerFragment.this).onBottomSheetCollapsed();
                }
            } else if (slideOffset == 1) {
                if (getCommentFragment(PersonalCenterContainerFragment.this) != null) {
                    getCommentFragment(PersonalCenterContainerFragment.this).onBottomSheetExpanded();
                }
            }
        }
    }
}
