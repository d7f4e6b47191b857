/*
 * Stores FeedTypeBean objects as JSON in the feed_type cache table; a bean saved with an id
 * already present overwrites that row and moves to the end of the listing.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.FeedTypeBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

/**
 * The home feed's types, kept locally by their id.
 */
public class FeedTypeGreenDaoImpl extends CommonCacheImpl<FeedTypeBean> {

    public FeedTypeGreenDaoImpl(Application application) {
        super(application, "feed_type", FeedTypeBean.class);
    }

    @Override
    protected long getId(FeedTypeBean bean) {
        return bean.getId();
    }
}
