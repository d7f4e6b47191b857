/*
 * Stand-in server: the shop's browsing side — categories, brands, goods with their filters and
 * paging, collecting, the cart's add and count, stores, and merchants by distance. Goods are rows
 * of "commodities" in the shape GoodsBean reads (money in integer fen); seed rows come from
 * seed-shop.json.
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ShopApi {
    private ShopApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-shop.json");
        server.route("GET", "api/v2/mall/categories", r -> array(store.rows("categories")));
        server.route("GET", "api/v2/mall-brands", r -> {
            List<JsonObject> brands = new ArrayList<>();
            for (JsonObject brand : store.rows("brands")) {
                if (contains(brand, "name", r.param("keyword"))
                        && (!"true".equals(r.param("recommend")) || bool(brand, "recommend"))) {
                    brands.add(brand);
                }
            }
            return Store.page(brands, r.longParam("offset", 0), r.longParam("limit", 20));
        });
        server.route("GET", "api/v2/mall/commodities", r -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : store.rows("commodities")) {
                if (matches(store, g, r)) {
                    goods.add(g);
                }
            }
            // Goods topped to the whole shop (within a category: topped to it) come first, then the newest.
            String top = r.param("category_id") == null ? "topped_at" : "category_topped_at";
            goods.sort(Comparator.comparing((JsonObject g) -> text(g, top) != null ? 0 : 1)
                    .thenComparing(g -> -g.get("id").getAsLong()));
            JsonArray page = Store.page(goods, r.longParam("offset", 0), r.longParam("limit", 20));
            for (JsonElement g : page) {
                fill(store, g.getAsJsonObject(), r.userId);
            }
            return page;
        });
        server.route("GET", "api/v2/mall/commodities/{id}", r -> {
            JsonObject g = goods(store, r).deepCopy();
            fill(store, g, r.userId);
            return g;
        });
        server.route("GET", "api/v2/mall/commodities/{id}/orders-subtitles", r -> {
            long id = goods(store, r).get("id").getAsLong();
            List<JsonObject> orders = store.rows("orders");
            orders.sort(Comparator.comparing((JsonObject o) -> -o.get("id").getAsLong()));
            Set<Long> seen = new LinkedHashSet<>();
            JsonArray buyers = new JsonArray();
            for (JsonObject order : orders) {
                long userId = order.get("user_id").getAsLong();
                if (order.get("commodity_id").getAsLong() == id && text(order, "paid_at") != null && seen.add(userId)) {
                    JsonObject buyer = UserApi.user(store, userId);
                    buyer.addProperty("updated_at", text(order, "paid_at"));
                    buyers.add(buyer);
                }
            }
            return buyers;
        });
        server.route("PUT", "api/v2/mall/commodities/{id}/like", r -> {
            long me = r.requireUser();
            JsonObject g = goods(store, r);
            if (text(g, "deleted_at") != null) {
                throw new StubServer.ApiError(422, "商品已删除");
            }
            if (likeOf(store, me, g.get("id").getAsLong()) == null) {
                JsonObject like = new JsonObject();
                like.addProperty("user_id", me);
                like.addProperty("commodity_id", g.get("id").getAsLong());
                store.insert("commodity_likes", like);
            }
            return message("收藏成功");
        });
        server.route("DELETE", "api/v2/mall/commodities/{id}/like", r -> {
            JsonObject like = likeOf(store, r.requireUser(), goods(store, r).get("id").getAsLong());
            if (like != null) {
                store.table("commodity_likes").remove(like.get("id").getAsLong());
            }
            return message("已取消收藏");
        });
        server.route("DELETE", "api/v2/mall/commodities/{id}", r -> {
            long me = r.requireUser();
            JsonObject g = goods(store, r);
            if (g.get("user_id").getAsLong() != me && !isShopAdmin(store, me)) {
                throw new StubServer.ApiError(403, "没有权限删除该商品");
            }
            if (text(g, "deleted_at") == null) {
                g.addProperty("deleted_at", now());
            }
            return message("删除成功");
        });
        server.route("PUT", "api/v2/mall/commodities/{id}/top", r -> {
            JsonObject g = adminGoods(store, r);
            g.addProperty(topField(r), now());
            return message("置顶成功");
        });
        server.route("DELETE", "api/v2/mall/commodities/{id}/top", r -> {
            adminGoods(store, r).remove(topField(r));
            return message("已取消置顶");
        });
        server.route("POST", "api/v2/mall/shopping-carts", r -> {
            long me = r.requireUser();
            JsonObject g = store.require("commodities", r.longParam("commodity_id", 0), "商品不存在");
            if (text(g, "deleted_at") != null) {
                throw new StubServer.ApiError(422, "商品已删除");
            }
            long quantity = r.longParam("quantity", 1);
            if (quantity < 1) {
                throw new StubServer.ApiError(422, "数量不正确");
            }
            String option = r.param("commodity_option");
            JsonArray sku = g.has("sku") && g.get("sku").isJsonArray() ? g.getAsJsonArray("sku") : new JsonArray();
            if (sku.size() > 0) {
                JsonObject chosen = null;
                for (JsonElement s : sku) {
                    if (s.getAsJsonObject().get("name").getAsString().equals(option)) {
                        chosen = s.getAsJsonObject();
                    }
                }
                if (chosen == null) {
                    throw new StubServer.ApiError(422, "请选择商品规格");
                }
                if (chosen.get("inventory").getAsLong() < quantity) {
                    throw new StubServer.ApiError(422, "库存不足");
                }
            } else {
                option = null;
            }
            for (JsonObject line : store.rows("shopping_carts")) {
                if (line.get("user_id").getAsLong() == me && line.get("commodity_id").getAsLong() == g.get("id").getAsLong()
                        && java.util.Objects.equals(text(line, "commodity_option"), option)) {
                    line.addProperty("quantity", line.get("quantity").getAsLong() + quantity);
                    return new StubServer.Created(line);
                }
            }
            JsonObject line = new JsonObject();
            line.addProperty("user_id", me);
            line.addProperty("commodity_id", g.get("id").getAsLong());
            line.addProperty("quantity", quantity);
            line.addProperty("commodity_option", option);
            return new StubServer.Created(store.insert("shopping_carts", line));
        });
        server.route("GET", "api/v2/mall/shopping-carts-count", r -> {
            long me = r.requireUser();
            int count = 0;
            for (JsonObject line : store.rows("shopping_carts")) {
                if (line.get("user_id").getAsLong() == me) {
                    count++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", count);
            return answer;
        });
        server.route("GET", "api/v2/mall/user-store", r -> {
            long me = r.requireUser();
            JsonArray stores = new JsonArray();
            for (JsonObject s : store.rows("stores")) {
                if (s.get("user_id").getAsLong() == me) {
                    stores.add(s.deepCopy());
                }
            }
            return stores;
        });
        server.route("POST", "api/v2/mall/store", r -> {
            JsonObject s = new JsonObject();
            s.addProperty("user_id", r.requireUser());
            copyStore(r, s);
            return new StubServer.Created(store.insert("stores", s));
        });
        server.route("PATCH", "api/v2/mall/store/{id}", r -> {
            JsonObject s = ownStore(store, r);
            copyStore(r, s);
            return s;
        });
        server.route("DELETE", "api/v2/mall/store/{id}", r -> {
            store.table("stores").remove(ownStore(store, r).get("id").getAsLong());
            return null;
        });
        server.route("GET", "api/v2/mall/shopkeeper", r -> {
            String lat = r.param("latitude");
            String lng = r.param("longitude");
            List<JsonObject> merchants = new ArrayList<>();
            for (JsonObject s : store.rows("stores")) {
                JsonObject user = UserApi.user(store, s.get("user_id").getAsLong());
                if (!contains(user, "name", r.param("keyword")) && !contains(s, "name", r.param("keyword"))
                        && !contains(s, "address", r.param("keyword"))) {
                    continue;
                }
                JsonObject m = s.deepCopy();
                m.addProperty("distanceDisplay", "");
                if (lat != null && lng != null) {
                    double meters = distance(Double.parseDouble(lat), Double.parseDouble(lng),
                            Double.parseDouble(s.get("latitude").getAsString()), Double.parseDouble(s.get("longtitude").getAsString()));
                    m.addProperty("distance", meters);
                    m.addProperty("distanceDisplay", meters < 1000 ? Math.round(meters) + "m"
                            : String.format(Locale.US, "%.1fkm", meters / 1000));
                }
                // One entry a merchant: the nearest of their stores.
                JsonObject same = null;
                for (JsonObject other : merchants) {
                    if (other.get("user_id").getAsLong() == m.get("user_id").getAsLong()) {
                        same = other;
                    }
                }
                if (same != null && dist(same) <= dist(m)) {
                    continue;
                }
                merchants.remove(same);
                merchants.add(m);
            }
            merchants.sort(Comparator.comparing(ShopApi::dist));
            JsonArray page = Store.page(merchants, r.longParam("offset", 0), r.longParam("limit", 20));
            for (JsonElement m : page) {
                m.getAsJsonObject().add("user", user(store, m.getAsJsonObject().get("user_id").getAsLong(), r.userId));
            }
            return page;
        });
    }

    private static boolean matches(Store store, JsonObject g, StubServer.Request r) {
        if (text(g, "deleted_at") != null && r.param("trashed") == null) {
            return false;
        }
        if (r.param("user_id") != null && g.get("user_id").getAsLong() != r.longParam("user_id", 0)) {
            return false;
        }
        if (r.param("category_id") != null && !r.param("category_id").equals(text(g, "category_id"))) {
            return false;
        }
        if (r.param("brand_id") != null && (!g.has("brand") || g.getAsJsonObject("brand").get("id").getAsLong() != r.longParam("brand_id", 0))) {
            return false;
        }
        if (r.param("type") != null && !r.param("type").equals(text(g, "type"))) {
            return false;
        }
        if ("only".equals(r.param("liked")) && likeOf(store, r.requireUser(), g.get("id").getAsLong()) == null) {
            return false;
        }
        return contains(g, "title", r.param("keyword"));
    }

    /** The row as the app reads it: its seller, its stores (those chosen for it, else all the seller's) and whether the caller collected it. */
    static void fill(Store store, JsonObject g, long me) {
        g.add("user", user(store, g.get("user_id").getAsLong(), me));
        g.addProperty("liked", me != 0 && likeOf(store, me, g.get("id").getAsLong()) != null);
        JsonArray stores = new JsonArray();
        for (JsonObject s : store.rows("stores")) {
            if (s.get("user_id").getAsLong() == g.get("user_id").getAsLong()
                    && (!g.has("store_ids") || g.getAsJsonArray("store_ids").contains(s.get("id")))) {
                stores.add(s.deepCopy());
            }
        }
        g.add("stores", stores);
    }

    /** The user as the caller sees them: follower when the caller follows them, following when they follow the caller. */
    static JsonObject user(Store store, long id, long me) {
        JsonObject user = UserApi.user(store, id);
        user.addProperty("follower", followOf(store, me, id) != null);
        user.addProperty("following", followOf(store, id, me) != null);
        return user;
    }

    static JsonObject followOf(Store store, long userId, long targetId) {
        for (JsonObject follow : store.rows("follows")) {
            if (follow.get("user_id").getAsLong() == userId && follow.get("target_id").getAsLong() == targetId) {
                return follow;
            }
        }
        return null;
    }

    static boolean isShopAdmin(Store store, long userId) {
        JsonObject user = UserApi.user(store, userId);
        JsonArray abilities = user.has("abilities") ? user.getAsJsonArray("abilities") : new JsonArray();
        return abilities.contains(new com.google.gson.JsonPrimitive("admin")) || abilities.contains(new com.google.gson.JsonPrimitive("shop_admin"));
    }

    private static JsonObject adminGoods(Store store, StubServer.Request r) {
        if (!isShopAdmin(store, r.requireUser())) {
            throw new StubServer.ApiError(403, "只有商城管理员可以置顶");
        }
        return goods(store, r);
    }

    /** type "all" tops the goods in the whole shop, "category" within its category. */
    private static String topField(StubServer.Request r) {
        return "category".equals(r.param("type")) ? "category_topped_at" : "topped_at";
    }

    private static JsonObject goods(Store store, StubServer.Request r) {
        return store.require("commodities", r.longParam("id", 0), "商品不存在");
    }

    private static JsonObject likeOf(Store store, long userId, long goodsId) {
        for (JsonObject like : store.rows("commodity_likes")) {
            if (like.get("user_id").getAsLong() == userId && like.get("commodity_id").getAsLong() == goodsId) {
                return like;
            }
        }
        return null;
    }

    private static JsonObject ownStore(Store store, StubServer.Request r) {
        JsonObject s = store.require("stores", r.longParam("id", 0), "门店不存在");
        if (s.get("user_id").getAsLong() != r.requireUser()) {
            throw new StubServer.ApiError(403, "只能修改自己的门店");
        }
        return s;
    }

    private static void copyStore(StubServer.Request r, JsonObject s) {
        for (String field : new String[]{"name", "phone", "location", "address", "latitude", "longtitude"}) {
            String value = r.param(field);
            if (value == null || value.trim().isEmpty()) {
                throw new StubServer.ApiError(422, "门店信息不完整: " + field);
            }
            s.addProperty(field, value.trim());
        }
    }

    private static double dist(JsonObject m) {
        return m.has("distance") ? m.get("distance").getAsDouble() : Double.MAX_VALUE;
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean contains(JsonObject row, String field, String keyword) {
        return keyword == null || keyword.isEmpty() || (text(row, field) != null && text(row, field).contains(keyword));
    }

    private static boolean bool(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsBoolean();
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    private static JsonArray array(List<JsonObject> rows) {
        return Store.page(rows, 0, 0);
    }

    private static JsonObject message(String text) {
        JsonObject m = new JsonObject();
        m.addProperty("message", text);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
