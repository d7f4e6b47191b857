/*
 * Stores RechargeSuccessBean objects in the recharge_success cache table, one row per getId value;
 * on read the JSON is decoded back into RechargeSuccessBean.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;

public class RechargeSuccessBeanGreenDaoImpl extends CommonCacheImpl<RechargeSuccessBean> {

    public RechargeSuccessBeanGreenDaoImpl(Application application) {
        super(application, "recharge_success", RechargeSuccessBean.class);
    }

    @Override
    protected long getId(RechargeSuccessBean bean) {
        return bean.getId();
    }
}
