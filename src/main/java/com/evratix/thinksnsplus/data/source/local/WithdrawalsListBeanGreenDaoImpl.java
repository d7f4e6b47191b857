package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.WithdrawalsListBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

/**
 * The user's withdrawals kept locally by their id, in the order they were loaded.
 */
public class WithdrawalsListBeanGreenDaoImpl extends CommonCacheImpl<WithdrawalsListBean> {

    public WithdrawalsListBeanGreenDaoImpl(Application application) {
        super(application, "withdrawals_list", WithdrawalsListBean.class);
    }

    @Override
    protected long getId(WithdrawalsListBean bean) {
        return bean.getId();
    }
}
