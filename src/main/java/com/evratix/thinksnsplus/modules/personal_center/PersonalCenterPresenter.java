/*
 * Loads the posts and the header data for PersonalCenterFragment. dynamicList builds the server
 * query for the post list and maps the answer through PersonalListFunc, which receives this
 * presenter, the business flag and the user id. requestUserInfo zips the user's tasks, the
 * score-sorted service users and the user itself through PersonalZipFunc, then tells the view.
 * mUserInfo is the shared state: combineUserData sets it, the success callback reads it, and
 * handleDynamicList copies it into posts. The follow, blacklist and circle actions each send one
 * request and update the view or the bean on success.
 */
package com.evratix.thinksnsplus.modules.personal_center;

import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.task.TaskBean;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;
import com.evratix.thinksnsplus.modules.dynamic.list.BaseDynamicPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.personal.PersonalDetailFunc;
import app.personal.PersonalListFunc;
import app.personal.PersonalZipFunc;
import rx.Observable;

/**
 * A user's posts (all, or the business ones of feed type 2) from the server, with the user's data
 * for the page's header: the user, its tasks and the best rated service users, combined by
 * PersonalZipFunc.
 */
public class PersonalCenterPresenter extends BaseDynamicPresenter implements PersonalCenterContract.Presenter {
    /**
     * Page size passed to both header requests in requestUserInfo.
     */
    private static final int PAGE_SIZE = 20;

    private final PersonalCenterContract.View mView;
    private final TaskRepository mTaskRepository;
    /**
     * The full user built by combineUserData; it stays null until the first header load finishes,
     * and until then handleDynamicList leaves posts untouched.
     */
    private UserInfoBean mUserInfo;

    @Inject
    public PersonalCenterPresenter(PersonalCenterContract.View rootView, TaskRepository taskRepository) {
        super(rootView);
        mView = rootView;
        mTaskRepository = taskRepository;
    }

    private long userId() {
        // Read from the view on each call, so it follows whatever user the fragment holds at that
        // moment.
        return mView.getUserInfo().getUser_id();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<List<DynamicDetailBean>> dynamicList(Long maxId, boolean isLoadMore) {
        // Every page always sends type "new" and the user. feed_type is added only for a business
        // list (feed type above 0), and after only when loading more with a known max id, so a
        // first page or refresh starts from the newest post. For example, a business list loading
        // more after 120 sends type=new, user, feed_type=2, after=120.
        Map<String, Object> query = new HashMap<>();
        query.put("type", "new");
        query.put("user", userId());
        if (mView.getFeedType() > 0) {
            query.put("feed_type", mView.getFeedType());
        }
        if (isLoadMore && maxId != null) {
            query.put("after", maxId);
        }
        return mBaseDynamicRepository.getDynamicList(query).map(new PersonalListFunc(this, mView.getFeedType() > 0, userId()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void requestDynamicDetail(DynamicDetailBean dynamicDetailBean) {
        // Any change from the fresh detail is made in PersonalDetailFunc's map step; the
        // subscriber has no work of its own on success.
        addSubscrebe(mBaseDynamicRepository.getDynamicDetail(dynamicDetailBean.getId())
                .map(new PersonalDetailFunc(this, dynamicDetailBean))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                    }
                }));
    }

    /**
     * The posts of the page's user show the user as the header has it (its name and whether it is
     * followed), in either mode.
     */
    public void handleDynamicList(boolean isBusiness, long userId, List<DynamicDetailBean> posts) {
        // Before the header data arrives there is no user to copy, so the posts keep their own
        // user data.
        if (mUserInfo == null) {
            return;
        }
        for (DynamicDetailBean post : posts) {
            // Only posts by the page's user are changed; posts by others keep their own user.
            if (post.getUser_id() == userId) {
                post.setUserInfoBean(mUserInfo);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void requestUserInfo(long userId) {
        Observable<List<TaskBean>> tasks = mTaskRepository.getTaskList(PAGE_SIZE, 0L, null, null, null, null, null, null, "new", userId);
        Observable<List<UserInfoBean>> hotUsers = mTaskRepository.findServiceUsers(null, PAGE_SIZE, 0, null, null, "score");
        // Observable.zip waits for all three requests and calls PersonalZipFunc once with one
        // result from each. If any request fails, the zip fails as a whole, so the header never
        // gets partial data.
        addSubscrebe(Observable.zip(tasks, hotUsers, getUserInfoRepository().getUserInfo(userId), new PersonalZipFunc(this))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // combineUserData has already set mUserInfo inside the zip step before
                        // this runs. Goods show only when the commodity count is above zero.
                        mView.onUserInfoLoaded(mUserInfo, mUserInfo.getCommodities_count() > 0);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // The server's message is shown only for a failure answer; an exception
                        // just puts the header into its error state.
                        mView.showMessage(message);
                        mView.onUserInfoLoadError();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        mView.onUserInfoLoadError();
                    }
                }));
    }

    /**
     * The header's data. A service user whose service level the server leaves out gets one from
     * the best rated service users: 卓越 (1) when it heads them, 优质 (2) when it is among them, else
     * 普通 (0). The user's tasks show in its task tab, which loads them itself.
     */
    public void combineUserData(List<TaskBean> tasks, List<UserInfoBean> hotUsers, UserInfoBean userInfo) {
        // Created empty when missing, so the service level below has somewhere to be stored.
        if (userInfo.getExtra() == null) {
            userInfo.setExtra(new UserInfoBean.ExtraBean());
        }
        // A level sent by the server is kept; only a missing one is worked out here.
        if (userInfo.getExtra().getServer_start() == null) {
            int rank = -1;
            // Scans in list order and stops at the first match. A user at index 0 gets 1, a user
            // at index 3 gets 2, and a user not in the list, or any user when the list is empty,
            // keeps rank -1 and gets 0.
            for (int i = 0; i < hotUsers.size() && rank < 0; i++) {
                if (userInfo.getUser_id().equals(hotUsers.get(i).getUser_id())) {
                    rank = i;
                }
            }
            userInfo.getExtra().setServer_start(rank == 0 ? 1 : rank > 0 ? 2 : 0);
        }
        // Set last, so the view callbacks and handleDynamicList only ever see a user whose level
        // is filled in.
        mUserInfo = userInfo;
    }

    @Override
    public void handleUserFollow(UserInfoBean userInfoBean) {
        // On success the view gets the bean the repository returns, and the header redraws the
        // follow state from it.
        addSubscrebe(mBaseDynamicRepository.handleFollow(userInfoBean).subscribe(new BaseSubscribeForV2<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                mView.updateUserFollowState(data);
            }

            @Override
            protected void onFailure(String message, int code) {
                mView.showMessage(message);
            }
        }));
    }

    @Override
    public void handleUserBlack(UserInfoBean userInfoBean) {
        // black is the target state, so a null or false blacked becomes true. handleBlackList
        // receives its inverse, which is the current state; for a blacked user, black is false and
        // true is passed.
        boolean black = !Boolean.TRUE.equals(userInfoBean.getBlacked());
        addSubscrebe(mBaseDynamicRepository.handleBlackList(!black, userInfoBean.getUser_id()).subscribe(new BaseSubscribeForV2<Object>() {
            @Override
            protected void onSuccess(Object data) {
                // The bean is flipped only after the server accepts, so the popup label in
                // showTopBarMorePopWindow changes the next time it opens.
                userInfoBean.setBlacked(black);
                // The message is read from a Map answer under "message"; any other answer shows an
                // empty message.
                mView.showMessage(data instanceof Map ? String.valueOf(((Map) data).get("message")) : "");
            }

            @Override
            protected void onFailure(String message, int code) {
                mView.showMessage(message);
            }
        }));
    }

    @Override
    public void handleCircleFollow(CircleListBean circle) {
        // The current has_followed goes to the repository, and the flag is flipped only after
        // success, so a failed request leaves it as it was.
        addSubscrebe(mBaseDynamicRepository.handleCircleFollow(circle.getId(), circle.isHas_followed()).subscribe(new BaseSubscribeForV2<Object>() {
            @Override
            protected void onSuccess(Object data) {
                circle.setHas_followed(!circle.isHas_followed());
            }
        }));
    }
}
