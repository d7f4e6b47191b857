/*
 * Key strings for stored preference entries, such as the auth bean, bootstrap settings, cached
 * circle lists, the last location and IM configuration. Changing a value makes anything saved
 * under the old key unreachable.
 */
package com.evratix.thinksnsplus.config;

public class SharePreferenceTagConfig {
    public static final String authBean = "authBean";
    public static final String systemBootstrappers = "system_bootstrappers";
    public static final String lastFlushMessageTime = "last_flushmessage_time";
    public static final String isNotFirstLookWallet = "is_not_first_look_wallet";
    public static final String rechargeIntegrationWay = "recharge_integration_way";
    public static final String hotCircleCache = "hot_circle_cache";
    public static final String newCircleCache = "new_circle_cache";
    public static final String lastLocation = "last_location";
    public static final String imConfig = "imConfig";
}
