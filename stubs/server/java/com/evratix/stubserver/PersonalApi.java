/*
 * Stand-in server: the personal page. A user as another sees it (GET api/v2/users/{id}): whether
 * the viewer follows the user ("follower") and the user the viewer ("following") from VideoApi's
 * "follows" rows, the viewer's blacklist, and the user's counts of posts, business posts (feed
 * type 2) and goods. The user's posts are HomeApi's list narrowed by "user" (VideoApi.filter). Seeded users'
 * tags ("user_tags") are put on the users.
 */
package com.evratix.stubserver;

import com.google.gson.JsonObject;

import java.util.List;

public final class PersonalApi {
    private static final long BUSINESS_FEED_TYPE = 2;

    private PersonalApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-personal.json");
        for (JsonObject row : store.rows("user_tags")) {
            store.require("users", row.get("user_id").getAsLong(), "用户不存在").add("tags", row.get("tags"));
        }
    }

    /** The user as the request's viewer sees it. */
    static JsonObject forViewer(Store store, StubServer.Request r, JsonObject user) {
        long id = user.get("user_id").getAsLong();
        user.addProperty("follower", related(store, "follows", r.userId, id));
        user.addProperty("following", related(store, "follows", id, r.userId));
        user.addProperty("blacked", related(store, "blacks", r.userId, id));
        List<JsonObject> feeds = store.rows("feeds");
        JsonObject extra = user.has("extra") ? user.getAsJsonObject("extra") : new JsonObject();
        extra.addProperty("feeds_count", feeds.stream().filter(f -> f.get("user_id").getAsLong() == id).count());
        extra.addProperty("business_dynamic_count", feeds.stream()
                .filter(f -> f.get("user_id").getAsLong() == id && VideoApi.hasCategory(f, BUSINESS_FEED_TYPE)).count());
        user.add("extra", extra);
        user.addProperty("commodities_count", store.rows("commodities").stream().filter(c -> c.get("user_id").getAsLong() == id).count());
        return user;
    }

    private static boolean related(Store store, String table, long userId, long targetId) {
        return store.rows(table).stream()
                .anyMatch(row -> row.get("user_id").getAsLong() == userId && row.get("target_id").getAsLong() == targetId);
    }
}
