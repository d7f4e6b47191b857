/*
 * Keeps CircleListBean objects as JSON rows of the circle_list cache table, keyed by the bean's
 * getId; saving, reading and clearing all come from CommonCacheImpl.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

public class CircleListBeanGreenDaoImpl extends CommonCacheImpl<CircleListBean> {

    public CircleListBeanGreenDaoImpl(Application application) {
        super(application, "circle_list", CircleListBean.class);
    }

    @Override
    protected long getId(CircleListBean bean) {
        return bean.getId();
    }
}
