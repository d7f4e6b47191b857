/*
 * Stand-in server: the personal page. A user as another sees it (GET api/v2/users/{id}): whether
 * the viewer follows the user ("follower") and the user the viewer ("following") from VideoApi's
 * "follows" rows, the viewer's blacklist, and the user's counts of posts, business posts (feed
 * type 2) and goods. The user's posts are HomeApi's list narrowed by "user" (VideoApi.filter).
 * Seeded users' tags and certifications ("user_profiles") are put on the users. Messages: the
 * viewer's conversations from rows of "messages" (user_id wrote body to target_id, read or not),
 * the comments others left on the viewer's posts, and the ids of the users the viewer follows.
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PersonalApi {
    private static final long BUSINESS_FEED_TYPE = 2;

    private PersonalApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-personal.json");
        for (JsonObject row : store.rows("user_profiles")) {
            JsonObject user = store.require("users", row.get("user_id").getAsLong(), "用户不存在");
            row.entrySet().stream().filter(e -> !"id".equals(e.getKey()) && !"user_id".equals(e.getKey()))
                    .forEach(e -> user.add(e.getKey(), e.getValue()));
        }
        server.route("GET", "api/v2/conversations", r -> conversations(store, r.requireUser()));
        server.route("GET", "api/v2/user/comments", r -> {
            long me = r.requireUser();
            JsonArray out = new JsonArray();
            store.rows("feed_comments").stream()
                    .filter(c -> c.get("user_id").getAsLong() != me
                            && store.require("feeds", c.get("feed_id").getAsLong(), "动态不存在").get("user_id").getAsLong() == me)
                    .sorted(Comparator.comparingLong((JsonObject c) -> c.get("id").getAsLong()).reversed())
                    .forEach(c -> {
                        JsonObject comment = c.deepCopy();
                        comment.add("user", UserApi.user(store, c.get("user_id").getAsLong()));
                        out.add(comment);
                    });
            return out;
        });
        server.route("GET", "api/v2/user/followings", r -> {
            long me = r.requireUser();
            JsonArray ids = new JsonArray();
            store.rows("follows").stream().filter(f -> f.get("user_id").getAsLong() == me).forEach(f -> ids.add(f.get("target_id").getAsLong()));
            return ids;
        });
    }

    /** One a user talked with: the last message between the two, newest first, and those unread by the viewer. */
    private static JsonArray conversations(Store store, long me) {
        Map<Long, JsonObject> byUser = new LinkedHashMap<>();
        for (JsonObject message : store.rows("messages")) {
            long from = message.get("user_id").getAsLong();
            long to = message.get("target_id").getAsLong();
            if (from != me && to != me) {
                continue;
            }
            long other = from == me ? to : from;
            JsonObject conversation = byUser.computeIfAbsent(other, id -> {
                JsonObject c = new JsonObject();
                c.add("user", UserApi.user(store, id));
                c.addProperty("unread_count", 0);
                return c;
            });
            conversation.addProperty("last_message", message.get("body").getAsString());
            conversation.addProperty("updated_at", message.get("created_at").getAsString());
            if (to == me && !message.get("read").getAsBoolean()) {
                conversation.addProperty("unread_count", conversation.get("unread_count").getAsInt() + 1);
            }
        }
        JsonArray out = new JsonArray();
        byUser.values().forEach(out::add);
        return out;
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
