package com.evratix.thinksnsplus.base;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;

/**
 * Holds the site configuration and the membership configuration the app loaded at start, for
 * screens that read them without a presenter. Until they are loaded the site configuration is
 * the default one and the membership configuration is null.
 */
public class AppConfigDataHandler {
    private static final AppConfigDataHandler INSTANCE = new AppConfigDataHandler();

    private volatile SystemConfigBean mSystemConfigBean;
    private volatile VipConfigBean mVipConfig;

    private AppConfigDataHandler() {
    }

    public static AppConfigDataHandler getInstance() {
        return INSTANCE;
    }

    public SystemConfigBean getSystemConfigBean() {
        SystemConfigBean bean = mSystemConfigBean;
        return bean != null ? bean : new SystemConfigBean();
    }

    public void setSystemConfigBean(SystemConfigBean systemConfigBean) {
        this.mSystemConfigBean = systemConfigBean;
    }

    public VipConfigBean getVipConfig() {
        return mVipConfig;
    }

    public void setVipConfig(VipConfigBean vipConfig) {
        this.mVipConfig = vipConfig;
    }
}
