/*
 * Stand-in server: the shop's buying side — delivery addresses, an order for one goods or for the
 * chosen cart lines, its payment, the seller's expresses or the pickup code check, the buyer's
 * receipt, and both sides' order lists. Orders are rows of "orders" in the shape GoodsOrderBean
 * reads (money in integer fen, score in points). State: unpaid (0) → paid (1) → shipped (2) or
 * picked up (3) → received (3) → commented (comment_id). On payment the option's stock, the buyer's
 * score and the seller's balance change. An order whose score covers it all is paid at once; else
 * the payment channel's notification (played by tests) pays it.
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public final class OrderApi {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int SHIPPED = 2;
    public static final int RECEIVED = 3;
    private static final Random RANDOM = new Random();

    private OrderApi() {
    }

    /**
     * A goods comment posted by the buyer of a received order: the order it names, checked before
     * the post is kept; commented(...) then records the post on it.
     */
    static JsonObject toComment(Store store, long userId, long orderId) {
        JsonObject o = store.require("orders", orderId, "订单不存在");
        if (o.get("user_id").getAsLong() != userId) {
            throw new StubServer.ApiError(403, "只有买家可以点评");
        }
        if (o.get("status").getAsInt() != RECEIVED || o.get("comment_id").getAsLong() > 0) {
            throw new StubServer.ApiError(422, "订单不能点评");
        }
        return o;
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-order.json");
        for (JsonObject o : store.rows("orders")) {
            // The shop's seed orders: paid, delivered, nothing shipped yet.
            if (!o.has("status")) {
                o.addProperty("status", ShopApi.text(o, "paid_at") != null ? PAID : UNPAID);
                o.addProperty("pick_type", 1);
                o.addProperty("expresses_count", 0);
                o.addProperty("comment_id", 0);
                o.addProperty("pay_balance", 0);
                o.addProperty("pay_amount", o.get("total_amount").getAsLong());
                o.addProperty("trade_no", "seed" + o.get("id").getAsLong());
            }
        }
        server.route("GET", "api/v2/mall/addresses", r -> {
            long me = r.requireUser();
            JsonArray list = new JsonArray();
            for (JsonObject a : store.rows("addresses")) {
                if (a.get("user_id").getAsLong() == me) {
                    list.add(a.deepCopy());
                }
            }
            return list;
        });
        server.route("POST", "api/v2/mall/addresses", r -> {
            long me = r.requireUser();
            JsonObject a = new JsonObject();
            for (String field : new String[]{"name", "phone", "detail"}) {
                if (r.param(field) == null || r.param(field).trim().isEmpty()) {
                    throw new StubServer.ApiError(422, "地址信息不完整: " + field);
                }
            }
            for (String field : new String[]{"name", "phone", "province", "city", "county", "detail", "postcode"}) {
                a.addProperty(field, r.param(field));
            }
            a.addProperty("user_id", me);
            a.addProperty("is_default", "true".equals(r.param("is_default")));
            return new StubServer.Created(store.insert("addresses", a));
        });
        server.route("POST", "api/v2/mall/orders", r -> {
            long me = r.requireUser();
            JsonObject line = new JsonObject();
            line.addProperty("commodity_id", r.longParam("commodity_id", 0));
            line.addProperty("quantity", r.longParam("quantity", 1));
            line.addProperty("commodity_option", r.param("commodity_option"));
            JsonArray lines = new JsonArray();
            lines.add(line);
            return answer(createOrders(store, r, me, lines, false));
        });
        server.route("POST", "api/v2/mall/multipleOrders", r -> {
            long me = r.requireUser();
            JsonArray lines = r.json().has("commodities") ? r.json().getAsJsonArray("commodities") : new JsonArray();
            if (lines.size() == 0) {
                throw new StubServer.ApiError(422, "请选择商品");
            }
            List<JsonObject> orders = createOrders(store, r, me, lines, true);
            for (JsonObject o : orders) {
                for (JsonObject cart : store.rows("shopping_carts")) {
                    if (cart.get("user_id").getAsLong() == me && cart.get("commodity_id").getAsLong() == o.get("commodity_id").getAsLong()
                            && java.util.Objects.equals(ShopApi.text(cart, "commodity_option"), ShopApi.text(o, "commodity_option"))) {
                        store.table("shopping_carts").remove(cart.get("id").getAsLong());
                    }
                }
            }
            JsonObject first = answer(orders);
            return "WechatOrder".equals(r.param("pay_method")) && first.has("pay_data") ? first.get("pay_data") : first;
        });
        server.route("PATCH", "api/v2/mall/shopping-carts/{id}", r -> {
            JsonObject cart = store.require("shopping_carts", r.longParam("id", 0), "购物车商品不存在");
            if (cart.get("user_id").getAsLong() != r.requireUser()) {
                throw new StubServer.ApiError(403, "不是你的购物车");
            }
            long quantity = r.longParam("quantity", 0);
            if (quantity < 1) {
                throw new StubServer.ApiError(422, "数量不正确");
            }
            JsonObject option = option(store.require("commodities", cart.get("commodity_id").getAsLong(), "商品不存在"),
                    ShopApi.text(cart, "commodity_option"));
            if (option != null && option.get("inventory").getAsLong() < quantity) {
                throw new StubServer.ApiError(422, "库存不足");
            }
            cart.addProperty("quantity", quantity);
            return cart.deepCopy();
        });
        server.route("GET", "api/v2/mall/shopping-carts", r -> {
            long me = r.requireUser();
            JsonArray list = new JsonArray();
            for (JsonObject cart : store.rows("shopping_carts")) {
                if (cart.get("user_id").getAsLong() == me) {
                    JsonObject c = cart.deepCopy();
                    c.add("commodity", store.require("commodities", cart.get("commodity_id").getAsLong(), "商品不存在").deepCopy());
                    list.add(c);
                }
            }
            return list;
        });
        // The payment channel's notification that it collected the cash of a trade.
        server.route("POST", "api/v2/mall/pay/notify", r -> {
            if (!"TRADE_SUCCESS".equals(r.param("trade_status"))) {
                throw new StubServer.ApiError(422, "支付未完成");
            }
            List<JsonObject> orders = new ArrayList<>();
            long cash = 0;
            for (JsonObject o : store.rows("orders")) {
                if (o.get("trade_no").getAsString().equals(r.param("out_trade_no"))) {
                    orders.add(o);
                    cash += o.get("pay_amount").getAsLong();
                }
            }
            if (orders.isEmpty()) {
                throw new StubServer.ApiError(404, "订单不存在");
            }
            if (new BigDecimal(r.param("total_amount")).compareTo(WalletApi.yuan(cash)) != 0) {
                throw new StubServer.ApiError(422, "支付金额不符");
            }
            pay(store, orders);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "success");
            return answer;
        });
        server.route("GET", "api/v2/mall/orders", r -> {
            long me = r.requireUser();
            boolean seller = "shopkeeper".equals(r.param("role"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : store.rows("orders")) {
                // an unpaid order is in neither list
                if (o.get("status").getAsInt() != UNPAID && (seller ? o.get("shopkeeper_id").getAsLong() == me && !flag(o, "shop_deleted")
                        : o.get("user_id").getAsLong() == me && !flag(o, "user_deleted"))) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparing((JsonObject o) -> -o.get("id").getAsLong()));
            long after = r.longParam("after", 0);
            if (after > 0) {
                list.removeIf(o -> o.get("id").getAsLong() >= after);
            }
            JsonArray page = Store.page(list, 0, r.longParam("limit", 20));
            for (JsonElement o : page) {
                fill(store, o.getAsJsonObject());
            }
            return page;
        });
        server.route("GET", "api/v2/mall/orders/{id}", r -> {
            JsonObject o = mine(store, r).deepCopy();
            fill(store, o);
            return o;
        });
        server.route("PATCH", "api/v2/mall/orders/{id}", r -> {
            JsonObject o = mine(store, r);
            boolean seller = o.get("shopkeeper_id").getAsLong() == r.userId;
            if (r.param(seller ? "shop_deleted" : "user_deleted") != null) {
                o.addProperty(seller ? "shop_deleted" : "user_deleted", r.longParam(seller ? "shop_deleted" : "user_deleted", 0) == 1);
            }
            if (r.param(seller ? "shop_remark" : "user_remark") != null) {
                o.addProperty(seller ? "shop_remark" : "user_remark", r.param(seller ? "shop_remark" : "user_remark"));
            }
            return message("修改成功");
        });
        server.route("POST", "api/v2/mall/orders/{id}/confirm", r -> {
            JsonObject o = mine(store, r);
            if (o.get("user_id").getAsLong() != r.userId) {
                throw new StubServer.ApiError(403, "只有买家可以确认收货");
            }
            if (o.get("status").getAsInt() != SHIPPED) {
                throw new StubServer.ApiError(422, "订单还未发货");
            }
            o.addProperty("status", RECEIVED);
            o.addProperty("receipt_at", ShopApi.now());
            return message("已确认收货");
        });
        server.route("POST", "api/v2/mall/orders/{orderId}/pick", r -> {
            JsonObject o = store.require("orders", r.longParam("orderId", 0), "订单不存在");
            if (o.get("shopkeeper_id").getAsLong() != r.requireUser()) {
                throw new StubServer.ApiError(403, "只有卖家可以核销");
            }
            if (o.get("pick_type").getAsInt() != 2 || o.get("status").getAsInt() != PAID) {
                throw new StubServer.ApiError(422, "订单不能核销");
            }
            if (!o.get("pick_trade_no").getAsString().equals(r.param("pick_trade_no"))) {
                throw new StubServer.ApiError(422, "取件码错误");
            }
            o.addProperty("status", RECEIVED);
            o.addProperty("receipt_at", ShopApi.now());
            return message("核销成功");
        });
        server.route("POST", "api/v2/mall/expresses", r -> {
            JsonObject o = store.require("orders", r.longParam("order_id", 0), "订单不存在");
            if (o.get("shopkeeper_id").getAsLong() != r.requireUser()) {
                throw new StubServer.ApiError(403, "只有卖家可以发货");
            }
            int status = o.get("status").getAsInt();
            if (o.get("pick_type").getAsInt() != 1 || (status != PAID && status != SHIPPED)) {
                throw new StubServer.ApiError(422, "订单不能发货");
            }
            List<String> numbers = new ArrayList<>();
            if (r.param("number") != null) {
                numbers.add(r.param("number"));
            }
            if (r.json().has("numbers")) {
                for (JsonElement n : r.json().getAsJsonArray("numbers")) {
                    numbers.add(n.getAsString());
                }
            }
            if (numbers.isEmpty()) {
                throw new StubServer.ApiError(422, "请输入快递单号");
            }
            JsonObject express = null;
            for (String number : numbers) {
                express = new JsonObject();
                express.addProperty("order_id", o.get("id").getAsLong());
                express.addProperty("number", number);
                express.add("company", company(store, r.longParam("company_id", 0), number));
                express.addProperty("created_at", ShopApi.now());
                store.insert("expresses", express);
            }
            o.addProperty("expresses_count", o.get("expresses_count").getAsLong() + numbers.size());
            o.addProperty("status", SHIPPED);
            return new StubServer.Created(express.deepCopy());
        });
        server.route("PATCH", "api/v2/mall/expresses/{id}", r -> {
            JsonObject express = store.require("expresses", r.longParam("id", 0), "快递不存在");
            JsonObject o = store.require("orders", express.get("order_id").getAsLong(), "订单不存在");
            if (o.get("shopkeeper_id").getAsLong() != r.requireUser()) {
                throw new StubServer.ApiError(403, "只有卖家可以修改快递");
            }
            if (r.param("number") == null || r.param("number").trim().isEmpty()) {
                throw new StubServer.ApiError(422, "请输入快递单号");
            }
            express.addProperty("number", r.param("number").trim());
            if (r.param("company_id") != null) {
                express.add("company", company(store, r.longParam("company_id", 0), express.get("number").getAsString()));
            }
            return express.deepCopy();
        });
        server.route("GET", "api/v2/mall/orders/{id}/expresses", r -> {
            long id = mine(store, r).get("id").getAsLong();
            JsonArray list = new JsonArray();
            for (JsonObject e : store.rows("expresses")) {
                if (e.get("order_id").getAsLong() == id) {
                    list.add(e.deepCopy());
                }
            }
            return list;
        });
        server.route("GET", "api/v2/kd100/companies", r -> Store.page(store.rows("express_companies"), 0, 0));
    }

    /**
     * Orders for the lines {commodity_id, quantity, commodity_option} as the request asks: the
     * delivery (pick_type 1, to address_id) or pickup (2), the score to pay with (pay_balance,
     * spread over the lines) and the pay method for the rest. Refused: no address for delivery,
     * a quantity under the minimum or over the stock, more score than the buyer has (402). The
     * cart's lines cost their market price and the option's extra.
     */
    private static List<JsonObject> createOrders(Store store, StubServer.Request r, long me, JsonArray lines, boolean cart) {
        int pickType = (int) r.longParam("pick_type", 1);
        JsonObject address = null;
        if (pickType == 1) {
            long addressId = r.longParam("address_id", 0);
            address = store.table("addresses").get(addressId);
            if (address == null || address.get("user_id").getAsLong() != me) {
                throw new StubServer.ApiError(422, "请设置收货地址");
            }
        }
        long scoreLeft = r.longParam("pay_balance", 0);
        long have = UserApi.user(store, me).getAsJsonObject("currency").get("sum").getAsLong();
        if (scoreLeft < 0 || scoreLeft > have) {
            throw new StubServer.ApiError(402, "积分不足");
        }
        double ratio = WalletApi.rechargeRatio(store);
        String tradeNo = String.valueOf(System.currentTimeMillis()) + RANDOM.nextInt(1000);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = store.require("commodities", line.get("commodity_id").getAsLong(), "商品不存在");
            if (ShopApi.text(g, "deleted_at") != null) {
                throw new StubServer.ApiError(422, "商品已删除");
            }
            if (pickType == 1 ? g.get("is_logistics").getAsInt() != 1 : g.get("is_own_take").getAsInt() != 1) {
                throw new StubServer.ApiError(422, "该商品不支持此配送方式");
            }
            long quantity = line.get("quantity").getAsLong();
            if (quantity < Math.max(1, g.get("order_min_qty").getAsLong())) {
                throw new StubServer.ApiError(422, "购买数量不足起购数量");
            }
            String optionName = line.has("commodity_option") && !line.get("commodity_option").isJsonNull() ? line.get("commodity_option").getAsString() : null;
            JsonObject option = option(g, optionName);
            if (g.has("sku") && g.getAsJsonArray("sku").size() > 0 && option == null) {
                throw new StubServer.ApiError(422, "请选择商品规格");
            }
            if (option != null && option.get("inventory").getAsLong() < quantity) {
                throw new StubServer.ApiError(422, "库存不足");
            }
            long extra = option == null ? 0 : option.get("extra").getAsLong();
            // the cart prices every line as member goods are priced
            boolean member = cart || "member".equals(ShopApi.text(g, "type"));
            // Member goods are priced in fen with the option's extra in fen; other goods cost their
            // cash price plus their score (and the option's extra) in points.
            long unitScore = member ? 0 : g.get("score").getAsLong() + extra;
            long unitFen = member ? g.get("market_price").getAsLong() + extra : g.get("price").getAsLong() + (long) (unitScore / ratio);
            long freight = pickType == 1 ? g.get("freight").getAsLong() : 0;
            long total = unitFen * quantity + freight;
            long score = Math.min(scoreLeft, unitScore * quantity);
            scoreLeft -= score;
            JsonObject o = new JsonObject();
            o.addProperty("user_id", me);
            o.addProperty("commodity_id", g.get("id").getAsLong());
            o.addProperty("shopkeeper_id", g.get("user_id").getAsLong());
            o.addProperty("quantity", quantity);
            o.addProperty("commodity_option", optionName);
            o.addProperty("total_amount", total);
            o.addProperty("total_score", score);
            o.addProperty("pay_balance", score);
            o.addProperty("pay_amount", total - (long) (score / ratio));
            o.addProperty("pay_method", r.param("pay_method"));
            o.addProperty("trade_no", tradeNo);
            o.addProperty("pick_type", pickType);
            o.addProperty("user_remark", r.param("user_remark"));
            if (address != null) {
                o.add("address", address.deepCopy());
            }
            o.addProperty("status", UNPAID);
            o.addProperty("expresses_count", 0);
            o.addProperty("comment_id", 0);
            o.addProperty("created_at", ShopApi.now());
            orders.add(o);
        }
        if (scoreLeft > 0) {
            throw new StubServer.ApiError(422, "积分超出订单所需");
        }
        long cash = 0;
        for (JsonObject o : orders) {
            store.insert("orders", o);
            cash += o.get("pay_amount").getAsLong();
        }
        if (cash == 0) {
            pay(store, orders);
        }
        return orders;
    }

    /** Pays the orders once: stock down, the buyer's score down, the seller's balance up; a pickup gets its code. */
    static void pay(Store store, List<JsonObject> orders) {
        for (JsonObject o : orders) {
            if (o.get("status").getAsInt() != UNPAID) {
                continue;
            }
            JsonObject g = store.require("commodities", o.get("commodity_id").getAsLong(), "商品不存在");
            JsonObject option = option(g, ShopApi.text(o, "commodity_option"));
            if (option != null) {
                option.addProperty("inventory", option.get("inventory").getAsLong() - o.get("quantity").getAsLong());
            }
            g.addProperty("orders_count", g.get("orders_count").getAsLong() + 1);
            JsonObject currency = store.require("users", o.get("user_id").getAsLong(), "用户不存在").getAsJsonObject("currency");
            currency.addProperty("sum", currency.get("sum").getAsLong() - o.get("pay_balance").getAsLong());
            JsonObject wallet = store.require("users", o.get("shopkeeper_id").getAsLong(), "用户不存在").getAsJsonObject("wallet");
            wallet.addProperty("balance", wallet.get("balance").getAsLong() + o.get("pay_amount").getAsLong());
            o.addProperty("status", PAID);
            o.addProperty("paid_at", ShopApi.now());
            if (o.get("pick_type").getAsInt() == 2) {
                o.addProperty("pick_trade_no", String.format("%06d", RANDOM.nextInt(1000000)));
            }
        }
    }

    /** The first order as the app reads it; an unpaid one carries what the pay method needs. */
    private static JsonObject answer(List<JsonObject> orders) {
        JsonObject first = orders.get(0).deepCopy();
        if (first.get("status").getAsInt() == UNPAID) {
            long cash = 0;
            for (JsonObject o : orders) {
                cash += o.get("pay_amount").getAsLong();
            }
            if ("WechatOrder".equals(ShopApi.text(first, "pay_method"))) {
                first.add("pay_data", WalletApi.wxPayInfo(first.get("trade_no").getAsString()));
            } else {
                // Alipay's order string goes in trade_no, the form the app hands PayTask.
                first.addProperty("trade_no", "out_trade_no=" + first.get("trade_no").getAsString() + "&total_amount=" + WalletApi.yuan(cash));
            }
        }
        // When the pay method is not WechatOrder, trade_no leaves here holding only out_trade_no
        // and total_amount. Alipay's PayTask takes a signed order string that also carries app_id,
        // method, biz_content, sign_type and sign, so this string does less than the one the app
        // gets from Alipay's order flow.
        return first;
    }

    private static JsonObject option(JsonObject g, String name) {
        if (!g.has("sku") || !g.get("sku").isJsonArray()) {
            return null;
        }
        for (JsonElement s : g.getAsJsonArray("sku")) {
            if (s.getAsJsonObject().get("name").getAsString().equals(name)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** The caller's order, as buyer or seller. */
    private static JsonObject mine(Store store, StubServer.Request r) {
        JsonObject o = store.require("orders", r.longParam("id", 0), "订单不存在");
        long me = r.requireUser();
        if (o.get("user_id").getAsLong() != me && o.get("shopkeeper_id").getAsLong() != me) {
            throw new StubServer.ApiError(403, "不是你的订单");
        }
        return o;
    }

    private static void fill(Store store, JsonObject o) {
        o.add("user", UserApi.user(store, o.get("user_id").getAsLong()));
        o.add("commodity", store.require("commodities", o.get("commodity_id").getAsLong(), "商品不存在").deepCopy());
    }

    /** The company asked for; with none, the one whose code starts the number (else the first), as the tracking service tells it. */
    private static JsonObject company(Store store, long id, String number) {
        JsonObject c = store.table("express_companies").get(id);
        for (JsonObject known : store.rows("express_companies")) {
            if (c == null && number.toUpperCase(java.util.Locale.US).startsWith(known.get("code").getAsString())) {
                c = known;
            }
        }
        return (c == null ? store.rows("express_companies").get(0) : c).deepCopy();
    }

    private static boolean flag(JsonObject row, String field) {
        return row.has(field) && row.get(field).getAsBoolean();
    }

    private static JsonObject message(String text) {
        JsonObject m = new JsonObject();
        m.addProperty("message", text);
        return m;
    }
}
