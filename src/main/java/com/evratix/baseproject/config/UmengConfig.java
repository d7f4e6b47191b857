package com.evratix.baseproject.config;

/**
 * Keys of the share and WeChat services. WeChat is a stand-in here (see stubs/), so the app id is
 * only the name the app registers under.
 */
public class UmengConfig {
    public static final String WEIXIN_APPID = "wx_thinksnsplus";

    private UmengConfig() {
    }
}
