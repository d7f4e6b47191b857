/*
 * Stand-in server: the wallet. Merchants' shop info (rows of "shop_infos", id = the merchant's
 * user id), paying a merchant by its code (rows of "scan_pay_orders"), Alipay's payment check and
 * the payment service's notice,
 * the merchant's transactions ("merchant_transactions") and the user's withdrawals
 * ("withdrawals"). Money is in fen, scores are points. A payment changes the payer's score and the
 * merchant's income only once its order is paid.
 */
package com.evratix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class WalletApi {
    static final int UNPAID = 0;
    static final int PAID = 1;

    private WalletApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-wallet.json");
        store.settings.getAsJsonObject("system_config").getAsJsonObject("wallet").add("rule", store.settings.get("wallet_rule"));
        server.route("GET", "api/v2/mall/shop-info", r -> {
            long userId = r.longParam("user_id", r.userId);
            return store.require("shop_infos", userId, "商家不存在").deepCopy();
        });
        server.route("POST", "api/v2/wallet/scan-pay", r -> createScanPayOrder(store, r));
        server.route("POST", "api/v2/wallet/alipay-verify", r -> {
            long payer = r.requireUser();
            if (!"9000".equals(r.param("resultStatus"))) {
                throw new StubServer.ApiError(422, r.param("memo") == null || r.param("memo").isEmpty() ? "支付未完成" : r.param("memo"));
            }
            JsonObject response;
            try {
                response = JsonParser.parseString(r.param("result")).getAsJsonObject()
                        .getAsJsonObject("alipay_trade_app_pay_response");
            } catch (RuntimeException e) {
                throw new StubServer.ApiError(422, "支付结果无法识别");
            }
            JsonObject order = store.require("scan_pay_orders", Long.parseLong(text(response, "out_trade_no")), "订单不存在");
            if (order.get("payer_id").getAsLong() != payer) {
                throw new StubServer.ApiError(403, "不是你的订单");
            }
            if (new BigDecimal(text(response, "total_amount")).compareTo(yuan(order.get("cash").getAsLong())) != 0) {
                throw new StubServer.ApiError(422, "支付金额不符");
            }
            payOrder(store, order.get("id").getAsLong());
            return message("支付成功");
        });
        // The payment service's notice that it collected an order's cash (WeChat's, played by tests).
        server.route("POST", "api/v2/wallet/pay/notify", r -> {
            JsonObject order = store.require("scan_pay_orders", r.longParam("out_trade_no", 0), "订单不存在");
            requireCollected(r, order.get("cash").getAsLong());
            payOrder(store, order.get("id").getAsLong());
            return message("success");
        });
        server.route("GET", "api/v2/wallet/transactions", r -> {
            long userId = r.requireUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.rows("merchant_transactions")) {
                if (row.get("user_id").getAsLong() == userId) {
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return Store.page(rows, r.longParam("offset", 0), r.longParam("limit", 20));
        });
        server.route("GET", "api/v2/wallet/cashes", r -> {
            long userId = r.requireUser();
            long after = r.longParam("after", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("withdrawals").descendingMap().values()) {
                if (row.get("user_id").getAsLong() == userId && (after <= 0 || row.get("id").getAsLong() < after)) {
                    rows.add(row);
                }
            }
            return Store.page(rows, 0, r.longParam("limit", 20));
        });
    }

    /**
     * An unpaid order for paying the merchant "user_id" the "amount" (fen). The merchant's
     * collection rate of the amount may be paid with the payer's score, as far as it goes; the
     * rest is the cash the payment channel collects. An order whose score covers it all is paid at
     * once, and its answer carries no payment data.
     */
    private static Object createScanPayOrder(Store store, StubServer.Request r) {
        long payerId = r.requireUser();
        String type = r.param("type");
        if (!"AlipayOrder".equals(type) && !"WechatOrder".equals(type)) {
            throw new StubServer.ApiError(422, "不支持的支付方式");
        }
        long amount = r.longParam("amount", 0);
        if (amount <= 0) {
            throw new StubServer.ApiError(422, "请输入付款金额");
        }
        long merchantId = r.longParam("user_id", 0);
        JsonObject shop = store.require("shop_infos", merchantId, "商家不存在");
        if (merchantId == payerId) {
            throw new StubServer.ApiError(422, "不能向自己付款");
        }
        double ratio = rechargeRatio(store);
        long deductibleFen = amount * shop.get("collection_tax_rate").getAsLong() / 100;
        long needScore = (long) (deductibleFen * ratio);
        long available = UserApi.user(store, payerId).getAsJsonObject("currency").get("sum").getAsLong();
        long score;
        long cash;
        if (deductibleFen < 1) {
            score = 0;
            cash = amount;
        } else if (available >= needScore) {
            score = needScore;
            cash = amount - deductibleFen;
        } else {
            score = available;
            cash = amount - (long) (score / ratio);
        }
        JsonObject order = new JsonObject();
        order.addProperty("payer_id", payerId);
        order.addProperty("merchant_id", merchantId);
        order.addProperty("channel", type);
        order.addProperty("amount", amount);
        order.addProperty("score", score);
        order.addProperty("cash", cash);
        order.addProperty("status", UNPAID);
        long id = store.insert("scan_pay_orders", order).get("id").getAsLong();
        JsonObject answer = message("下单成功");
        if (cash == 0) {
            payOrder(store, id);
        } else if ("AlipayOrder".equals(type)) {
            answer.addProperty("data", "out_trade_no=" + id + "&total_amount=" + yuan(cash).toPlainString() + "&subject=扫码付款");
        } else {
            answer.add("data", wxPayInfo("scan_pay_" + id));
        }
        return new StubServer.Created(answer);
    }

    /** The parameters the app hands WeChat to pay the stand-in's prepay order. */
    static JsonObject wxPayInfo(String prepayId) {
        JsonObject wx = new JsonObject();
        wx.addProperty("partnerid", "stand-in");
        wx.addProperty("prepayid", prepayId);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", "stand-in");
        return wx;
    }

    /**
     * Marks the order paid (once): the payer's score goes down by the order's score; the merchant's
     * balance goes up by its income, the amount plus the platform's subsidy on the score, less the
     * fee for cashing the score; the merchant's transactions get the payment. The payment channel
     * calls this when it has collected the cash (Alipay through alipay-verify; WeChat through
     * pay/notify).
     */
    public static void payOrder(Store store, long orderId) {
        JsonObject order = store.require("scan_pay_orders", orderId, "订单不存在");
        if (order.get("status").getAsInt() == PAID) {
            return;
        }
        order.addProperty("status", PAID);
        long score = order.get("score").getAsLong();
        long amount = order.get("amount").getAsLong();
        JsonObject payer = store.require("users", order.get("payer_id").getAsLong(), "用户不存在");
        JsonObject currency = payer.getAsJsonObject("currency");
        currency.addProperty("sum", currency.get("sum").getAsLong() - score);

        long merchantId = order.get("merchant_id").getAsLong();
        JsonObject shop = store.require("shop_infos", merchantId, "商家不存在");
        double ratio = rechargeRatio(store);
        long subsidyScore = score * shop.get("score_subsidy_tax_rate").getAsLong() / 100;
        long cashScore = score * shop.get("score_cash_tax_rate").getAsLong() / 100;
        long income = amount + (long) (subsidyScore / ratio) - (long) (cashScore / ratio);
        JsonObject wallet = store.require("users", merchantId, "用户不存在").getAsJsonObject("wallet");
        wallet.addProperty("balance", wallet.get("balance").getAsLong() + income);

        JsonObject resource = new JsonObject();
        resource.addProperty("id", payer.get("id").getAsLong());
        resource.addProperty("data", payer.get("name").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("user_id", merchantId);
        row.addProperty("title", "扫码付款");
        row.addProperty("target_type", "scan_code");
        row.add("resources", resource);
        row.addProperty("total_amount", String.valueOf(amount));
        row.addProperty("pay_amount", String.valueOf(order.get("cash").getAsLong()));
        row.addProperty("pay_score", String.valueOf(score));
        row.addProperty("shop_amount", String.valueOf(income));
        row.addProperty("cash_score", String.valueOf(cashScore));
        row.addProperty("subsidy_tax", "0");
        row.addProperty("subsidy_score", String.valueOf(subsidyScore));
        row.addProperty("tax_score", "0");
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        row.addProperty("created_at", utc.format(new Date()));
        store.insert("merchant_transactions", row);
    }

    /** Points one fen buys, from the site configuration; 1 when it names none. */
    static double rechargeRatio(Store store) {
        try {
            JsonElement ratio = store.settings.getAsJsonObject("system_config").getAsJsonObject("currency")
                    .getAsJsonObject("settings").get("rechargeratio");
            return ratio.getAsDouble() > 0 ? ratio.getAsDouble() : 1;
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** A payment service's notice is refused unless the trade succeeded with fen as its amount. */
    static void requireCollected(StubServer.Request r, long fen) {
        if (!"TRADE_SUCCESS".equals(r.param("trade_status"))) {
            throw new StubServer.ApiError(422, "支付未完成");
        }
        if (new BigDecimal(r.param("total_amount")).compareTo(yuan(fen)) != 0) {
            throw new StubServer.ApiError(422, "支付金额不符");
        }
    }

    static BigDecimal yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2);
    }

    private static String text(JsonObject json, String name) {
        if (json == null || !json.has(name) || json.get(name).isJsonNull()) {
            throw new StubServer.ApiError(422, "支付结果无法识别");
        }
        return json.get(name).getAsString();
    }

    private static JsonObject message(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer;
    }
}
