/*
 * Keeps CommentedBean objects in the commented cache table under the bean's getId, so saving one
 * whose id is already stored replaces that row.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.CommentedBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

public class CommentedBeanGreenDaoImpl extends CommonCacheImpl<CommentedBean> {

    public CommentedBeanGreenDaoImpl(Application application) {
        super(application, "commented", CommentedBean.class);
    }

    @Override
    protected long getId(CommentedBean bean) {
        return bean.getId();
    }
}
