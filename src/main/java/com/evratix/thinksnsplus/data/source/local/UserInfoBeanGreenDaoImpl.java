package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

/**
 * Users seen by the app, kept locally by their id.
 */
public class UserInfoBeanGreenDaoImpl extends CommonCacheImpl<UserInfoBean> {

    public UserInfoBeanGreenDaoImpl(Application application) {
        super(application, "user_info", UserInfoBean.class);
    }

    @Override
    protected long getId(UserInfoBean bean) {
        return bean.getUser_id() == null ? 0 : bean.getUser_id();
    }

    /**
     * The user with this id (given as text), or null when it is not cached.
     */
    public UserInfoBean findUserInfoById(String userId) {
        try {
            return getSingleDataFromCache(Long.valueOf(userId));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
