package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

import java.util.ArrayList;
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

    /**
     * A post not sent yet may have no id: it is kept under a negative key of its own, below every
     * id that the server gives.
     */
    @Override
    protected long getId(DynamicDetailBean bean) {
        return bean.getId() != null ? bean.getId() : -System.nanoTime();
    }

    /**
     * Replaces the kept posts with these, in this order.
     */
    public void saveDynamicList(List<DynamicDetailBean> dynamicList) {
        clearTable();
        saveMultiData(dynamicList);
    }

    /**
     * The user's kept posts that the server has not taken yet (still sending or failed): their
     * id is not above maxId, as a post gets its positive id only from the server.
     */
    public List<DynamicDetailBean> getUnsentDynamics(Long userId, Long maxId) {
        List<DynamicDetailBean> unsent = new ArrayList<>();
        for (DynamicDetailBean bean : getMultiDataFromCache()) {
            if (bean.getUser_id() == userId && (bean.getId() == null || bean.getId() <= maxId)) {
                unsent.add(bean);
            }
        }
        return unsent;
    }
}
