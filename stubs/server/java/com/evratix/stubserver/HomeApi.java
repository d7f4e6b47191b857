/*
 * Stand-in server: the home tab. Adverts by space, posts ("feeds": list by page
 * type, nearby, detail, create) and their comments. Posts are rows of "feeds" with the author's
 * id; they go out with the author's user row as "user". Follows are rows of "follows" (user_id
 * follows target_id).
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class HomeApi {
    private static final int DEFAULT_LIMIT = 20;
    private static final long BUSINESS_FEED_TYPE = 2;

    private HomeApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-home.json");
        server.route("GET", "api/v2/adverts/{space}", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject advert : store.rows("adverts")) {
                if (r.param("space").equals(advert.get("space").getAsString())) {
                    JsonObject copy = advert.deepCopy();
                    JsonObject image = copy.getAsJsonObject("advertFormat").getAsJsonObject("image");
                    // Seeded images are paths on this server.
                    image.addProperty("image", server.baseUrl() + image.get("image").getAsString());
                    out.add(copy);
                }
            }
            return out;
        });
        server.route("GET", "api/v2/feeds", r -> VideoApi.forViewer(server, r, list(store, r)));
        server.route("GET", "api/v2/feeds/{id}", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "");
            answer.add("data", VideoApi.forViewer(server, r, withUser(store, store.require("feeds", r.longParam("id", 0), "动态不存在"))));
            return answer;
        });
        server.route("POST", "api/v2/feeds", r -> {
            long userId = r.requireUser();
            String content = r.param("feed_content");
            JsonElement images = r.json().get("images");
            boolean noImages = images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0;
            if ((content == null || content.trim().isEmpty()) && noImages) {
                throw new StubServer.ApiError(422, "动态内容不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("feed_content", content == null ? "" : content);
            // Images come as the nodes of files uploaded to the storage and go out as {url} objects.
            JsonArray imageRows = new JsonArray();
            if (!noImages) {
                for (JsonElement node : images.getAsJsonArray()) {
                    JsonObject image = new JsonObject();
                    image.addProperty("url", server.baseUrl() + "api/v2/storage/" + node.getAsString());
                    imageRows.add(image);
                }
            }
            row.add("images", imageRows);
            row.addProperty("hot", 0);
            row.addProperty("state", 2);
            row.addProperty("feed_comment_count", 0);
            row.addProperty("feed_digg_count", 0);
            if (r.param("latitude") != null && r.param("longitude") != null) {
                row.addProperty("latitude", Double.parseDouble(r.param("latitude")));
                row.addProperty("longitude", Double.parseDouble(r.param("longitude")));
            }
            long commodityId = r.longParam("commodity_id", 0);
            if (commodityId > 0) {
                row.add("commodity", store.require("commodities", commodityId, "商品不存在").deepCopy());
            }
            long orderId = r.longParam("mall_order_id", 0);
            JsonObject order = orderId > 0 ? OrderApi.toComment(store, userId, orderId) : null;
            JsonObject feed = store.insert("feeds", row);
            if (order != null) {
                order.addProperty("comment_id", feed.get("id").getAsLong());
            }
            return new StubServer.Created(withUser(store, feed));
        });
        server.route("GET", "api/v2/feeds/{id}/comments", r -> {
            long feedId = store.require("feeds", r.longParam("id", 0), "动态不存在").get("id").getAsLong();
            long after = r.longParam("after", 0);
            List<JsonObject> rows = store.rows("feed_comments").stream()
                    .filter(c -> c.get("feed_id").getAsLong() == feedId && (after <= 0 || c.get("id").getAsLong() < after))
                    .sorted(Comparator.comparingLong((JsonObject c) -> c.get("id").getAsLong()).reversed())
                    .map(c -> withUser(store, c))
                    .collect(Collectors.toList());
            return Store.page(rows, 0, r.longParam("limit", DEFAULT_LIMIT));
        });
        server.route("POST", "api/v2/feeds/{id}/comments", r -> {
            long userId = r.requireUser();
            JsonObject feed = store.require("feeds", r.longParam("id", 0), "动态不存在");
            String body = r.param("body");
            if (body == null || body.trim().isEmpty()) {
                throw new StubServer.ApiError(422, "评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("feed_id", feed.get("id").getAsLong());
            comment.addProperty("user_id", userId);
            comment.addProperty("body", body);
            store.insert("feed_comments", comment);
            feed.addProperty("feed_comment_count", feed.get("feed_comment_count").getAsInt() + 1);
            return new StubServer.Created(withUser(store, comment));
        });
    }

    /** One page of the posts of a page type: "new", "newFollow", "hot", "shopkeeper", "nearby", "goods_comment" or a feed type id. */
    private static JsonArray list(Store store, StubServer.Request r) {
        String type = r.param("type") == null ? "new" : r.param("type");
        long after = r.longParam("after", 0);
        long limit = r.longParam("limit", DEFAULT_LIMIT);
        List<JsonObject> rows = VideoApi.filter(r, store.rows("feeds"));
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject f) -> f.get("id").getAsLong()).reversed();
        switch (type) {
            case "hot":
                // Paged by offset, hottest first.
                rows = rows.stream()
                        .sorted(Comparator.comparingLong((JsonObject f) -> f.get("hot").getAsLong()).reversed().thenComparing(newest))
                        .collect(Collectors.toList());
                return page(store, rows, after, limit);
            case "nearby":
                // Paged by offset, nearest first; posts without a place are left out.
                if (r.param("latitude") == null || r.param("longitude") == null) {
                    throw new StubServer.ApiError(422, "请开启定位");
                }
                double lat = Double.parseDouble(r.param("latitude"));
                double lng = Double.parseDouble(r.param("longitude"));
                rows = rows.stream().filter(f -> f.has("latitude"))
                        .sorted(Comparator.comparingDouble(f -> distance(lat, lng, f)))
                        .collect(Collectors.toList());
                return page(store, rows, after, limit);
            case "newFollow":
                long me = r.requireUser();
                List<Long> followed = store.rows("follows").stream()
                        .filter(f -> f.get("user_id").getAsLong() == me)
                        .map(f -> f.get("target_id").getAsLong()).collect(Collectors.toList());
                rows = rows.stream().filter(f -> followed.contains(f.get("user_id").getAsLong())).collect(Collectors.toList());
                break;
            case "shopkeeper":
                // Business posts are those of feed type 2.
                rows = rows.stream().filter(f -> hasCategory(f, BUSINESS_FEED_TYPE)).collect(Collectors.toList());
                break;
            case "goods_comment":
                rows = rows.stream().filter(f -> f.has("commodity")).collect(Collectors.toList());
                break;
            case "new":
                break;
            default:
                long typeId = Long.parseLong(type);
                rows = rows.stream().filter(f -> hasCategory(f, typeId)).collect(Collectors.toList());
        }
        // Paged by id: the next page holds the posts older than the last one.
        rows = rows.stream().filter(f -> after <= 0 || f.get("id").getAsLong() < after).sorted(newest).collect(Collectors.toList());
        return page(store, rows, 0, limit);
    }

    private static JsonArray page(Store store, List<JsonObject> rows, long offset, long limit) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.page(rows, offset, limit)) {
            out.add(withUser(store, e.getAsJsonObject()));
        }
        return out;
    }

    private static boolean hasCategory(JsonObject feed, long typeId) {
        if (!feed.has("categories")) {
            return false;
        }
        for (JsonElement c : feed.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("id").getAsLong() == typeId) {
                return true;
            }
        }
        return false;
    }

    /** Squared degrees, enough to order places by distance. */
    private static double distance(double lat, double lng, JsonObject feed) {
        double dLat = feed.get("latitude").getAsDouble() - lat;
        double dLng = (feed.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    private static JsonObject withUser(Store store, JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.add("user", UserApi.user(store, row.get("user_id").getAsLong()));
        return copy;
    }
}
