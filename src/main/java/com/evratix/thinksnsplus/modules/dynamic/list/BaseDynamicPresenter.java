package com.evratix.thinksnsplus.modules.dynamic.list;

import android.location.Location;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.base.ListPageSubscriber;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.dynamic.list.DynamicDetailBindFunc;
import app.dynamic.list.DynamicListMergeFunc;
import rx.Observable;

/**
 * A feed page's posts: the cache first, then the server; a page that keeps a cache merges the
 * cached posts with the first page from the server (DynamicListMergeFunc) and keeps the result.
 */
public class BaseDynamicPresenter extends AppBasePresenter<DynamicContract.View> implements DynamicContract.Presenter {

    @Inject
    public BaseDynamicPresenter(DynamicContract.View rootView) {
        super(rootView);
    }

    private DynamicDetailBeanGreenDaoImpl cache() {
        return new DynamicDetailBeanGreenDaoImpl(mContext, mRootView.getDynamicType());
    }

    @Override
    public boolean isCacheEnabled() {
        return mRootView.isUseCache();
    }

    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        mRootView.onCacheResponseSuccess(isLoadMore ? new ArrayList<>() : cache().getMultiDataFromCache(), isLoadMore);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        Observable<List<DynamicDetailBean>> observable = dynamicList(maxId, isLoadMore);
        if (!isLoadMore && isCacheEnabled()) {
            observable = Observable.zip(Observable.just(cache().getMultiDataFromCache()), observable, DynamicListMergeFunc.INSTANCE);
        }
        addSubscrebe(observable
                .doOnNext(data -> insertOrUpdateData(data, isLoadMore))
                .subscribe(new ListPageSubscriber<>(mRootView, isLoadMore)));
    }

    /**
     * The page's posts from the server: those of its type, near its place.
     */
    protected Observable<List<DynamicDetailBean>> dynamicList(Long maxId, boolean isLoadMore) {
        Location location = mRootView.getLocation();
        return mBaseDynamicRepository.getDynamicList(mRootView.getDynamicType(), maxId, null,
                location == null ? null : location.getLatitude(), location == null ? null : location.getLongitude());
    }

    @Override
    public boolean insertOrUpdateData(List<DynamicDetailBean> data, boolean isLoadMore) {
        if (!isCacheEnabled()) {
            return false;
        }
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

    @SuppressWarnings("unchecked")
    @Override
    public void requestDynamicDetail(DynamicDetailBean dynamicDetailBean) {
        addSubscrebe(mBaseDynamicRepository.getDynamicDetail(dynamicDetailBean.getId())
                .map(new DynamicDetailBindFunc(this, dynamicDetailBean))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                    }
                }));
    }

    /**
     * Takes the server's copy of a shown post: its text, images and counts go into the shown bean,
     * whose row is redrawn and whose page's cache is updated.
     */
    public void handleDynamicDetail(DynamicDetailBean dynamicDetailBean, BaseJsonV2<DynamicDetailBean> detail) {
        DynamicDetailBean fresh = detail.getData();
        if (fresh == null) {
            return;
        }
        dynamicDetailBean.setFeed_content(fresh.getFeed_content());
        dynamicDetailBean.setImages(fresh.getImages());
        dynamicDetailBean.setFeed_comment_count(fresh.getFeed_comment_count());
        dynamicDetailBean.setFeed_digg_count(fresh.getFeed_digg_count());
        dynamicDetailBean.setHas_digg(fresh.isHas_digg());
        dynamicDetailBean.setHot(fresh.getHot());
        int index = mRootView.getListDatas().indexOf(dynamicDetailBean);
        if (index >= 0) {
            mRootView.refreshData(index);
            insertOrUpdateData(new ArrayList<>(), true);
        }
    }

    /**
     * Merges the server's posts into the cached ones: a cached post with the id of a server post
     * is replaced by it, the other cached posts stay, and the list ends newest (highest id) first
     * with each post once.
     */
    public static void mergeDynamicLists(List<DynamicDetailBean> cacheData, List<DynamicDetailBean> netData) {
        Map<Long, DynamicDetailBean> byId = new LinkedHashMap<>();
        for (DynamicDetailBean bean : cacheData) {
            byId.put(bean.getId(), bean);
        }
        for (DynamicDetailBean bean : netData) {
            byId.put(bean.getId(), bean);
        }
        cacheData.clear();
        cacheData.addAll(byId.values());
        Collections.sort(cacheData, (a, b) -> Long.compare(b.getId(), a.getId()));
    }
}
