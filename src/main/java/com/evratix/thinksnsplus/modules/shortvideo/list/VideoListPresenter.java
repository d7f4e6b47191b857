/*
 * Pages of posts reach the view along one path: requestCacheData offers the view's own list or the
 * kept copy, and falls back to requestNetData, whose repository answer is saved by
 * insertOrUpdateData before ListPageSubscriber passes it on. The view's list is the shared state:
 * like, follow, circle and delete answers change its beans in place, then redraw rows, and
 * updateList writes the list back to the per-type cache. Requests go through addSubscrebe, most
 * with Answer so that a refusal shows as a snack. Share items lead to onShareItemClick, and a
 * confirmed delete returns through the event bus to onDynamicDeleted.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list;

import android.graphics.Bitmap;

import com.amap.api.services.core.LatLonPoint;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.impl.share.UmengSharePolicyImpl;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.base.ListPageSubscriber;
import com.evratix.thinksnsplus.base.fordownload.AppListPresenterForDownload;
import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.FeedTypeBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.modules.wallet.reward.RewardPresenter;
import com.evratix.thinksnsplus.modules.wallet.sticktop.StickTopPresenter;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * The short-video list: pages of posts from the server (kept in a cache of the list's type), the
 * actions on a post (like, follow, circle join, reward through RewardPresenter, download), and its
 * share sheet with the items the view offers by the user's role (download, delete, report,
 * disable, blacklist, push to feed types, top through StickTopPresenter).
 */
public class VideoListPresenter extends AppListPresenterForDownload<VideoListContract.View> implements VideoListContract.Presenter {
    /**
     * Posts of this feed type are business posts, which are not topped.
     */
    private static final long BUSINESS_FEED_TYPE = 2;

    /**
     * The sheet last built by shareDynamic; each new sheet replaces the reference, item and cancel
     * clicks hide it, and onDestroy hides it if one was ever made.
     */
    private ActionPopupWindow mSharePopupWindow;
    /**
     * Null until a pinned post's top is first cancelled; stickTopPresenter() then builds it once
     * and reuses it.
     */
    private StickTopPresenter mStickTopPresenter;

    /**
     * Dagger builds this with the view that VideoListPresenterModule provides.
     */
    @Inject
    public VideoListPresenter(VideoListContract.View rootView) {
        super(rootView);
    }

    /**
     * True so that onDynamicDeleted, subscribed by its tag, gets the delete events.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * A new store on each call, named by the list's type, so each list keeps its own posts; a type
     * of hot would use video_hot.
     */
    private DynamicDetailBeanGreenDaoImpl cache() {
        return new DynamicDetailBeanGreenDaoImpl(mContext, "video_" + mRootView.getDynamicType());
    }

    /**
     * The posts handed to the list, else the kept ones; with neither, the first page comes
     * straight from the server (the view asks the server only once it shows a post).
     */
    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        // Copied so that what goes back to the view is a separate list from the one it holds.
        List<DynamicDetailBean> data = new ArrayList<>(mRootView.getListDatas());
        // Only a refresh reads the store; loading more never does.
        if (!isLoadMore && data.isEmpty()) {
            data = cache().getMultiDataFromCache();
        }
        // A refresh with nothing shown and nothing kept becomes a server refresh with the same
        // maxId.
        if (!isLoadMore && data.isEmpty()) {
            requestNetData(maxId, false);
            return;
        }
        // Loading more gets an empty list here, since the kept posts are already the ones shown;
        // later pages come only from the server.
        mRootView.onCacheResponseSuccess(isLoadMore ? new ArrayList<>() : data, isLoadMore);
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        // Keys for values the view lacks are left out: a null getter adds nothing, and so does an
        // id of 0 or less, so a QA topic id of 0 sends no qa_topic_id.
        Map<String, Object> query = new HashMap<>();
        put(query, "type", mRootView.getDynamicType());
        put(query, "after", maxId);
        put(query, "feed_type", mRootView.getFeedType());
        put(query, "recommended_at", mRootView.getRecommendedAt());
        put(query, "keyword", mRootView.getKeyWord());
        put(query, "video", mRootView.onlyVideo());
        // Latitude and longitude are sent together or not at all.
        LatLonPoint latLng = mRootView.getLatLng();
        if (latLng != null) {
            query.put("latitude", latLng.getLatitude());
            query.put("longitude", latLng.getLongitude());
        }
        putId(query, "qa_topic_id", mRootView.getQATopicId());
        putId(query, "info_id", mRootView.getInfoId());
        putId(query, "activity_id", mRootView.getActivityId());
        putId(query, "resource_id", mRootView.getSourceId());
        // doOnNext runs before the subscriber, so the page is stored before the view shows it.
        addSubscrebe(mBaseDynamicRepository.getDynamicList(query)
                .doOnNext(data -> insertOrUpdateData(data, isLoadMore))
                .subscribe(new ListPageSubscriber<>(mRootView, isLoadMore)));
    }

    private static void put(Map<String, Object> query, String key, Object value) {
        if (value != null) {
            query.put(key, value);
        }
    }

    /**
     * Ids of 0 or below mean none is set.
     */
    private static void putId(Map<String, Object> query, String key, long id) {
        if (id > 0) {
            query.put(key, id);
        }
    }

    /**
     * On a load more the store gets the shown posts plus the new page; on a refresh it gets the
     * new page alone. It returns true in every case.
     */
    @Override
    public boolean insertOrUpdateData(List<DynamicDetailBean> data, boolean isLoadMore) {
        List<DynamicDetailBean> kept = new ArrayList<>();
        if (isLoadMore) {
            kept.addAll(mRootView.getListDatas());
        }
        kept.addAll(data);
        cache().saveDynamicList(kept);
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    /**
     * Called after beans in the view's list were changed in place, so the store matches the
     * screen.
     */
    @Override
    public void updateList() {
        cache().saveDynamicList(new ArrayList<>(mRootView.getListDatas()));
    }

    /**
     * The post's like was already turned on screen; a refusal turns it back.
     */
    @Override
    public void handleLike(boolean isLiked, Long feedId, int dataPosition) {
        // On success the store is rewritten so the new like state is kept.
        addSubscrebe(mBaseDynamicRepository.handleLike(isLiked, feedId).subscribe(new BaseSubscribeForV2<Object>() {
            @Override
            protected void onSuccess(Object data) {
                updateList();
            }

            @Override
            protected void onFailure(String message, int code) {
                undoLike(message);
            }

            @Override
            protected void onException(Throwable throwable) {
                undoLike(VideoListPresenter.this.getErrorMessage(throwable));
            }

            // The row is put back only if the position still holds the same post, since the list
            // may have been refreshed in the meantime. The message is shown either way.
            private void undoLike(String message) {
                List<DynamicDetailBean> shown = mRootView.getListDatas();
                if (dataPosition < shown.size() && feedId.equals(shown.get(dataPosition).getId())) {
                    DynamicDetailBean bean = shown.get(dataPosition);
                    bean.setHas_digg(!isLiked);
                    // Undoes the screen's change: a failed like (isLiked true) takes the count
                    // from 5 back to 4, and a failed unlike adds one back.
                    bean.setFeed_digg_count(bean.getFeed_digg_count() + (isLiked ? -1 : 1));
                    mRootView.refreshData(dataPosition);
                }
                mRootView.showSnackErrorMessage(message);
            }
        }));
    }

    /**
     * Follows the author or cancels; every shown post of the author follows.
     */
    @Override
    public void handleUserFollowState(UserInfoBean userInfoBean) {
        // The user that comes back carries the new follow state, which is then copied to each
        // shown post by the same user_id.
        addSubscrebe(mBaseDynamicRepository.handleFollow(userInfoBean).subscribe(new Answer<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean user) {
                for (DynamicDetailBean bean : mRootView.getListDatas()) {
                    // Posts without an author are skipped.
                    if (bean.getUserInfoBean() != null && user.getUser_id().equals(bean.getUserInfoBean().getUser_id())) {
                        bean.getUserInfoBean().setFollower(user.isFollower());
                    }
                }
                mRootView.updateUserFollowState(user);
            }
        }));
    }

    /**
     * Joins the circle or leaves it; every shown post of the circle follows.
     */
    @Override
    public void handleCatFollowState(long circleId, boolean isFollowed) {
        // isFollowed is the state before the call; on success each matching circle in each shown
        // post gets the opposite.
        addSubscrebe(mBaseDynamicRepository.handleCircleFollow(circleId, isFollowed).subscribe(new Answer<Object>() {
            @Override
            protected void onSuccess(Object data) {
                for (DynamicDetailBean bean : mRootView.getListDatas()) {
                    if (bean.getTopics() != null) {
                        for (CircleListBean circle : bean.getTopics()) {
                            if (circle.getId() == circleId) {
                                // Followed (true) becomes false, and not followed becomes true.
                                circle.setHas_followed(!isFollowed);
                            }
                        }
                    }
                }
                // A full redraw, since any number of rows may hold the circle.
                mRootView.refreshData();
            }
        }));
    }

    /**
     * Both reward kinds share reward(), told apart only by the isCircle flag.
     */
    @Override
    public void rewardCircle(long circleId, long giftId, String icon, String message, int amount, int quantity) {
        reward(true, circleId, giftId, icon, message, amount, quantity);
    }

    @Override
    public void rewardDynamic(Long feedId, long giftId, String icon, String message, int amount, int quantity) {
        reward(false, feedId, giftId, icon, message, amount, quantity);
    }

    /**
     * The server takes the points (refusing more than the user has); the view then tells of it.
     */
    private void reward(boolean isCircle, long id, long giftId, String icon, String message, int amount, int quantity) {
        // The name of the view's current post's author goes along with the request, or an empty
        // string when there is no post or author.
        DynamicDetailBean dynamic = mRootView.getCurrentDynamic();
        String userName = dynamic == null || dynamic.getUserInfoBean() == null ? "" : dynamic.getUserInfoBean().getName();
        // amount is not sent to the server; only the view uses it once the reward succeeds.
        addSubscrebe(RewardPresenter.reward(mBaseDynamicRepository.reward(isCircle, id, giftId, icon, message, quantity), Observable.just(userName))
                .subscribe(new Answer<String>() {
                    @Override
                    protected void onSuccess(String name) {
                        mRootView.setRewardData(name, amount, quantity, message);
                    }
                }));
    }

    /**
     * The share sheet: one item a share bean (null ones skipped), and cancel.
     */
    @Override
    public void shareDynamic(DynamicDetailBean dynamicDetailBean, Bitmap bitmap, List<UmengSharePolicyImpl.ShareBean> shareBeans) {
        // Nothing is shown for a null post or list.
        if (dynamicDetailBean == null || shareBeans == null) {
            return;
        }
        // The view must be a TSFragment, since its activity hosts the sheet; cancel only hides the
        // sheet.
        ActionPopupWindow.Builder builder = ActionPopupWindow.builder()
                .bottomStr(mContext.getString(R.string.ts_cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(ActionPopupWindow.POPUPWINDOW_ALPHA)
                .with(((TSFragment) mRootView).getActivity())
                .bottomClickListener(() -> mSharePopupWindow.hide());
        // index counts only the items added, so the positions stay contiguous: shares of a, null
        // and b become items 0 and 1. Beans past MAX_ITEMS are dropped.
        int index = 0;
        for (UmengSharePolicyImpl.ShareBean shareBean : shareBeans) {
            if (shareBean != null && index < ActionPopupWindow.MAX_ITEMS) {
                // Each item hides the sheet first, then runs its action for this post.
                builder.item(index++, shareBean.getText(), () -> {
                    mSharePopupWindow.hide();
                    onShareItemClick(shareBean, dynamicDetailBean);
                });
            }
        }
        mSharePopupWindow = builder.build();
        mSharePopupWindow.show();
    }

    /**
     * author is used only by the disable and blacklist actions.
     */
    private void onShareItemClick(UmengSharePolicyImpl.ShareBean shareBean, DynamicDetailBean dynamic) {
        UserInfoBean author = dynamic.getUserInfoBean();
        switch (shareBean.getShare()) {
            // Downloads the post's video URL through the download base presenter.
            case DOWNLOAD:
                downloadFile(dynamic.getVideo().getUrl());
                break;
            // Only asks the view to confirm; the server delete happens when the confirmation comes
            // back to onDynamicDeleted.
            case DELETE:
                mRootView.showDeleteTipPopupWindow(dynamic);
                break;
            case REPORT:
                send(mBaseDynamicRepository.reportDynamic(dynamic.getId()), R.string.video_report_success, null);
                break;
            case DISABLEUSER:
                send(mBaseDynamicRepository.disableUser(author.getUser_id()), R.string.video_disable_success, null);
                break;
            case BLACKLIST:
                // A null blacked flag counts as not blacked. Blacked posts are removed from the
                // blacklist, others are added, and on success the author's flag is flipped to
                // match.
                boolean isBlack = Boolean.TRUE.equals(author.getBlacked());
                send(mBaseDynamicRepository.handleBlackList(isBlack, author.getUser_id()),
                        isBlack ? R.string.video_remove_black_success : R.string.add_black_list_success,
                        () -> author.setBlacked(!isBlack));
                break;
            case CLASSIFY:
                mRootView.initPutCategoryPopWindwow(dynamic);
                break;
            // A pinned post is unpinned straight away and its rows redrawn. An unpinned one opens
            // the view's top popup, told whether the post is business.
            case STICKTOP:
                if (dynamic.isHasPinned()) {
                    stickTopPresenter().cancelStickTop(dynamic, mRootView::refreshData);
                } else {
                    mRootView.initDynamicTopPopWindow(dynamic, isBusiness(dynamic));
                }
                break;
            default:
                break;
        }
    }

    private StickTopPresenter stickTopPresenter() {
        if (mStickTopPresenter == null) {
            mStickTopPresenter = new StickTopPresenter(mRootView);
        }
        return mStickTopPresenter;
    }

    /**
     * True if any category has the business id; a post with no categories is not business.
     */
    private static boolean isBusiness(DynamicDetailBean dynamic) {
        if (dynamic.getCategories() != null) {
            for (FeedTypeBean type : dynamic.getCategories()) {
                if (type.getId() == BUSINESS_FEED_TYPE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the request; on success it runs onSuccess, which may be null, before the success
     * snack. Refusals and failures go through Answer.
     */
    private void send(Observable<Object> request, int successRes, Runnable onSuccess) {
        addSubscrebe(request.subscribe(new Answer<Object>() {
            @Override
            protected void onSuccess(Object data) {
                if (onSuccess != null) {
                    onSuccess.run();
                }
                mRootView.showSnackSuccessMessage(mContext.getString(successRes));
            }
        }));
    }

    /**
     * The view confirmed a delete: the server deletes the post (its author's or by a manager),
     * and the list drops it.
     */
    @Subscriber(tag = "dynamic_list_delete_update")
    public void onDynamicDeleted(DynamicDetailBean dynamic) {
        // Only after the server deletes: every shown post with the same id is removed, then the
        // rows are redrawn and the store rewritten.
        send(mBaseDynamicRepository.deleteDynamic(dynamic.getId()), R.string.video_delete_success, () -> {
            Iterator<DynamicDetailBean> shown = mRootView.getListDatas().iterator();
            // Removing through the iterator lets the loop drop more than one match without
            // skipping any.
            while (shown.hasNext()) {
                if (dynamic.getId().equals(shown.next().getId())) {
                    shown.remove();
                }
            }
            mRootView.refreshData();
            updateList();
        });
    }

    /**
     * An answer whose refusal or failure is told on the view.
     */
    private abstract class Answer<T> extends BaseSubscribeForV2<T> {
        /**
         * A refusal shows the server's message.
         */
        @Override
        protected void onFailure(String message, int code) {
            mRootView.showSnackErrorMessage(message);
        }

        @Override
        protected void onException(Throwable throwable) {
            // Exceptions go to the presenter's handleError.
            handleError(throwable);
        }
    }

    @Override
    public void onDestroy() {
        // Hides a sheet that is still open before the base presenter tears down.
        if (mSharePopupWindow != null) {
            mSharePopupWindow.hide();
        }
        super.onDestroy();
    }
}
