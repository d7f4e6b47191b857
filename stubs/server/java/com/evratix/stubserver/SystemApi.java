/*
 * Stand-in server: the site configuration the app reads at start, and the feed types.
 */
package com.evratix.stubserver;

public final class SystemApi {
    private SystemApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("GET", "api/v2/system/configs", r -> store.settings.get("system_config"));
        server.route("GET", "api/v2/vip/configs", r -> store.settings.get("vip_config"));
        server.route("GET", "api/v2/feed-types", r -> store.rows("feed_types"));
    }
}
