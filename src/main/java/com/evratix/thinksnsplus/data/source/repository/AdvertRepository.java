package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.data.beans.AllAdverListBean;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.source.remote.DynamicClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adverts. The last adverts received are kept, so a failed request still shows them.
 */
public class AdvertRepository {
    private static final String KEY_HOME_TOP = "advert_home_top";
    private final Application mApplication;
    private final ServiceManager mServiceManager;

    public AdvertRepository(Application application, ServiceManager serviceManager) {
        mApplication = application;
        mServiceManager = serviceManager;
    }

    /**
     * The home screen's top adverts, asked for on the calling thread (not the main one); the kept
     * ones when the request fails, null when there are none.
     */
    public AllAdverListBean getHomeTopAdvertList() {
        try {
            AllAdverListBean adverts = new AllAdverListBean(mServiceManager.getDynamicClient()
                    .getAdvertList(DynamicClient.ADVERT_SPACE_HOME_TOP).toBlocking().first());
            SharePreferenceUtils.saveObject(mApplication, KEY_HOME_TOP, adverts);
            return adverts;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return (AllAdverListBean) SharePreferenceUtils.getObject(mApplication, KEY_HOME_TOP);
        }
    }

    /**
     * The goods home's top adverts, answered on the main thread.
     */
    public Observable<List<RealAdvertListBean>> getShopTopAdvertList() {
        return mServiceManager.getDynamicClient().getAdvertList(DynamicClient.ADVERT_SPACE_SHOP_TOP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
