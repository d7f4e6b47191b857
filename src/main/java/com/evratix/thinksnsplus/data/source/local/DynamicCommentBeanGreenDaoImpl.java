/*
 * Stores DynamicCommentBean objects in the dynamic_comment cache table, keyed by their id.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

public class DynamicCommentBeanGreenDaoImpl extends CommonCacheImpl<DynamicCommentBean> {

    public DynamicCommentBeanGreenDaoImpl(Application application) {
        super(application, "dynamic_comment", DynamicCommentBean.class);
    }

    @Override
    protected long getId(DynamicCommentBean bean) {
        // A comment with a null id is kept under key 0, so id-less comments replace one another.
        return bean.getId() == null ? 0 : bean.getId();
    }
}
