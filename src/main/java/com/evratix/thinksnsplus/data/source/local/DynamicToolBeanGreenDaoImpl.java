/*
 * Keeps DynamicToolBean objects in the dynamic_tool cache table, keyed by getId; listing returns
 * them in the order they were last saved.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DynamicToolBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

public class DynamicToolBeanGreenDaoImpl extends CommonCacheImpl<DynamicToolBean> {

    public DynamicToolBeanGreenDaoImpl(Application application) {
        super(application, "dynamic_tool", DynamicToolBean.class);
    }

    @Override
    protected long getId(DynamicToolBean bean) {
        return bean.getId();
    }
}
