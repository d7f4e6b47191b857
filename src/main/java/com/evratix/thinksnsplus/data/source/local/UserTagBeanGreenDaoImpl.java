/*
 * Keeps UserTagBean objects in the user_tag cache table, keyed by getId, with rows listed in the
 * order they were saved.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.UserTagBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

public class UserTagBeanGreenDaoImpl extends CommonCacheImpl<UserTagBean> {

    public UserTagBeanGreenDaoImpl(Application application) {
        super(application, "user_tag", UserTagBean.class);
    }

    @Override
    protected long getId(UserTagBean bean) {
        return bean.getId();
    }
}
