/*
 * Stand-in server: publishing and editing goods. Only a merchant (a seller whose shop info, see
 * WalletApi's "shop_infos", has a phone and a WeChat) publishes; goods are rows of ShopApi's
 * "commodities", media given as nodes of files uploaded to the storage, stores as the ids of the
 * seller's own stores.
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SendGoodsApi {
    private SendGoodsApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("GET", "api/v2/mall/shop-info-check", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", isMerchant(store, r.requireUser()));
            return answer;
        });
        server.route("POST", "api/v2/mall/commodities", r -> {
            long me = merchant(store, r);
            JsonObject g = new JsonObject();
            g.addProperty("user_id", me);
            g.addProperty("comments_count", 0);
            g.addProperty("orders_count", 0);
            g.addProperty("created_at", ShopApi.now());
            copy(store, r.json(), g, me);
            store.insert("commodities", g);
            return new StubServer.Created(answer(store, g, me));
        });
        server.route("PATCH", "api/v2/mall/commodities/{id}", r -> {
            long me = merchant(store, r);
            JsonObject g = store.require("commodities", r.longParam("id", 0), "商品不存在");
            if (g.get("user_id").getAsLong() != me) {
                throw new StubServer.ApiError(403, "只能编辑自己的商品");
            }
            if (ShopApi.text(g, "deleted_at") != null) {
                throw new StubServer.ApiError(422, "商品已删除");
            }
            copy(store, r.json(), g, me);
            return answer(store, g, me);
        });
    }

    static boolean isMerchant(Store store, long userId) {
        JsonObject info = store.table("shop_infos").get(userId);
        return info != null && !empty(info, "phone") && !empty(info, "weChat");
    }

    private static long merchant(Store store, StubServer.Request r) {
        long me = r.requireUser();
        if (!isMerchant(store, me)) {
            throw new StubServer.ApiError(403, "请先完善商户信息");
        }
        return me;
    }

    /** Checks the form as a whole and writes it into the row. */
    private static void copy(Store store, JsonObject in, JsonObject g, long me) {
        String title = ShopApi.text(in, "title");
        if (title == null || title.trim().isEmpty()) {
            throw new StubServer.ApiError(422, "请输入商品标题");
        }
        String type = ShopApi.text(in, "type");
        if (!"member".equals(type) && !"score".equals(type)) {
            throw new StubServer.ApiError(422, "商品类型错误");
        }
        JsonObject category = store.table("categories").get(number(in, "category_id"));
        if (category == null) {
            throw new StubServer.ApiError(422, "请选择商品分类");
        }
        JsonArray photos = media(store, in.has("photos") && in.get("photos").isJsonArray() ? in.getAsJsonArray("photos") : new JsonArray());
        if (photos.size() == 0) {
            throw new StubServer.ApiError(422, "请添加商品图片");
        }
        JsonArray sku = in.has("sku") && in.get("sku").isJsonArray() ? in.getAsJsonArray("sku") : new JsonArray();
        if (sku.size() == 0) {
            throw new StubServer.ApiError(422, "请添加商品规格");
        }
        for (JsonElement option : sku) {
            if (empty(option.getAsJsonObject(), "name") || number(option.getAsJsonObject(), "inventory") < 0) {
                throw new StubServer.ApiError(422, "商品规格不完整");
            }
        }
        long price = number(in, "price");
        if ("member".equals(type)) {
            JsonObject extra = in.has("extra") && in.get("extra").isJsonObject() ? in.getAsJsonObject("extra") : new JsonObject();
            long low = number(extra, "low");
            long middle = number(extra, "middle");
            // a tier that the site's member settings turn off needs no price
            boolean lowOn = tierEnabled(store, "low");
            boolean middleOn = tierEnabled(store, "middle");
            if ((lowOn && low <= 0) || (middleOn && middle <= 0) || number(in, "market_price") < Math.max(low, middle)) {
                throw new StubServer.ApiError(422, "会员价不正确");
            }
            // a member's goods show their lowest price
            price = !lowOn ? middle : !middleOn ? low : Math.min(low, middle);
            g.add("extra", extra);
        } else {
            if (number(in, "score") <= 0) {
                throw new StubServer.ApiError(422, "请输入商品所需积分");
            }
            g.remove("extra");
        }
        int logistics = (int) number(in, "is_logistics");
        int ownTake = (int) number(in, "is_own_take");
        JsonArray stores = in.has("stores") && in.get("stores").isJsonArray() ? in.getAsJsonArray("stores") : new JsonArray();
        if (logistics != 1 && ownTake != 1) {
            throw new StubServer.ApiError(422, "选择商品支持的配送方式");
        }
        for (JsonElement id : stores) {
            JsonObject s = store.table("stores").get(id.getAsLong());
            if (s == null || s.get("user_id").getAsLong() != me) {
                throw new StubServer.ApiError(422, "门店不存在");
            }
        }
        if (ownTake == 1 && stores.size() == 0) {
            throw new StubServer.ApiError(422, "请选择自提门店");
        }
        g.addProperty("title", title.trim());
        g.addProperty("type", type);
        g.addProperty("category_id", String.valueOf(category.get("id").getAsLong()));
        g.add("category", category.deepCopy());
        JsonObject brand = store.table("brands").get(number(in, "brand_id"));
        if (brand == null) {
            g.remove("brand");
        } else {
            g.add("brand", brand.deepCopy());
        }
        g.add("photos", photos);
        g.add("sku", sku);
        g.addProperty("price", price);
        g.addProperty("score", "score".equals(type) ? number(in, "score") : 0);
        g.addProperty("market_price", number(in, "market_price"));
        g.addProperty("freight", logistics == 1 ? number(in, "freight") : 0);
        g.addProperty("is_logistics", logistics);
        g.addProperty("is_own_take", ownTake);
        g.add("store_ids", ownTake == 1 ? stores : new JsonArray());
        for (String field : new String[]{"buy_limit_days", "buy_limit_qty", "order_min_qty", "order_max_qty", "score_cash_rate"}) {
            g.addProperty(field, number(in, field));
        }
        for (String field : new String[]{"buying_read", "top_text", "bottom_text"}) {
            g.addProperty(field, ShopApi.text(in, field));
        }
        g.add("remote_areas", in.has("remote_areas") ? in.get("remote_areas") : new JsonArray());
        JsonArray content = new JsonArray();
        if (in.has("content_images") && in.get("content_images").isJsonArray()) {
            for (JsonElement image : in.getAsJsonArray("content_images")) {
                content.add(url(store, image.getAsString()));
            }
        }
        g.add("content_images", content);
    }

    /** Each {image, video} given as a file node (or the url it already has) becomes {image: {url}, video: {url}}. */
    private static JsonArray media(Store store, JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement element : in) {
            JsonObject item = element.getAsJsonObject();
            JsonObject media = new JsonObject();
            for (String field : new String[]{"image", "video"}) {
                if (!empty(item, field)) {
                    media.add(field, url(store, item.get(field).getAsString()));
                }
            }
            if (!media.has("image") && !media.has("video")) {
                throw new StubServer.ApiError(422, "图片不存在");
            }
            out.add(media);
        }
        return out;
    }

    private static JsonObject url(Store store, String nodeOrUrl) {
        boolean node = false;
        for (JsonObject file : store.rows("files")) {
            node |= nodeOrUrl.equals(ShopApi.text(file, "node"));
        }
        JsonObject url = new JsonObject();
        url.addProperty("url", node ? "api/v2/storage/" + nodeOrUrl : nodeOrUrl);
        return url;
    }

    private static JsonObject answer(Store store, JsonObject g, long me) {
        JsonObject copy = g.deepCopy();
        ShopApi.fill(store, copy, me);
        return copy;
    }

    private static boolean tierEnabled(Store store, String tier) {
        JsonObject config = store.settings.getAsJsonObject("vip_config").getAsJsonObject("config");
        return !config.has(tier) || !config.getAsJsonObject(tier).has("enable") || config.getAsJsonObject(tier).get("enable").getAsBoolean();
    }

    private static long number(JsonObject row, String field) {
        try {
            return ShopApi.text(row, field) == null ? 0 : row.get(field).getAsLong();
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(422, "参数格式错误: " + field);
        }
    }

    private static boolean empty(JsonObject row, String field) {
        return ShopApi.text(row, field) == null || ShopApi.text(row, field).trim().isEmpty();
    }
}
