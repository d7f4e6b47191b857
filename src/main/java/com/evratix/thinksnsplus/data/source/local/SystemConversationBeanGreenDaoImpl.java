/*
 * Keeps SystemConversationBean objects as JSON in the system_conversation cache table, keyed by
 * getId; saving a conversation whose id is stored replaces its row.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.SystemConversationBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

public class SystemConversationBeanGreenDaoImpl extends CommonCacheImpl<SystemConversationBean> {

    public SystemConversationBeanGreenDaoImpl(Application application) {
        super(application, "system_conversation", SystemConversationBean.class);
    }

    @Override
    protected long getId(SystemConversationBean bean) {
        return bean.getId();
    }
}
