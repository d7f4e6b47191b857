package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

/**
 * The app's local caches for callers outside a screen's component.
 */
public class LocalCacheManager {
    private final FeedTypeGreenDaoImpl mFeedTypeGreenDao;

    public LocalCacheManager(Application application) {
        mFeedTypeGreenDao = new FeedTypeGreenDaoImpl(application);
    }

    public FeedTypeGreenDaoImpl feedTypeBeanCache() {
        return mFeedTypeGreenDao;
    }
}
