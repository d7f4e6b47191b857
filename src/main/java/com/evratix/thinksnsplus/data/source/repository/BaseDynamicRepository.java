/*
 * Turns each post, comment, follow, reward and block action into one call on the DynamicClient
 * from the ServiceManager. Where a call sends a request body, the method builds the body map
 * first. Every returned Observable passes through onMain. Only handleFollow changes local state,
 * updating the passed bean once the server call emits.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.MessageConversationBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.remote.DynamicClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Posts and their comments. Every request runs on the io scheduler and answers on the main
 * thread.
 */
public class BaseDynamicRepository {
    /**
     * Protected, so subclasses can reach the manager directly.
     */
    protected final ServiceManager mServiceManager;

    public BaseDynamicRepository(ServiceManager serviceManager) {
        this.mServiceManager = serviceManager;
    }

    /**
     * Asks the ServiceManager on every call rather than caching, so each request uses whatever
     * client the manager returns at that moment.
     */
    private DynamicClient client() {
        return mServiceManager.getDynamicClient();
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        // subscribeOn moves the subscription to an io thread, and observeOn delivers results and
        // errors on the main thread, where subscribers may touch views.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One page of a feed page's posts; see DynamicClient#getDynamicList.
     */
    public Observable<List<DynamicDetailBean>> getDynamicList(String type, Long after, Integer limit, Double latitude, Double longitude) {
        // Parameters pass through unchanged, nulls included.
        return onMain(client().getDynamicList(type, after, limit, latitude, longitude));
    }

    public Observable<BaseJsonV2<DynamicDetailBean>> getDynamicDetail(long id) {
        return onMain(client().getDynamicDetail(id));
    }

    /**
     * Sends a post; images are the storage nodes of its uploaded images, the place may be null; a
     * goods comment names the goods and the order it comments on (else null).
     */
    public Observable<DynamicDetailBean> sendDynamic(String content, List<String> images, Double latitude, Double longitude, Long commodityId, Long orderId) {
        Map<String, Object> body = new HashMap<>();
        body.put("feed_content", content);
        // Only images is left out when null; the other keys below are always present, with null
        // values when their arguments are null.
        if (images != null) {
            body.put("images", images);
        }
        body.put("latitude", latitude);
        body.put("longitude", longitude);
        body.put("commodity_id", commodityId);
        body.put("mall_order_id", orderId);
        return onMain(client().sendDynamic(body));
    }

    public Observable<List<DynamicCommentBean>> getComments(long feedId, Long after, Integer limit) {
        return onMain(client().getComments(feedId, after, limit));
    }

    public Observable<DynamicCommentBean> sendComment(long feedId, String body) {
        Map<String, Object> map = new HashMap<>();
        map.put("body", body);
        return onMain(client().sendComment(feedId, map));
    }

    /**
     * One page of posts by the query; see DynamicClient#getDynamicList(Map).
     */
    public Observable<List<DynamicDetailBean>> getDynamicList(Map<String, Object> query) {
        return onMain(client().getDynamicList(query));
    }

    public Observable<Object> handleLike(boolean isLiked, long feedId) {
        // true calls likeDynamic and false calls unlikeDynamic, so pass the state wanted after the
        // call.
        return onMain(isLiked ? client().likeDynamic(feedId) : client().unlikeDynamic(feedId));
    }

    /**
     * Follows the user when not yet followed, else cancels; the bean's follower turns with it
     * once the server agrees.
     */
    public Observable<UserInfoBean> handleFollow(UserInfoBean user) {
        // follow is captured once, so the bean ends up as the opposite of its state at call time
        // even if isFollower changes before the answer.
        boolean follow = !user.isFollower();
        Observable<Object> request = follow ? client().followUser(user.getUser_id()) : client().cancelFollowUser(user.getUser_id());
        // map sits before onMain's observeOn, so setFollower runs on the thread the client emits
        // on, not necessarily the main thread. On an error it never runs, and the bean keeps its
        // old state.
        return onMain(request.map(o -> {
            user.setFollower(follow);
            return user;
        }));
    }

    public Observable<Object> handleCircleFollow(long circleId, boolean isFollowed) {
        // The sense is reversed from handleLike: true leaves the circle, false joins it.
        return onMain(isFollowed ? client().exitCircle(circleId) : client().joinCircle(circleId));
    }

    /**
     * Rewards a post (or, with isCircle, a circle) with quantity gifts; answers the payer.
     */
    public Observable<UserInfoBean> reward(boolean isCircle, long id, long giftId, String icon, String message, int quantity) {
        Map<String, Object> body = new HashMap<>();
        body.put("gift_id", giftId);
        body.put("icon", icon);
        body.put("message", message);
        body.put("quantity", quantity);
        // The body is the same for both targets; only the endpoint and the meaning of id change
        // with isCircle.
        return onMain(isCircle ? client().rewardCircle(id, body) : client().rewardDynamic(id, body));
    }

    public Observable<Object> deleteDynamic(long feedId) {
        return onMain(client().deleteDynamic(feedId));
    }

    public Observable<Object> reportDynamic(long feedId) {
        return onMain(client().reportDynamic(feedId));
    }

    public Observable<Object> disableUser(long userId) {
        return onMain(client().disableUser(userId));
    }

    public Observable<Object> handleBlackList(boolean isBlack, long userId) {
        // true removes the user from the blacklist and false adds them, so pass the current state.
        return onMain(isBlack ? client().removeBlackList(userId) : client().addBlackList(userId));
    }

    public Observable<Object> pushToCategory(long feedId, List<Long> bind, List<Long> unbind) {
        Map<String, Object> body = new HashMap<>();
        // Both lists go in as given, null or empty included.
        body.put("bind", bind);
        body.put("unbind", unbind);
        return onMain(client().pushToCategory(feedId, body));
    }

    public Observable<Object> stickTop(long feedId, int day, long amount) {
        Map<String, Object> body = new HashMap<>();
        // day and amount are sent as given; no range check happens here, so zero or negative
        // values reach the server.
        body.put("day", day);
        body.put("amount", amount);
        return onMain(client().stickTop(feedId, body));
    }

    public Observable<Object> cancelStickTop(long feedId) {
        return onMain(client().cancelStickTop(feedId));
    }

    public Observable<List<MessageConversationBean>> getConversations() {
        return onMain(client().getConversations());
    }

    public Observable<List<DynamicCommentBean>> getReceivedComments() {
        return onMain(client().getReceivedComments());
    }

    public Observable<List<Long>> getFollowingIds() {
        return onMain(client().getFollowingIds());
    }
}
