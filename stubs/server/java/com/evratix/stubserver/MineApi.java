/*
 * Stand-in server: the user's own data. Editing the profile (name, intro, sex, location, tags and
 * the avatar, a node of a file uploaded to the storage), the tags to choose from ("tags"), fans and
 * follows from VideoApi's "follows" rows, and the daily check-in ("checkins" rows, one a day,
 * each adding the seed's points to the user's currency).
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

public final class MineApi {
    private MineApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-mine.json");
        server.route("PATCH", "api/v2/user", r -> {
            JsonObject user = store.require("users", r.requireUser(), "用户不存在");
            String name = r.param("name");
            if (name != null && name.trim().isEmpty()) {
                throw new StubServer.ApiError(422, "用户名不能为空");
            }
            for (String key : new String[]{"name", "intro", "location"}) {
                if (r.param(key) != null) {
                    user.addProperty(key, r.param(key).trim());
                }
            }
            if (r.param("sex") != null) {
                user.addProperty("sex", r.longParam("sex", 0));
            }
            if (r.param("avatar") != null) {
                JsonObject avatar = new JsonObject();
                avatar.addProperty("url", "api/v2/storage/" + r.param("avatar"));
                user.add("avatar", avatar);
            }
            if (r.json().has("tags")) {
                JsonArray tags = new JsonArray();
                for (JsonElement id : r.json().getAsJsonArray("tags")) {
                    tags.add(store.require("tags", id.getAsLong(), "标签不存在").deepCopy());
                }
                user.add("tags", tags);
            }
            return UserApi.user(store, user.get("id").getAsLong());
        });
        server.route("GET", "api/v2/tags", r -> store.rows("tags"));
        server.route("GET", "api/v2/users/{id}/followers", r -> follows(store, r, "target_id", "user_id"));
        server.route("GET", "api/v2/users/{id}/followings", r -> follows(store, r, "user_id", "target_id"));
        server.route("GET", "api/v2/user/checkin", r -> checkIn(store, r.requireUser()));
        server.route("PUT", "api/v2/user/checkin", r -> {
            long me = r.requireUser();
            if (checkIn(store, me).get("checked_in").getAsBoolean()) {
                throw new StubServer.ApiError(422, "今天已经签到过了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", me);
            row.addProperty("date", LocalDate.now().toString());
            store.insert("checkins", row);
            JsonObject currency = store.require("users", me, "用户不存在").getAsJsonObject("currency");
            currency.addProperty("sum", currency.get("sum").getAsLong() + points(store));
            return checkIn(store, me);
        });
    }

    /** Adds the fans, follows, unseen fans and invited users counts to a user's extra. */
    static void counts(Store store, JsonObject user) {
        long id = user.get("user_id").getAsLong();
        List<JsonObject> follows = store.rows("follows");
        long seen = user.has("fans_seen_id") ? user.get("fans_seen_id").getAsLong() : 0;
        JsonObject extra = user.has("extra") ? user.getAsJsonObject("extra") : new JsonObject();
        extra.addProperty("followers_count", follows.stream().filter(f -> f.get("target_id").getAsLong() == id).count());
        extra.addProperty("followings_count", follows.stream().filter(f -> f.get("user_id").getAsLong() == id).count());
        extra.addProperty("new_followers_count", follows.stream()
                .filter(f -> f.get("target_id").getAsLong() == id && f.get("id").getAsLong() > seen).count());
        extra.addProperty("invite_count", store.rows("users").stream()
                .filter(u -> u.has("inviter_id") && u.get("inviter_id").getAsLong() == id).count());
        user.add("extra", extra);
    }

    /** The users on the other side of the user's follows; the user's own fans list marks them seen. */
    private static List<JsonObject> follows(Store store, StubServer.Request r, String mine, String other) {
        long id = r.longParam("id", 0);
        JsonObject user = store.require("users", id, "用户不存在");
        List<JsonObject> rows = store.rows("follows").stream()
                .filter(f -> f.get(mine).getAsLong() == id).collect(Collectors.toList());
        if (id == r.userId && "target_id".equals(mine) && !rows.isEmpty()) {
            user.addProperty("fans_seen_id", rows.get(rows.size() - 1).get("id").getAsLong());
        }
        return rows.stream().map(f -> UserApi.user(store, f.get(other).getAsLong())).collect(Collectors.toList());
    }

    /** Today's check-in state, the days checked in, and the points a check-in gives. */
    private static JsonObject checkIn(Store store, long me) {
        String today = LocalDate.now().toString();
        List<JsonObject> mine = store.rows("checkins").stream()
                .filter(c -> c.get("user_id").getAsLong() == me).collect(Collectors.toList());
        JsonObject answer = new JsonObject();
        answer.addProperty("checked_in", mine.stream().anyMatch(c -> today.equals(c.get("date").getAsString())));
        answer.addProperty("checkin_count", mine.size());
        answer.addProperty("attach_balance", points(store));
        return answer;
    }

    private static long points(Store store) {
        return store.settings.getAsJsonObject("checkin").get("attach_balance").getAsLong();
    }
}
