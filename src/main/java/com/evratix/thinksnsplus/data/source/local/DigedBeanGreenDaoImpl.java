/*
 * Stores DigedBean objects in the diged cache table, one row per getId value; everything except
 * the key comes from CommonCacheImpl.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DigedBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

public class DigedBeanGreenDaoImpl extends CommonCacheImpl<DigedBean> {

    public DigedBeanGreenDaoImpl(Application application) {
        super(application, "diged", DigedBean.class);
    }

    @Override
    protected long getId(DigedBean bean) {
        return bean.getId();
    }
}
