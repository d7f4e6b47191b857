package com.evratix.thinksnsplus.modules.dalmerio.list;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import java.util.Iterator;
import java.util.List;

import app.dalmerio.list.DalmeRioMergeFunc;
import rx.Observable;

/**
 * 达人: the best rated service users, marked by whether the current user follows them (the ids of
 * those it follows, merged in by DalmeRioMergeFunc), to follow or stop following.
 */
public class DalmeRioListPresenter extends AppBasePresenter<DalmeRioListFragment> {
    private static final int LIST_SIZE = 20;

    private final DalmeRioListFragment mView;
    private final BaseDynamicRepository mRepository = new BaseDynamicRepository(AppApplication.getAppComponent().serviceManager());
    private final TaskRepository mTaskRepository = new TaskRepository(AppApplication.getAppComponent().serviceManager());

    public DalmeRioListPresenter(DalmeRioListFragment view) {
        super(view);
        mView = view;
        // The screen keeps this presenter and ends its requests when it is destroyed.
        setupListeners();
    }

    @SuppressWarnings("unchecked")
    public void requestUsers() {
        addSubscrebe(Observable.zip(mTaskRepository.findServiceUsers(null, LIST_SIZE, 0, null, null, "score"), mRepository.getFollowingIds(),
                new DalmeRioMergeFunc(this)).subscribe(new BaseSubscribeForV2<Object>() {
            @Override
            protected void onSuccess(Object data) {
                mView.showItems((List<UserInfoBean>) data);
            }

            @Override
            protected void onFailure(String message, int code) {
                mView.showMessage(message);
            }
        }));
    }

    /**
     * Each user is marked followed when its id is among the followed ids; the current user is left
     * out of its own list.
     */
    public void mergeUserLists(List<UserInfoBean> users, List<Long> followedIds) {
        Iterator<UserInfoBean> it = users.iterator();
        while (it.hasNext()) {
            UserInfoBean user = it.next();
            if (user.getUser_id() == AppApplication.getMyUserId()) {
                it.remove();
            } else {
                user.setFollower(followedIds.contains(user.getUser_id()));
            }
        }
    }

    public void handleUserFollow(UserInfoBean user) {
        addSubscrebe(mRepository.handleFollow(user).subscribe(new BaseSubscribeForV2<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                mView.refreshItems();
            }

            @Override
            protected void onFailure(String message, int code) {
                mView.showMessage(message);
            }
        }));
    }
}
