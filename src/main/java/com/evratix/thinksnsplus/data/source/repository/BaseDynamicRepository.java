package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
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
    protected final ServiceManager mServiceManager;

    public BaseDynamicRepository(ServiceManager serviceManager) {
        this.mServiceManager = serviceManager;
    }

    private DynamicClient client() {
        return mServiceManager.getDynamicClient();
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One page of a feed page's posts; see DynamicClient#getDynamicList.
     */
    public Observable<List<DynamicDetailBean>> getDynamicList(String type, Long after, Integer limit, Double latitude, Double longitude) {
        return onMain(client().getDynamicList(type, after, limit, latitude, longitude));
    }

    public Observable<BaseJsonV2<DynamicDetailBean>> getDynamicDetail(long id) {
        return onMain(client().getDynamicDetail(id));
    }

    /**
     * Sends a post; images are the storage nodes of its uploaded images, the place may be null.
     */
    public Observable<DynamicDetailBean> sendDynamic(String content, List<String> images, Double latitude, Double longitude) {
        Map<String, Object> body = new HashMap<>();
        body.put("feed_content", content);
        if (images != null) {
            body.put("images", images);
        }
        body.put("latitude", latitude);
        body.put("longitude", longitude);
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
}
