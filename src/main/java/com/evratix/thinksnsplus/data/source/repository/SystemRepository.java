package com.evratix.thinksnsplus.data.source.repository;

import android.content.Context;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.FeedTypeBean;
import com.evratix.thinksnsplus.data.beans.GiftBean;
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.remote.SystemClient;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The site's configuration and lists that every user shares.
 */
public class SystemRepository {
    private final SystemClient mSystemClient;

    @Inject
    public SystemRepository(ServiceManager serviceManager) {
        this.mSystemClient = serviceManager.getSystemClient();
    }

    /**
     * Loads the site configuration and keeps it in AppConfigDataHandler for every screen.
     */
    public Observable<SystemConfigBean> getSystemConfig() {
        return mSystemClient.getSystemConfig()
                .doOnNext(config -> AppConfigDataHandler.getInstance().setSystemConfigBean(config))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The membership configuration, kept for the screens that read it (goods prices, publishing). */
    public Observable<VipConfigBean> getVipConfig() {
        return mSystemClient.getVipConfig()
                .doOnNext(config -> AppConfigDataHandler.getInstance().setVipConfig(config))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The site's feed types, also kept in the local feed-type cache for the screens that read
     * them there.
     */
    public Observable<List<FeedTypeBean>> getFeedTypes() {
        return mSystemClient.getFeedTypes()
                .doOnNext(types -> AppApplication.getAppComponent().localCacheManager().feedTypeBeanCache().saveMultiData(types))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The name of the site's points, as prices show it.
     */
    public static String getScoreUnitName(Context context) {
        return context.getString(R.string.ts_gold_name);
    }

    /**
     * The reward gifts of the site configuration loaded at start, or null.
     */
    public static List<GiftBean> getGiftBeans() {
        return AppConfigDataHandler.getInstance().getSystemConfigBean().getSite().getReward().getGifts();
    }
}
