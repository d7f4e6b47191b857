/*
 * Declares three read-only requests: site configuration, VIP configuration and the feed types
 * list, each a GET returning an rx Observable.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.data.beans.FeedTypeBean;
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;

public interface SystemClient {
    /**
     * 站点配置，启动时读取
     */
    @GET("api/v2/system/configs")
    Observable<SystemConfigBean> getSystemConfig();

    /**
     * Takes no parameters; answers one VipConfigBean.
     */
    @GET("api/v2/vip/configs")
    Observable<VipConfigBean> getVipConfig();

    /**
     * 首页动态栏目
     */
    @GET("api/v2/feed-types")
    Observable<List<FeedTypeBean>> getFeedTypes();
}
