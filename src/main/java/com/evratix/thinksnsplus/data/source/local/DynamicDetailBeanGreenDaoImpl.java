package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

import java.util.List;

/**
 * The posts of one home feed page (by the page's type; "new" by default), kept locally in the
 * order they are shown.
 */
public class DynamicDetailBeanGreenDaoImpl extends CommonCacheImpl<DynamicDetailBean> {

    public DynamicDetailBeanGreenDaoImpl(Application application) {
        this(application, "new");
    }

    public DynamicDetailBeanGreenDaoImpl(Application application, String dynamicType) {
        super(application, "dynamic_detail_" + dynamicType, DynamicDetailBean.class);
    }

    @Override
    protected long getId(DynamicDetailBean bean) {
        return bean.getId();
    }

    /**
     * Replaces the kept posts with these, in this order.
     */
    public void saveDynamicList(List<DynamicDetailBean> dynamicList) {
        clearTable();
        saveMultiData(dynamicList);
    }
}
