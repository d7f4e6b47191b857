package com.evratix.thinksnsplus.modules.shortvideo.list;

import android.graphics.Bitmap;

import com.amap.api.services.core.LatLonPoint;
import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.impl.share.UmengSharePolicyImpl;
import com.evratix.thinksnsplus.base.fordownload.IPresenterForDownload;
import com.evratix.thinksnsplus.base.fordownload.ITSListViewForDownload;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.List;

/**
 * The vertical short-video list: one post a page, of the source the arguments name (a page type,
 * a feed type, or the id of a Q&amp;A topic, an article, an activity or a resource).
 */
public interface VideoListContract {

    interface View extends ITSListViewForDownload<DynamicDetailBean, Presenter> {
        /**
         * The page type of the list ("new", "hot", a feed type id…); sent as the request's type.
         */
        String getDynamicType();

        String getFeedType();

        String getRecommendedAt();

        /**
         * The place the posts are asked near, or null.
         */
        LatLonPoint getLatLng();

        String getKeyWord();

        /**
         * DynamicClient.DYNAMIC_TYPE_ONLY_VIDEO to ask for posts with a video only.
         */
        Integer onlyVideo();

        long getQATopicId();

        long getInfoId();

        long getActivityId();

        long getSourceId();

        Long getMaxId();

        /**
         * The post of the page on screen, or null.
         */
        DynamicDetailBean getCurrentDynamic();

        void updateUserFollowState(UserInfoBean userInfoBean);

        void showNewDynamic(int tarjetUserId, boolean isForward);

        void showNewDynamic(int position, boolean isForward, boolean isHot);

        void initAdvert(List<RealAdvertListBean> realAdvertListBeanList);

        /**
         * Back was pressed: true when the page handled it (its comment sheet was open).
         */
        boolean backPressed();

        void closeInputView();

        void refreshDataWithNoAnimation();

        void refreshNoDataShowTip();

        void showBottomView(boolean visible);

        /**
         * Asks before the post is deleted.
         */
        void showDeleteTipPopupWindow(DynamicDetailBean dynamicDetailBean);

        /**
         * Asks the days and amount of a top; a business post gets the limit tip instead.
         */
        void initDynamicTopPopWindow(DynamicDetailBean dynamicDetailBean, boolean isBusiness);

        /**
         * Lets a manager push the post to feed types.
         */
        void initPutCategoryPopWindwow(DynamicDetailBean dynamicDetailBean);

        void initAdoptQAPopWindwow(DynamicDetailBean dynamicDetailBean);

        /**
         * A reward went through: userName got quantity gifts named goods_name of amount each.
         */
        void setRewardData(String userName, int amount, int quantity, String goods_name);
    }

    interface Presenter extends ITSListPresenter<DynamicDetailBean>, IPresenterForDownload {
        /**
         * Sends the new like state of the post at the data position.
         */
        void handleLike(boolean isLiked, Long feedId, int dataPosition);

        void rewardCircle(long circleId, long giftId, String icon, String message, int amount, int quantity);

        void rewardDynamic(Long feedId, long giftId, String icon, String message, int amount, int quantity);

        /**
         * The share sheet of the post with these extra items (null items are skipped).
         */
        void shareDynamic(DynamicDetailBean dynamicDetailBean, Bitmap bitmap, List<UmengSharePolicyImpl.ShareBean> shareBeans);

        void handleUserFollowState(UserInfoBean userInfoBean);

        void handleCatFollowState(long circleId, boolean isFollowed);

        /**
         * Keeps the shown posts, with their changed counts, in the list's cache.
         */
        void updateList();
    }
}
