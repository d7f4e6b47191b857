/*
 * Stores TopDynamicBean objects in the top_dynamic cache table under getId; the table is created
 * on first construction if it does not exist.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.TopDynamicBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

public class TopDynamicBeanGreenDaoImpl extends CommonCacheImpl<TopDynamicBean> {

    public TopDynamicBeanGreenDaoImpl(Application application) {
        super(application, "top_dynamic", TopDynamicBean.class);
    }

    @Override
    protected long getId(TopDynamicBean bean) {
        return bean.getId();
    }
}
