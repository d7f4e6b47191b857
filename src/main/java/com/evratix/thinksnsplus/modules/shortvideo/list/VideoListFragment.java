/*
 * Shows a full-screen, vertically paged feed of video dynamics and plays the video on whichever
 * page is in view. Arguments supply an optional starting list, a start position, context ids and
 * the dynamic type, and the type picks how paging cursors are built. The layout manager reports
 * page changes to this fragment, which updates currentPosition, releases the old player and asks
 * ScrollCalculatorHelper to start playback inside a middle band of the screen. Like, reward,
 * comment, share, manage and follow actions all read the item at currentPosition through
 * getCurrentDynamic, not the tapped cell. Comments open in a reusable child fragment shown as a
 * bottom sheet, and the back key closes that sheet, then full-screen video, then the activity.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jakewharton.rxbinding.view.RxView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.evratix.baseproject.base.IITSListView;
import com.evratix.baseproject.impl.share.UmengSharePolicyImpl;
import com.evratix.baseproject.share.Share;
import com.evratix.baseproject.widget.refresh.TSRefreshFooter;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.UIUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.fordownload.TSListFragmentForDownload;
import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.GiftBean;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.remote.DynamicClient;
import com.evratix.thinksnsplus.modules.dynamic.comment.DynamicCommentFragment;
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;
import com.evratix.thinksnsplus.modules.shortvideo.list.layoutmanager.VideoListLayoutManager;
import com.evratix.thinksnsplus.modules.shortvideo.list.preload.RecyclerViewPreloader;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.TSUerPerMissonUtil;
import com.evratix.thinksnsplus.widget.popwindow.PutCategoryPopWindwow;
import com.evratix.thinksnsplus.widget.popwindow.RewardPopWindwow;
import com.evratix.thinksnsplus.widget.video.TSVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

/**
 * Serves as the presenter's view, the adapter's click listener and the comment sheet's count
 * listener, so cell clicks and comment-count changes all come back here.
 */
public class VideoListFragment extends TSListFragmentForDownload<VideoListContract.Presenter, DynamicDetailBean> implements VideoListContract.View,
        VideoListAdapter.OnClickEventListener, CommentFragment.OnCommentCountUpdateListener {

    public static final String FROM_GOODS_DETAIL = "from_goods_detial";
    public static final String FROM_KNOWLEDGE_DETAIL = "from_kown_detial";
    public static final String FROM_CIRCLE_DETAIL = "from_cirlce_detial";
    public static final String FROM_INFO_DETAIL = "from_info_detial";
    public static final String FROM_ACTIVITY_DETAIL = "from_activity_detial";
    public static final String FROM_QA_DETAIL = "from_qa_detial";
    public static final int REQUEST_CODE = 1993;
    public static final String FEED_DATA_KEY = "feed_data";
    /**
     * Argument key read by getDynamicType; "hot", "same_city" and "topic_dynamic" change the
     * paging cursor, and "dynamicdetail" turns off both loading more and the first network
     * request.
     */
    public static final String DYNAMIC_TYPE_KEY = "dynamic_type";
    private RewardPopWindwow rewardPopWindow;
    private PutCategoryPopWindwow putCategoryPopWindow;
    /**
     * Dynamics passed under the "dynamic" argument; getAdapter appends them to mListDatas, and
     * when more than one is passed the initial network request is skipped.
     */
    private List<DynamicDetailBean> dynamicList;
    /**
     * This and the next three ids come from arguments in initView and are handed to the presenter
     * through their getters; a missing key reads as 0.
     */
    private long qaTopicId;
    private long infoId;
    private long activityId;
    private long sourceId;
    /**
     * Bundle.getString returns null for an absent key, so after initView this can be null even
     * though it starts as "".
     */
    private String pageFrom = "";

    /**
     * Built the first time the comment action runs and reused for every later dynamic; the
     * reference is dropped in onDestroyView.
     */
    private CommentFragment commentFragment;
    /**
     * Id of the dynamic the comment sheet last showed, so a reopened sheet calls updateDynamic
     * only when the page has moved to another dynamic.
     */
    private long lastDynamicId;

    /**
     * Close button, visible only while the empty view is shown and throttled to one click per
     * second.
     */
    @BindView(R.id.iv_exit)
    public ImageView mIvExit;

    public static VideoListFragment newInstance(Bundle args) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built in getAdapter with the screen band a player must sit in to play; page changes ask it
     * to recompute which player runs.
     */
    public ScrollCalculatorHelper scrollCalculatorHelper;
    //初始位置
    private int finalPosition = 0;

    //当前的位置
    private int currentPosition = 0;

    private int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 显示奖赏弹框
     *
     * @param detailBeanV2
     */
    private void showRewardPopWindow(final DynamicDetailBean detailBeanV2) {
        // 先看动态是否是自己的动态 然后再看动态/话题是否开启打赏功能
        boolean isSelfDynamic = detailBeanV2.getUser_id() == AppApplication.getMyUserId();
        // A user's own dynamic is refused before any reward settings are read.
        if (isSelfDynamic) {
            showAuditTipPopupWindow(getString(R.string.can_not_reward_self));
            return;
        }

        // A dynamic with topics needs only the site-wide reward switch, while one without topics
        // needs both the site switch and the feed reward switch; with the site on and the feed
        // off, a topic dynamic passes and a plain one is refused.
        boolean hasCircles = detailBeanV2.getTopics() != null && !detailBeanV2.getTopics().isEmpty();
        boolean canRewardInSys = mPresenter.getSystemConfigBean().getSite().getReward().hasStatus();
        boolean canRFeed = canRewardInSys && mPresenter.getSystemConfigBean().getFeed().hasReward();
        if (hasCircles && !canRewardInSys) {
            showAuditTipPopupWindow(getString(R.string.can_not_reward));
            return;
        }
        if (!hasCircles && !canRFeed) {
            showAuditTipPopupWindow(getString(R.string.can_not_reward));
            return;
        }

        // The tourist check runs after the settings checks, so a refused reward shows its tip even
        // to a tourist.
        if (mPresenter.handleTouristControl()) {
            return;
        }

        // Confirming in the popup passes the chosen gift list to rewardWithGifts along with the
        // topic flag worked out above.
        rewardPopWindow = RewardPopWindwow.builder()
                .with(mActivity)
                .isFocus(false)
                .isOutsideTouch(true)
                .goldName(mPresenter.getGoldName())
                .animationStyle(R.style.style_actionPopupAnimation)
                .backgroundAlpha(0.8f)// 0.0-1.0
                .setOnSureClickListener(giftBeans -> rewardWithGifts(hasCircles, detailBeanV2, giftBeans))
                .build();
        rewardPopWindow.show();
    }

    /**
     * Requires a non-empty list, since get(0) would throw; only the first gift's id, name, price
     * and icon are sent, and the list size goes as the quantity.
     */
    private void rewardWithGifts(final boolean hasCircles, final DynamicDetailBean detailBeanV2, List<GiftBean> giftBeans) {
        GiftBean giftBean = giftBeans.get(0);
        String data = giftBean.getName();
        int amount = giftBean.getPrice();
        if (hasCircles) { // 是圈子打赏的动态
            // Topic rewards go to the first topic only; the icon URL is built only when the gift
            // has an effect icon, otherwise "" is sent.
            mPresenter.rewardCircle(detailBeanV2.getTopics().get(0).getId(),
                    giftBean.getId(),
                    giftBean.getEffect_icon() != null ? ImageUtils.getImageResizeUrl(giftBean.getEffect_icon().getVendor(), giftBean.getEffect_icon().getUrl(), 0, 0, 100) : "",
                    data,// 打赏信息
                    amount, // 金额
                    giftBeans.size()); // 礼物数量
        } else {
            // 动态
            mPresenter.rewardDynamic(detailBeanV2.getId(),
                    giftBean.getId(),
                    giftBean.getEffect_icon() != null ? ImageUtils.getImageResizeUrl(giftBean.getEffect_icon().getVendor(), giftBean.getEffect_icon().getUrl(), 0, 0, 100) : "",
                    data,
                    amount,
                    giftBeans.size());
        }
        // The popup closes right after the request is handed to the presenter, not when it
        // finishes.
        rewardPopWindow.hide();
    }

    /**
     * 处理item条目事件
     *
     * @param postion
     */
    private void handleItemAction(int postion) {
        // postion picks the action (0 like, 1 reward, 2 comment, 3 download, 4 manage, 5 follow),
        // and tourists are stopped before any of them.
        if (mPresenter.handleTouristControl()) {
            return;
        }
        // The target is always the page in view, not a position carried by the click.
        int dataPosition = getCurrentPosition();
        // 只有状态为 2 的动态才允许操作
        if (mListDatas.get(dataPosition) == null || mListDatas.get(dataPosition).getState() != 2) {
            return;
        }
        switch (postion) {
            case 0: // 点赞
                toggleLike(dataPosition);
                break;
            case 1: // 赏
                showRewardPopWindow(getCurrentDynamic());
                break;
            case 2: // 评论
                // getFragmentManager is null once the fragment is detached, so the comment action
                // stops there.
                FragmentManager mFragmentManager = getFragmentManager();
                if (mFragmentManager == null) {
                    return;
                }
                // First use builds the sheet with the dynamic under "dynamic"; later uses only
                // swap in the current dynamic before the listeners are set again.
                if (commentFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("dynamic", getCurrentDynamic());
                    commentFragment = DynamicCommentFragment.newInstance(bundle);
                } else {
                    commentFragment.setDynamicDetailBean(getCurrentDynamic());
                }
                commentFragment.setOnCommentCountUpdateListener(this);
                commentFragment.setBottomSheetCallback(new BottomSheetCallback());
                // The first open adds the sheet to comment_content; later opens show the hidden
                // fragment and expand its bottom sheet.
                if (!commentFragment.isAdded()) {
                    mFragmentManager.beginTransaction().add(R.id.comment_content, commentFragment).commit();
                } else {
                    mFragmentManager.beginTransaction()
                            .show(commentFragment)
                            .commit();
                    if (lastDynamicId != getCurrentDynamic().getId()) {
                        commentFragment.updateDynamic(getCurrentDynamic());
                    }
                    commentFragment.showBottomSheet();
                }
                // Saved on every open so the next open can tell whether the page changed in
                // between.
                lastDynamicId = getCurrentDynamic().getId();
                break;
            case 3: // 分享下载
            case 4: // 删除拉黑 举报
                ((VideoListContract.Presenter) mPresenter).shareDynamic(getCurrentDynamic(), captureVideoThumbnail(), buildShareOptions(getCurrentDynamic(), postion));
                break;
            case 5: // 关注
                mPresenter.handleUserFollowState(getCurrentDynamic().getUserInfoBean());
                break;
        }
    }

    /**
     * The cell is found at data index plus header count; any failure (no view, no player, null
     * drawable) is swallowed and null is returned.
     */
    private Bitmap captureVideoThumbnail() {
        Bitmap bitmap = null;
        try {
            TSVideoPlayer videoPlayer = layoutManager.findViewByPosition(getCurrentPosition() + mHeaderAndFooterWrapper.getHeadersCount()).findViewById(com.xulianfuwu.www.R.id.videoplayer);
            ImageView imageView = (ImageView) videoPlayer.getThumbImageView();
            bitmap = ConvertUtils.drawable2BitmapWithWhiteBg(getContext(), imageView
                    .getDrawable(), R.mipmap.icon);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * 构造分享面板选项
     *
     * @param dynamicBean     需要分享的动态实体
     * @param moreDynamicItem 更多按钮的position
     * @return
     */
    private List<UmengSharePolicyImpl.ShareBean> buildShareOptions(DynamicDetailBean dynamicBean, int moreDynamicItem) {
        // A null dynamic gives a null list rather than an empty one.
        if (dynamicBean == null) {
            return null;
        }
        List<UmengSharePolicyImpl.ShareBean> shareBeens;
        boolean isSelf = AppApplication.getMyUserId() == dynamicBean.getUser_id();
        boolean isBlack = dynamicBean.getUserInfoBean().getBlacked();
        shareBeens = new ArrayList<>();
        // The download panel lists only the download entry, and only when the current dynamic
        // carries a video.
        if (moreDynamicItem == 3) {
            boolean isHasVideo = getCurrentDynamic().getVideo() == null ? false : true;
            if (isHasVideo) {
                shareBeens.add(new UmengSharePolicyImpl.ShareBean(R.mipmap.ico_detail_more_download, getString(R.string.share_download), Share.DOWNLOAD));
            }
        } else if (moreDynamicItem == 4) {
            // The manage panel's list starts with a null entry ahead of the management entries.
            shareBeens.add(null);
            // Owners and users allowed to delete feeds get Delete; everyone else gets Report.
            if (isSelf || TSUerPerMissonUtil.getInstance().canDeleteFeed()) {
                shareBeens.add(new UmengSharePolicyImpl.ShareBean(R.mipmap.detail_share_det, getString(R.string.share_delete), Share.DELETE));
            } else {
                shareBeens.add(new UmengSharePolicyImpl.ShareBean(R.mipmap.detail_share_report, getString(R.string.share_report), Share.REPORT));
            }
            if (!isSelf) {
                // For another user's dynamic, the disable permission shows Disable; otherwise a
                // blacklist toggle reads cancel when the author is already blacked. With no
                // permissions on a blacked author the list is [null, Report, cancel].
                shareBeens.add(new UmengSharePolicyImpl.ShareBean(TSUerPerMissonUtil.getInstance().canDisableUser() ? R.mipmap.detail_share_disable : R.mipmap.detail_share_blacklist, TSUerPerMissonUtil.getInstance().canDisableUser() ? getString(R.string.ts_disable) : (isBlack ? getString(R.string.cancel) : getString(R.string.ts_blacklist)), TSUerPerMissonUtil.getInstance().canDisableUser() ? Share.DISABLEUSER : Share.BLACKLIST));
            }
            if (TSUerPerMissonUtil.getInstance().canPushToCategory()) {
                shareBeens.add(new UmengSharePolicyImpl.ShareBean(R.mipmap.detail_share_recommend, getString(R.string.ts_recommend), Share.CLASSIFY));
            }
            if (TSUerPerMissonUtil.getInstance().isAdmin()) {
                shareBeens.add(new UmengSharePolicyImpl.ShareBean(dynamicBean.isHasPinned() ? R.mipmap.detail_share_un_top : R.mipmap.detail_share_top, dynamicBean.isHasPinned() ? getString(R.string.ts_un_top) : getString(R.string.ts_top), Share.STICKTOP));
            }
        }
        return shareBeens;
    }


    @Override
    public float getItemDecorationSpacing() {
        // Pages fill the screen, so no gap is drawn between items.
        return 0f;
    }

    /**
     * Appends dynamicList to mListDatas each time it runs, before building the adapter around that
     * list.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        // 添加外部传入的数据
        if (dynamicList != null) {
            mListDatas.addAll(dynamicList);
        }
        // The play band is 180dp either side of the screen middle; on a 1920px screen at density 3
        // it runs from 960−540=420 to 960+540=1500px.
        int topCutHeight = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 180);
        int bottomCutHeight = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(com.xulianfuwu.www.R.id.videoplayer, topCutHeight, bottomCutHeight);

        RequestManager requestManager = Glide.with(this);
        // The anonymous subclass supplies the start position and page source from this fragment's
        // fields.
        VideoListAdapter videoListAdapter = new VideoListAdapter(mActivity, mListDatas, requestManager) {
            @Override
            public int getInitialPosition() {
                return VideoListFragment.this.finalPosition;
            }

            @Override
            public String getPageFrom() {
                return VideoListFragment.this.pageFrom;
            }
        };
        // Preloads images for the next 2 items using the same Glide manager the adapter uses.
        mRvList.addOnScrollListener(new RecyclerViewPreloader<>(requestManager, videoListAdapter, videoListAdapter, 2));
        videoListAdapter.setOnClickEventListener(this);
        // Action-bar clicks in a cell all go through handleItemAction.
        videoListAdapter.setOnActionClickListener(this::handleItemAction);
        return videoListAdapter;
    }

    @Override
    public Long getMaxId(@NotNull List<DynamicDetailBean> data) {
        // Hot and same-city lists page by the last loaded item's hot value (null when it has none,
        // the default cursor when the list is empty).
        if ("hot".equals(getDynamicType()) || "same_city".equals(getDynamicType())) {
            return mListDatas.size() > 0 ? (mListDatas.get(mListDatas.size() - 1).getHot() == null ? null : Long.valueOf(mListDatas.get(mListDatas.size() - 1).getHot())) : DEFAULT_PAGE_MAX_ID;// 热门列表的maxId 特殊处理
        } else if ("topic_dynamic".equals(getDynamicType())) {
            // Topic lists page by the last id in data, but only once mListDatas holds something.
            if (mListDatas.size() > 0) {
                return data.get(data.size() - 1).getId();
            } else {
                return DEFAULT_PAGE_MAX_ID;
            }
        } else {
            return super.getMaxId(data);
        }
    }

    @Override
    public boolean isLoadingMoreEnable() {
        try {
            // Loading more needs all of: not a detail view, a current dynamic in state 2, and
            // "dynamic_video_state" at most 0; a missing key reads 0 and missing arguments -1, and
            // both pass.
            return !"dynamicdetail".equals(getDynamicType())
                    && getCurrentDynamic() != null
                    && getCurrentDynamic().getState() == 2
                    && (getArguments() != null ? getArguments().getInt("dynamic_video_state") : -1) <= 0;
        } catch (IndexOutOfBoundsException e) {
            // An index error while reading the current item turns load-more off instead of
            // crashing.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean noMoreDataCanLoadMore() {
        ((TSRefreshFooter) mRefreshlayout.getChildAt(2)).setTvtip(getString(R.string.no_more_data));
        // Child 2 of the refresh layout is cast to the footer to show the no-more tip, and loading
        // finishes after 50ms.
        mRefreshlayout.finishLoadMore(50);
        return true;
    }

    @Override
    public String getRecommendedAt() {
        return null;
    }

    @Override
    public String getDynamicType() {
        if (getArguments() != null) {
            // Can return null when arguments exist without this key.
            return getArguments().getString(DYNAMIC_TYPE_KEY);
        } else {
            return "";
        }
    }

    @Override
    public String getFeedType() {
        if (getArguments() != null) {
            return getArguments().getString("feed_type");
        } else {
            return null;
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public boolean setUseShadowView() {
        return true;
    }


    @Override
    public void updateUserFollowState(UserInfoBean userInfoBean) {
        // The bean is not read; the list is simply refreshed with the follow flag.
        refreshDataWithType(IITSListView.REFRESH_USERFOLLOW);
    }

    @Override
    public void showNewDynamic(int tarjetUserId, boolean isForward) {
        // Both arguments are ignored; the list is refreshed and the cache callback runs with null
        // data.
        refreshData();
        onCacheResponseSuccess(null, false);
    }

    @Override
    public void showNewDynamic(int position, boolean isForward, boolean isHot) {
        showNewDynamic(position, isForward);
    }

    @Override
    public void initAdvert(List<RealAdvertListBean> realAdvertListBeanList) {
    }

    @Override
    public void onCatFollowClick(CircleListBean circleListBean) {
        if (mPresenter.handleTouristControl()) {
            return;
        }
        mPresenter.handleCatFollowState(circleListBean.getId(), circleListBean.isHas_followed());
    }

    private void initScrollNudge() {
        nudgeListAfterLayout();
    }


    /**
     * Posting defers the nudge until after the next layout pass.
     */
    private void nudgeListAfterLayout() {
        mRvList.post(this::nudgeList);
    }

    /**
     * 上下各滚动一像素，触发列表重新计算
     */
    private void nudgeList() {
        // A post that runs after the activity is gone does nothing.
        if (getActivity() != null) {
            mRvList.scrollBy(0, 1);
            mRvList.scrollBy(0, -1);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The nudge is queued only after the base data setup has run.
        initScrollNudge();
    }

    @Override
    public boolean backPressed() {
        boolean isBackFilled;
        //当前评论框是否已经展开
        boolean isCommentOpen = commentFragment != null && commentFragment.isAdded() && commentFragment.isVisible();
        if (isCommentOpen) {
            commentFragment.hideBottomSheet();
        }
        // The base handler still runs when the sheet was open, and the key counts as handled if
        // either one acted.
        isBackFilled = super.backPressed();
        return isBackFilled || isCommentOpen;
    }

    @Override
    public boolean sethasFixedSize() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        // Fields are filled before super.initView runs; the jump to finalPosition comes after,
        // once mRvList is set up.
        if (getArguments() != null) {
            dynamicList = getArguments().getParcelableArrayList("dynamic");
            qaTopicId = getArguments().getLong("bundle_qa_topic_id");
            infoId = getArguments().getLong("bundle_info_id");
            activityId = getArguments().getLong("bundle_activity_id");
            sourceId = getArguments().getLong("bundle_resource_id");
            pageFrom = getArguments().getString("bundle_page_from");
            finalPosition = getArguments().getInt("bundle_position");
        }
        super.initView(rootView);
        // 滚动到指定页
        if (finalPosition != 0) {
            currentPosition = finalPosition;
            mRvList.scrollToPosition(finalPosition);
        }

        mIvExit.setImageDrawable(UIUtils.tintCompoundDrawables(mActivity, R.mipmap.ico_title_close, ContextCompat.getColor(mActivity, R.color.black)));
        // Clicks are throttled to one per second and the subscription ends with the fragment's
        // lifecycle.
        RxView.clicks(mIvExit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(this::handleExitClick);
    }

    private void handleExitClick(Void aVoid) {
        onCloseClick();
    }

    @Override
    public void closeInputView() {

    }

    @Override
    public void refreshDataWithNoAnimation() {
        onRefresh(mRefreshlayout);
    }

    @Override
    public void refreshNoDataShowTip() {

    }

    @Override
    public boolean isRefreshEnable() {
        // Pull-to-refresh is off for this feed.
        return false;
    }

    @Override
    public void showBottomView(boolean visible) {

    }

    @Override
    public LatLonPoint getLatLng() {
        return null;
    }

    @Override
    public String getKeyWord() {
        return null;
    }

    @Override
    public void setEmptyViewVisiable(boolean visiable) {
        super.setEmptyViewVisiable(visiable);
        mIvExit.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean setUseInputCommentView() {
        return true;
    }

    @Override
    public boolean setUseRewardSuccessView() {
        return true;
    }

    @Override
    public void showDeleteTipPopupWindow(DynamicDetailBean dynamicDetailBean) {
        // Confirming the tip runs deleteDynamic for that bean.
        showDeleteTipPopupWindow(getString(R.string.dynamic_list_delete_dynamic), () -> deleteDynamic(dynamicDetailBean), true);
    }

    private void deleteDynamic(DynamicDetailBean dynamicDetailBean) {
        int index = -1;
        try {
            // indexOf gives -1 when the bean is absent, and the same -1 is kept if the lookup
            // throws.
            index = mListDatas.indexOf(dynamicDetailBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (index != -1) {
            // Players are released and the list scrolls to the next page only when the deleted
            // item is not the last; for the last item no scroll happens.
            if (index < mListDatas.size() - 1) {
                GSYVideoManager.releaseAllVideos();
                mRvList.smoothScrollToPosition(index + 1);
            }
        }
        // The delete event is posted in every case, found or not.
        EventBus.getDefault().post(dynamicDetailBean, "dynamic_list_delete_update");
        showBottomView(true);
    }

    @Override
    public void onCloseClick() {
        onBackPressed();
    }


    @Override
    public void onShareClicked(DynamicDetailBean dynamicBean) {
        // The passed bean is ignored; the page in view is shared, with the download-style panel
        // (3).
        DynamicDetailBean mShareDynamic = getCurrentDynamic();
        ((VideoListContract.Presenter) mPresenter).shareDynamic(mShareDynamic, captureVideoThumbnail(), buildShareOptions(mShareDynamic, 3));
    }

    @Override
    public void onLikeClicked(DynamicDetailBean dynamicBean) {
        // The local like state flips first, then the list refreshes with the like flag.
        toggleLike(getCurrentPosition());
        refreshDataWithType(IITSListView.REFRESH_LIKE);
    }

    private void toggleLike(int dataPosition) {
        // Updates the item locally before the presenter call: has_digg false with count 5 becomes
        // true with 6, then handleLike(true, id, index) is sent.
        mListDatas.get(dataPosition).setHas_digg(!mListDatas.get(dataPosition).isHas_digg());
        mListDatas.get(dataPosition).setFeed_digg_count(mListDatas.get(dataPosition).isHas_digg() ? mListDatas.get(dataPosition).getFeed_digg_count() + 1 : mListDatas.get(dataPosition).getFeed_digg_count() - 1);
        mPresenter.handleLike(mListDatas.get(dataPosition).isHas_digg(), mListDatas.get(dataPosition).getId(), dataPosition);
    }

    @Override
    public void onCommentClick(DynamicDetailBean dynamicBean) {
        if (mPresenter.handleTouristControl()) {
            return;
        }
        showCommentView(true);
    }

    @Override
    public void initDynamicTopPopWindow(DynamicDetailBean dynamicDetailBeanV2, boolean isBusiness) {
        // Business dynamics get the top-limit tip instead of the top popup.
        if (isBusiness) {
            showTopLimitTip();
            return;
        }
        super.showDynamicTopPopWindow(dynamicDetailBeanV2);
    }

    @Override
    public void initPutCategoryPopWindwow(final DynamicDetailBean dynamicDetailBeanV2) {
        if (mPresenter.handleTouristControl()) {
            return;
        }
        putCategoryPopWindow = PutCategoryPopWindwow.builder()
                .with(mActivity)
                .isFocus(false)
                .isOutsideTouch(true)
                .bindChooseFeedTypes(dynamicDetailBeanV2.getCategories())// 默认选中
                .bindFeedTypes(AppApplication.getAppComponent().localCacheManager().feedTypeBeanCache().getMultiDataFromCache())// 拿全部可用于推荐的栏目s
                .animationStyle(R.style.style_actionPopupAnimation)
                .backgroundAlpha(0.8f)// 0.0-1.0
                .setOnSureClickListener((bindChoosecategroy, disChoosecategroy)
                        -> submitCategoryChange(dynamicDetailBeanV2, bindChoosecategroy, disChoosecategroy))
                .build();
        putCategoryPopWindow.show();
    }

    private void submitCategoryChange(final DynamicDetailBean dynamicDetailBeanV2, List bindChoosecategroy, List disChoosecategroy) {
        TSUerPerMissonUtil.getInstance().pushFeedToCategory(mActivity, dynamicDetailBeanV2.getId(), bindChoosecategroy, disChoosecategroy, new TSUerPerMissonUtil.TaskListener() {
            @Override
            public void onFailure(String msg, int code) {
                showSnackErrorMessage(msg);
            }

            @Override
            public void onSuccess(Object data) {
                showSnackSuccessMessage(getString(R.string.push_to_category_success));
            }
        });
        // The popup closes as soon as the request starts; success and failure each show their own
        // snack message.
        putCategoryPopWindow.hide();
    }

    @Override
    public void initAdoptQAPopWindwow(DynamicDetailBean mShareDynamic) {
    }

    @Override
    public boolean isNeedRequestNetDataWhenCacheDataNull() {
        // 传入数据超过1条的，或者是动态详情的
        // 不需要请求
        if ((dynamicList != null && dynamicList.size() > 1) || "dynamicdetail".equals(getDynamicType())) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onBackPressed() {
        // The base handler runs first; a full-screen player is then exited without finishing, and
        // otherwise the activity finishes, so this always reports handled.
        super.onBackPressed();
        //如果视频处于全屏，先退出全屏再结束
        if (GSYVideoManager.backFromWindowFull(getContext())) {
            return true;
        }
        mActivity.finish();

        return true;
    }


    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        // Every fetch, first or more, is dropped while isLoadingMoreEnable is false.
        if (isLoadingMoreEnable()) {
            super.requestNetData(maxId, isLoadMore);
        }
    }

    @Override
    public View getFooterView() {
        // With loading more off, the list gets no footer.
        return isLoadingMoreEnable() ? super.getFooterView() : null;
    }

    @Override
    public void onDestroyView() {
        // Popups are dismissed and the scroll helper is released before the base view teardown.
        dismissPop(putCategoryPopWindow);
        dismissPop(rewardPopWindow);
        if (commentFragment != null) {
            commentFragment = null;
        }
        if (scrollCalculatorHelper != null) {
            scrollCalculatorHelper.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onShadowViewClick() {
        super.onShadowViewClick();
        // Tapping the dim shadow also hides the comment view.
        showCommentView(false);
    }

    @Override
    public int setItemCacheSize() {
        // Three items are cached by the base list.
        return 3;
    }

    @Override
    public Long getMaxId() {
        // Uses mListDatas as data, so the topic branch reads the last loaded item.
        return getMaxId(mListDatas);
    }

    /**
     * Hides the comment fragment once its sheet is swiped fully away; commitAllowingStateLoss lets
     * this run even after state is saved.
     */
    public class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (commentFragment != null) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    FragmentManager transaction = getFragmentManager();
                    if (transaction == null) {
                        return;
                    }
                    transaction.beginTransaction().hide(commentFragment).commitAllowingStateLoss();
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Exact float checks, so only the fully collapsed and fully expanded ends trigger the
            // callbacks.
            if (slideOffset == 0) {
                commentFragment.onBottomSheetCollapsed();
            } else if (slideOffset == 1.0f) {
                commentFragment.onBottomSheetExpanded();
            }
        }
    }

    @Override
    public void onCommentCountUpdate(int count) {
        // The count goes on the page in view, which is the dynamic the sheet was opened for.
        getCurrentDynamic().setFeed_comment_count(count);
        refreshDataWithType(IITSListView.REFRESH_COMMENT);
    }

    @Override
    public boolean showNoMoreData() {
        return false;
    }

    @Override
    public boolean isNeedRefreshAnimation() {
        return false;
    }

    @Override
    public DynamicDetailBean getCurrentDynamic() {
        try {
            // Any lookup failure, such as an empty list, gives null.
            return mListDatas.get(getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getQATopicId() {
        return qaTopicId;
    }

    @Override
    public long getInfoId() {
        return infoId;
    }

    @Override
    public long getActivityId() {
        return activityId;
    }

    @Override
    public long getSourceId() {
        return sourceId;
    }

    /**
     * 布局管理器采用 VideoListLayoutManager
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        VideoListLayoutManager videoListLayoutManager = new VideoListLayoutManager(mActivity, OrientationHelper.VERTICAL);
        // Two items are prefetched so the next page is laid out before it is swiped in.
        videoListLayoutManager.setItemPrefetchEnabled(true);
        videoListLayoutManager.setInitialPrefetchItemCount(2);
        videoListLayoutManager.setOnViewPagerListener(new VideoListLayoutManager.OnViewPagerListener() {

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onInitComplete() {
                // Runs the first play decision once the first page is laid out.
                scrollCalculatorHelper.calculatePlay(mRvList, 0, -1);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reselecting the same page does nothing; otherwise the playing index is read
                // before all players are released, passed to refreshData, and only then does
                // currentPosition move and playback get recalculated.
                if (getCurrentPosition() == position) {
                    return;
                }
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                GSYVideoManager.releaseAllVideos();
                refreshData(playPosition);
                currentPosition = position;
                scrollCalculatorHelper.calculatePlay(mRvList, 0, -1);
            }

        });
        return videoListLayoutManager;
    }

    @Override
    public Integer onlyVideo() {
        // Requests only video dynamics.
        return DynamicClient.DYNAMIC_TYPE_ONLY_VIDEO;
    }

    @Override
    public void setRewardData(String userName, int amount, int quantity, String goods_name) {
        super.setRewardData(userName, amount, quantity, goods_name);
        DynamicDetailBean detailBeanV2 = getCurrentDynamic();
        // Only dynamics with topics update a local total, by amount × quantity: a 10 gift sent 3
        // times adds 30 to the first topic, then the list refreshes and the presenter updates.
        if (detailBeanV2.getTopics() != null && !detailBeanV2.getTopics().isEmpty()) {
            detailBeanV2.getTopics().get(0).setReward_amount_count(detailBeanV2.getTopics().get(0).getReward_amount_count() + amount * quantity);
            refreshData();
            mPresenter.updateList();
        }
    }

}
