/*
 * Stand-in server: the short videos and the actions on a post. Posts with a "video" are listed by
 * GET api/v2/feeds?video=1 (HomeApi, narrowed here by filter); forViewer marks each post answered
 * for the caller: liked (rows of "feed_diggs"), the author followed ("follows") or blacklisted
 * ("blacks"), its circles joined ("circles" members) with their reward totals. Files of posts are
 * served from files/. Rewards move points (users' currency.sum) from the payer to the author
 * ("rewards"); a top is paid in points ("pinneds"). Managers are users whose "abilities" list
 * "admin" or the ability ("feed-delete", "user-disable", "feed-category").
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class VideoApi {
    private static final long BUSINESS_FEED_TYPE = 2;
    private static final String[] SOURCE_IDS = {"qa_topic_id", "info_id", "activity_id", "resource_id"};

    private VideoApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-video.json");
        // the site configuration names the reward gifts
        JsonArray gifts = new JsonArray();
        store.rows("gifts").forEach(gifts::add);
        store.settings.getAsJsonObject("system_config").getAsJsonObject("site").getAsJsonObject("reward").add("gifts", gifts);

        server.route("GET", "files/{name}", r -> {
            try (InputStream in = VideoApi.class.getResourceAsStream("/files/" + r.param("name"))) {
                if (in == null) {
                    throw new StubServer.ApiError(404, "文件不存在");
                }
                return readAll(in);
            } catch (IOException e) {
                throw new StubServer.ApiError(500, e.getMessage());
            }
        });
        server.route("PUT", "api/v2/feeds/{id}/like", r -> like(store, r, true));
        server.route("DELETE", "api/v2/feeds/{id}/like", r -> like(store, r, false));
        server.route("PUT", "api/v2/user/followings/{id}", r -> toggle(store, "follows", r.requireUser(), user(store, r).get("id").getAsLong(), true, "已关注"));
        server.route("DELETE", "api/v2/user/followings/{id}", r -> toggle(store, "follows", r.requireUser(), user(store, r).get("id").getAsLong(), false, "已取消关注"));
        server.route("PUT", "api/v2/user/blacks/{id}", r -> toggle(store, "blacks", r.requireUser(), user(store, r).get("id").getAsLong(), true, "已加入黑名单"));
        server.route("DELETE", "api/v2/user/blacks/{id}", r -> toggle(store, "blacks", r.requireUser(), user(store, r).get("id").getAsLong(), false, "已移出黑名单"));
        server.route("PUT", "api/v2/circles/{id}/members", r -> join(store, r, true));
        server.route("DELETE", "api/v2/circles/{id}/members", r -> join(store, r, false));
        server.route("POST", "api/v2/feeds/{id}/rewards", r -> {
            JsonObject feed = feed(store, r);
            return reward(store, r, feed, feed.get("user_id").getAsLong(), "feed");
        });
        server.route("POST", "api/v2/circles/{id}/rewards", r ->
                reward(store, r, store.require("circles", r.longParam("id", 0), "圈子不存在"), 0, "circle"));
        server.route("DELETE", "api/v2/feeds/{id}", r -> {
            long me = r.requireUser();
            JsonObject feed = feed(store, r);
            if (feed.get("user_id").getAsLong() != me && !can(store, me, "feed-delete")) {
                throw new StubServer.ApiError(403, "只能删除自己的动态");
            }
            store.table("feeds").remove(feed.get("id").getAsLong());
            return message("删除成功");
        });
        server.route("POST", "api/v2/feeds/{id}/reports", r -> {
            JsonObject report = new JsonObject();
            report.addProperty("user_id", r.requireUser());
            report.addProperty("feed_id", feed(store, r).get("id").getAsLong());
            store.insert("reports", report);
            return new StubServer.Created(message("举报成功"));
        });
        server.route("PUT", "api/v2/users/{id}/disable", r -> {
            manager(store, r, "user-disable");
            user(store, r).addProperty("disabled", true);
            return message("已禁用");
        });
        server.route("PATCH", "api/v2/feeds/{id}/categories", r -> {
            manager(store, r, "feed-category");
            JsonObject feed = feed(store, r);
            List<Long> unbind = ids(r.json().get("unbind"));
            JsonArray categories = new JsonArray();
            for (JsonElement c : feed.has("categories") ? feed.getAsJsonArray("categories") : new JsonArray()) {
                if (!unbind.contains(c.getAsJsonObject().get("id").getAsLong())) {
                    categories.add(c);
                }
            }
            for (long id : ids(r.json().get("bind"))) {
                if (!hasCategory(feed, id)) {
                    categories.add(store.require("feed_types", id, "栏目不存在").deepCopy());
                }
            }
            feed.add("categories", categories);
            return message("已推荐到栏目");
        });
        server.route("POST", "api/v2/feeds/{id}/pinneds", r -> {
            long me = manager(store, r, "admin");
            JsonObject feed = feed(store, r);
            long day = r.longParam("day", 0);
            long amount = r.longParam("amount", 0);
            if (day <= 0) {
                throw new StubServer.ApiError(422, "请输入置顶天数");
            }
            if (amount < 0) {
                throw new StubServer.ApiError(422, "积分数量不正确");
            }
            if (hasCategory(feed, BUSINESS_FEED_TYPE)) {
                throw new StubServer.ApiError(422, "商家动态不能置顶");
            }
            pay(store, me, amount);
            JsonObject pinned = new JsonObject();
            pinned.addProperty("feed_id", feed.get("id").getAsLong());
            pinned.addProperty("user_id", me);
            pinned.addProperty("day", day);
            pinned.addProperty("amount", amount);
            store.insert("pinneds", pinned);
            feed.addProperty("has_pinned", true);
            return new StubServer.Created(message("置顶成功"));
        });
        server.route("DELETE", "api/v2/feeds/{id}/pinneds", r -> {
            manager(store, r, "admin");
            feed(store, r).addProperty("has_pinned", false);
            return message("已取消置顶");
        });
    }

    /** The posts that match the request's video, feed_type, keyword and source ids. */
    static List<JsonObject> filter(StubServer.Request r, List<JsonObject> rows) {
        String keyword = r.param("keyword");
        long feedType = r.longParam("feed_type", 0);
        return rows.stream()
                .filter(f -> !"1".equals(r.param("video")) || f.has("video"))
                .filter(f -> feedType <= 0 || hasCategory(f, feedType))
                .filter(f -> r.longParam("user", 0) <= 0 || f.get("user_id").getAsLong() == r.longParam("user", 0))
                .filter(f -> keyword == null || f.get("feed_content").getAsString().contains(keyword))
                .filter(f -> {
                    for (String source : SOURCE_IDS) {
                        long id = r.longParam(source, 0);
                        if (id > 0 && (!f.has(source) || f.get(source).getAsLong() != id)) {
                            return false;
                        }
                    }
                    return true;
                })
                .collect(Collectors.toList());
    }

    /** Marks listed posts for the caller; files of this server get its address. */
    static JsonArray forViewer(StubServer server, StubServer.Request r, JsonArray posts) {
        posts.forEach(post -> forViewer(server, r, post.getAsJsonObject()));
        return posts;
    }

    static JsonObject forViewer(StubServer server, StubServer.Request r, JsonObject post) {
        Store store = server.store;
        long feedId = post.get("id").getAsLong();
        long authorId = post.get("user_id").getAsLong();
        if (post.has("video")) {
            absolute(server, post.getAsJsonObject("video"));
        }
        if (post.has("images")) {
            post.getAsJsonArray("images").forEach(image -> absolute(server, image.getAsJsonObject()));
        }
        post.addProperty("has_digg", find(store, "feed_diggs", "feed_id", feedId, r.userId) != null);
        JsonObject user = post.getAsJsonObject("user");
        user.addProperty("follower", find(store, "follows", "user_id", r.userId, authorId) != null);
        user.addProperty("blacked", find(store, "blacks", "user_id", r.userId, authorId) != null);
        if (post.has("topics")) {
            JsonArray topics = new JsonArray();
            for (JsonElement t : post.getAsJsonArray("topics")) {
                JsonObject circle = store.table("circles").get(t.getAsJsonObject().get("id").getAsLong());
                if (circle != null) {
                    JsonObject topic = new JsonObject();
                    topic.addProperty("id", circle.get("id").getAsLong());
                    topic.addProperty("has_followed", members(circle).contains(r.userId));
                    topic.addProperty("reward_amount_count", circle.has("reward_amount_count") ? circle.get("reward_amount_count").getAsInt() : 0);
                    topics.add(topic);
                }
            }
            post.add("topics", topics);
        }
        return post;
    }

    private static void absolute(StubServer server, JsonObject file) {
        String url = file.get("url").getAsString();
        if (url.startsWith("files/")) {
            file.addProperty("url", server.baseUrl() + url);
        }
    }

    private static JsonObject like(Store store, StubServer.Request r, boolean on) {
        long me = r.requireUser();
        JsonObject feed = feed(store, r);
        JsonObject digg = find(store, "feed_diggs", "feed_id", feed.get("id").getAsLong(), me);
        if (on && digg == null) {
            JsonObject row = new JsonObject();
            row.addProperty("feed_id", feed.get("id").getAsLong());
            row.addProperty("user_id", me);
            store.insert("feed_diggs", row);
            feed.addProperty("feed_digg_count", feed.get("feed_digg_count").getAsInt() + 1);
        } else if (!on && digg != null) {
            store.table("feed_diggs").remove(digg.get("id").getAsLong());
            feed.addProperty("feed_digg_count", feed.get("feed_digg_count").getAsInt() - 1);
        }
        return message(on ? "已点赞" : "已取消点赞");
    }

    /** Adds or removes the row (user_id, target_id) of a table of users' relations. */
    private static JsonObject toggle(Store store, String table, long me, long target, boolean on, String done) {
        if (me == target) {
            throw new StubServer.ApiError(422, "不能对自己操作");
        }
        JsonObject row = find(store, table, "user_id", me, target);
        if (on && row == null) {
            row = new JsonObject();
            row.addProperty("user_id", me);
            row.addProperty("target_id", target);
            store.insert(table, row);
        } else if (!on && row != null) {
            store.table(table).remove(row.get("id").getAsLong());
        }
        return message(done);
    }

    private static JsonObject join(Store store, StubServer.Request r, boolean on) {
        long me = r.requireUser();
        JsonObject circle = store.require("circles", r.longParam("id", 0), "圈子不存在");
        JsonArray members = new JsonArray();
        members(circle).stream().filter(id -> id != me).forEach(members::add);
        if (on) {
            members.add(me);
        }
        circle.add("members", members);
        return message(on ? "已加入" : "已退出");
    }

    /** Pays quantity gifts: the gift's price times quantity, from the payer to the payee (none: 0). */
    private static Object reward(Store store, StubServer.Request r, JsonObject target, long payeeId, String type) {
        long me = r.requireUser();
        JsonObject gift = store.require("gifts", r.longParam("gift_id", 0), "礼物不存在");
        long quantity = r.longParam("quantity", 0);
        if (quantity <= 0) {
            throw new StubServer.ApiError(422, "请选择礼物");
        }
        if (payeeId == me) {
            throw new StubServer.ApiError(422, "不能打赏自己");
        }
        long total = gift.get("price").getAsLong() * quantity;
        pay(store, me, total);
        if (payeeId > 0) {
            JsonObject currency = store.require("users", payeeId, "用户不存在").getAsJsonObject("currency");
            currency.addProperty("sum", currency.get("sum").getAsLong() + total);
        }
        target.addProperty("reward_amount_count", (target.has("reward_amount_count") ? target.get("reward_amount_count").getAsLong() : 0) + total);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", me);
        row.addProperty("type", type);
        row.addProperty("target_id", target.get("id").getAsLong());
        row.addProperty("gift_id", gift.get("id").getAsLong());
        row.addProperty("quantity", quantity);
        row.addProperty("amount", total);
        row.addProperty("message", r.param("message"));
        store.insert("rewards", row);
        return new StubServer.Created(UserApi.user(store, me));
    }

    /** Takes amount points from the user, refusing more than the user has. */
    private static void pay(Store store, long userId, long amount) {
        JsonObject currency = store.require("users", userId, "用户不存在").getAsJsonObject("currency");
        long sum = currency.get("sum").getAsLong();
        if (amount > sum) {
            throw new StubServer.ApiError(422, "积分不足");
        }
        currency.addProperty("sum", sum - amount);
    }

    /** The caller, who must have the ability (or be an admin). */
    private static long manager(Store store, StubServer.Request r, String ability) {
        long me = r.requireUser();
        if (!can(store, me, ability)) {
            throw new StubServer.ApiError(403, "没有权限");
        }
        return me;
    }

    private static boolean can(Store store, long userId, String ability) {
        JsonObject user = store.require("users", userId, "用户不存在");
        if (!user.has("abilities")) {
            return false;
        }
        for (JsonElement a : user.getAsJsonArray("abilities")) {
            if ("admin".equals(a.getAsString()) || ability.equals(a.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject feed(Store store, StubServer.Request r) {
        return store.require("feeds", r.longParam("id", 0), "动态不存在");
    }

    private static JsonObject user(Store store, StubServer.Request r) {
        return store.require("users", r.longParam("id", 0), "用户不存在");
    }

    /** The row of the table whose first column (key) is a and whose other column is b. */
    private static JsonObject find(Store store, String table, String key, long a, long b) {
        String other = "feed_diggs".equals(table) ? "user_id" : "target_id";
        for (JsonObject row : store.rows(table)) {
            if (row.get(key).getAsLong() == a && row.get(other).getAsLong() == b) {
                return row;
            }
        }
        return null;
    }

    private static List<Long> members(JsonObject circle) {
        return ids(circle.get("members"));
    }

    private static List<Long> ids(JsonElement array) {
        List<Long> ids = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(id -> ids.add(id.getAsLong()));
        }
        return ids;
    }

    static boolean hasCategory(JsonObject feed, long typeId) {
        if (feed.has("categories")) {
            for (JsonElement c : feed.getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("id").getAsLong() == typeId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
