/*
 * Stand-in server: the task center. The tasks a user released and the claims a user made, by state;
 * the publisher agrees to a bid; a processing claim is cancelled within the site's cancel window; the
 * service user completes; the publisher confirms and pays (an order in "task_pay_orders", paid when
 * the payment service notifies it: the payer's points are spent and the service user is paid);
 * the publisher evaluates ("task_comments") and the service user may dispute it once
 * ("task_disputes"). A claim's state: 1 waiting for the publisher, 2 processing, 3 completed by the
 * service user, 4 paid, 5 evaluated, -1 cancelled; its task's: 1 open, 2 processing, 3 paid, 4
 * evaluated. Also a user's service evaluations, finding service users by distance or score, and the
 * service user certification. Money in integer fen, points as the site's currency.
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

public final class TaskCenterApi {
    static final int PROCESSING = 2;
    static final int SERVER_COMPLETED = 3;
    static final int PAID = 4;
    static final int EVALUATED = 5;

    private TaskCenterApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-taskcenter.json");
        // the service users' places, evaluations and certifications, onto the shared users
        for (Map.Entry<String, JsonElement> user : store.settings.getAsJsonObject("taskcenter_users").entrySet()) {
            JsonObject row = store.require("users", Long.parseLong(user.getKey()), "用户不存在");
            user.getValue().getAsJsonObject().entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        }
        server.route("GET", "api/v2/task/user", r -> {
            long me = r.requireUser();
            int state = (int) r.longParam("state", 0);
            boolean release = !"receive".equals(r.param("type"));
            List<JsonObject> rows = store.table(release ? "tasks" : "task_orders").descendingMap().values().stream()
                    .filter(row -> row.get("user_id").getAsLong() == me && (state == 0 || row.get("state").getAsInt() == state))
                    .collect(Collectors.toList());
            JsonArray page = Store.page(rows, r.longParam("offset", 0), r.longParam("limit", 20));
            return page.asList().stream().map(row -> release ? TaskApi.task(store, row.getAsJsonObject().get("id").getAsLong())
                    : receivedOrder(store, row.getAsJsonObject())).collect(Collectors.toList());
        });
        server.route("PUT", "api/v2/task/user/{id}", r -> {
            JsonObject order = store.require("task_orders", r.longParam("id", 0), "申请不存在");
            JsonObject task = ownTask(store, r, order);
            if (task.get("state").getAsInt() != TaskApi.OPEN || order.get("state").getAsInt() != TaskApi.ORDER_PENDING) {
                throw new StubServer.ApiError(422, "任务已选定服务者");
            }
            for (JsonObject other : TaskApi.activeOrders(store, task.get("id").getAsLong())) {
                setState(other, other == order ? PROCESSING : TaskApi.ORDER_CANCELLED);
            }
            task.addProperty("state", TaskApi.PROCESSING);
            task.addProperty("server_id", order.get("user_id").getAsLong());
            return null;
        });
        server.route("PATCH", "api/v2/task/{id}/cancel", r -> {
            JsonObject order = store.require("task_orders", r.longParam("id", 0), "订单不存在");
            JsonObject task = store.require("tasks", order.get("task_id").getAsLong(), "任务不存在");
            long me = r.requireUser();
            if (me != task.get("user_id").getAsLong() && me != order.get("user_id").getAsLong()) {
                throw new StubServer.ApiError(403, "不能取消别人的任务");
            }
            long window = store.settings.getAsJsonObject("system_config").getAsJsonObject("task").get("cancel_task").getAsLong() * 60_000;
            if (order.get("state").getAsInt() != PROCESSING || System.currentTimeMillis() - millis(order.get("updated_at").getAsString()) > window) {
                throw new StubServer.ApiError(422, "任务当前不能取消");
            }
            // the task opens again, without its server or any claim
            TaskApi.activeOrders(store, task.get("id").getAsLong()).forEach(o -> setState(o, TaskApi.ORDER_CANCELLED));
            task.addProperty("state", TaskApi.OPEN);
            task.remove("server_id");
            return null;
        });
        server.route("PUT", "api/v2/task/server/complete/{id}", r -> {
            JsonObject order = store.require("task_orders", r.longParam("id", 0), "订单不存在");
            if (order.get("user_id").getAsLong() != r.requireUser()) {
                throw new StubServer.ApiError(403, "只能完成自己领取的任务");
            }
            if (order.get("state").getAsInt() != PROCESSING) {
                throw new StubServer.ApiError(422, "任务不在进行中");
            }
            setState(order, SERVER_COMPLETED);
            return null;
        });
        server.route("POST", "api/v2/task/user/complete/{id}", r -> createPayOrder(server, r));
        server.route("POST", "api/v2/task/pay/notify", r -> {
            JsonObject pay = store.require("task_pay_orders", r.longParam("out_trade_no", 0), "订单不存在");
            WalletApi.requireCollected(r, pay.get("pay_amount").getAsLong());
            if (pay.get("pay_status").getAsInt() == 0) {
                paid(store, pay);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "success");
            return answer;
        });
        server.route("POST", "api/v2/task/comment/{id}", r -> {
            JsonObject order = store.require("task_orders", r.longParam("id", 0), "订单不存在");
            JsonObject task = ownTask(store, r, order);
            if (order.get("state").getAsInt() != PAID) {
                throw new StubServer.ApiError(422, "任务还不能评价");
            }
            long score = r.longParam("score", 0);
            if (score < 1 || score > 5) {
                throw new StubServer.ApiError(422, "请选择评分");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("user_id", task.get("user_id").getAsLong());
            comment.addProperty("server_id", order.get("user_id").getAsLong());
            comment.addProperty("task_id", task.get("id").getAsLong());
            comment.addProperty("t_o_id", order.get("id").getAsLong());
            comment.addProperty("score", score);
            comment.addProperty("content", text(r));
            comment.add("images", images(store, r));
            comment.addProperty("created_at", TaskApi.now());
            store.insert("task_comments", comment);
            setState(order, EVALUATED);
            task.addProperty("state", 4);
            rate(store, order.get("user_id").getAsLong());
            return null;
        });
        server.route("POST", "api/v2/task/comment/{id}/disputes", r -> {
            JsonObject comment = store.require("task_comments", r.longParam("id", 0), "评价不存在");
            if (comment.get("server_id").getAsLong() != r.requireUser()) {
                throw new StubServer.ApiError(403, "只能复议对自己的评价");
            }
            long taskId = comment.get("task_id").getAsLong();
            if (store.rows("task_disputes").stream().anyMatch(d -> d.get("task_id").getAsLong() == taskId)) {
                throw new StubServer.ApiError(422, "已提交过复议");
            }
            JsonObject dispute = new JsonObject();
            dispute.addProperty("comment_id", comment.get("id").getAsLong());
            dispute.addProperty("task_id", taskId);
            dispute.addProperty("content", text(r));
            dispute.add("images", images(store, r));
            dispute.addProperty("created_at", TaskApi.now());
            store.insert("task_disputes", dispute);
            return null;
        });
        server.route("GET", "api/v2/task-comments/user/{id}", r -> {
            long serverId = r.longParam("id", 0);
            List<JsonObject> rows = store.table("task_comments").descendingMap().values().stream()
                    .filter(c -> c.get("server_id").getAsLong() == serverId).collect(Collectors.toList());
            JsonArray page = Store.page(rows, r.longParam("offset", 0), r.longParam("limit", 20));
            for (JsonElement comment : page) {
                JsonObject row = comment.getAsJsonObject();
                row.add("server", UserApi.user(store, serverId));
                row.add("tasks", TaskApi.task(store, row.get("task_id").getAsLong()));
            }
            return page;
        });
        server.route("GET", "api/v2/task/servicer", r -> findServiceUsers(store, r));
        server.route("POST", "api/v2/user/certification", r -> certify(store, r));
        server.route("DELETE", "api/v2/user/certification/{type}", r -> {
            store.require("users", r.requireUser(), "用户不存在").remove("service_user_verified");
            return null;
        });
    }

    /** A claim as the receiving side lists it: with its task and the task's publisher. */
    private static JsonObject receivedOrder(Store store, JsonObject order) {
        JsonObject copy = order.deepCopy();
        JsonObject task = TaskApi.task(store, order.get("task_id").getAsLong());
        copy.add("tasks", task);
        copy.add("user", task.get("user"));
        return copy;
    }

    /** The task of the claim, when the caller published it. */
    private static JsonObject ownTask(Store store, StubServer.Request r, JsonObject order) {
        JsonObject task = store.require("tasks", order.get("task_id").getAsLong(), "任务不存在");
        if (task.get("user_id").getAsLong() != r.requireUser()) {
            throw new StubServer.ApiError(403, "只能操作自己发布的任务");
        }
        return task;
    }

    private static void setState(JsonObject order, int state) {
        order.addProperty("state", state);
        order.addProperty("updated_at", TaskApi.now());
    }

    /**
     * Confirms a claim its service user completed: the price less what the payer's points may cover
     * (score_pay_rate of it, as far as the points go) is to pay by the chosen method. Nothing left to
     * pay settles at once; else the order waits for the payment service's notification.
     */
    private static Object createPayOrder(StubServer server, StubServer.Request r) {
        Store store = server.store;
        JsonObject order = store.require("task_orders", r.longParam("id", 0), "订单不存在");
        JsonObject task = ownTask(store, r, order);
        if (order.get("state").getAsInt() != SERVER_COMPLETED) {
            throw new StubServer.ApiError(422, "服务者尚未完成任务");
        }
        String method = r.param("pay_method");
        if (!"Alipay_AopApp".equals(method) && !"WechatPay_App".equals(method)) {
            throw new StubServer.ApiError(422, "请选择支付方式");
        }
        JsonObject config = store.settings.getAsJsonObject("system_config");
        float rate = config.getAsJsonObject("task").get("score_pay_rate").getAsFloat();
        double ratio = WalletApi.rechargeRatio(store);
        long payer = task.get("user_id").getAsLong();
        long points = store.require("users", payer, "用户不存在").getAsJsonObject("currency").get("sum").getAsLong();
        long total = order.get("total_amount").getAsLong();
        long scoreFen = (long) (total * rate);
        long scoreMax = scoreFen < 1 ? 0 : scoreFen;
        long score = (long) (scoreMax * ratio);
        long cash = points >= score ? total - scoreMax : total - (long) (points / ratio);
        JsonObject pay = new JsonObject();
        pay.addProperty("user_id", payer);
        pay.addProperty("server_id", order.get("user_id").getAsLong());
        pay.addProperty("task_id", task.get("id").getAsLong());
        pay.addProperty("task_order_id", order.get("id").getAsLong());
        pay.addProperty("pay_status", 0);
        pay.addProperty("pay_method", method);
        pay.addProperty("total_amount", total);
        pay.addProperty("server_amount", total);
        pay.addProperty("tax_amount", 0);
        pay.addProperty("pay_amount", cash);
        pay.addProperty("total_score", score);
        pay.addProperty("pay_score", points >= score ? score : points);
        pay.addProperty("trade_no", UUID.randomUUID().toString().replace("-", ""));
        store.insert("task_pay_orders", pay);
        long id = pay.get("id").getAsLong();
        JsonObject answer = pay.deepCopy();
        if (cash <= 0) {
            paid(store, pay);
        } else if ("Alipay_AopApp".equals(method)) {
            // The Alipay pay_data built here is a bare query string without app_id, method,
            // biz_content or a signature, unlike the signed order string that the Alipay app SDK
            // takes to start a payment.
            answer.addProperty("pay_data", "out_trade_no=" + id + "&total_amount=" + WalletApi.yuan(cash).toPlainString()
                    + "&subject=" + task.get("task_title").getAsString() + "&notify_url=" + server.baseUrl() + "api/v2/task/pay/notify");
        } else {
            answer.add("pay_data", WalletApi.wxPayInfo("task_pay_" + id));
        }
        return new StubServer.Created(answer);
    }

    /** A paid order: the payer's points are spent, the service user is paid, the claim is paid. */
    private static void paid(Store store, JsonObject pay) {
        pay.addProperty("pay_status", 1);
        JsonObject payer = store.require("users", pay.get("user_id").getAsLong(), "用户不存在");
        JsonObject currency = payer.getAsJsonObject("currency");
        currency.addProperty("sum", currency.get("sum").getAsLong() - pay.get("pay_score").getAsLong());
        JsonObject wallet = store.require("users", pay.get("server_id").getAsLong(), "用户不存在").getAsJsonObject("wallet");
        wallet.addProperty("balance", wallet.get("balance").getAsLong() + pay.get("server_amount").getAsLong());
        setState(store.require("task_orders", pay.get("task_order_id").getAsLong(), "订单不存在"), PAID);
        JsonObject task = store.require("tasks", pay.get("task_id").getAsLong(), "任务不存在");
        task.addProperty("state", 3);
        task.addProperty("completed_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** The service user's average stars and number of evaluations, kept on the user. */
    private static void rate(Store store, long serverId) {
        List<JsonObject> comments = store.rows("task_comments").stream()
                .filter(c -> c.get("server_id").getAsLong() == serverId).collect(Collectors.toList());
        JsonObject user = store.require("users", serverId, "用户不存在");
        JsonObject extra = user.has("extra") ? user.getAsJsonObject("extra") : new JsonObject();
        extra.addProperty("task_average_stars", comments.stream().mapToLong(c -> c.get("score").getAsLong()).average().orElse(0));
        extra.addProperty("has_task_comment_count", comments.size());
        user.add("extra", extra);
    }

    /** Service users whose name or service holds the keyword, nearest or best rated first. */
    private static JsonArray findServiceUsers(Store store, StubServer.Request r) {
        String keyword = r.param("keyword");
        String lat = r.param("latitude");
        String lon = r.param("longitude");
        boolean located = lat != null && lon != null;
        List<JsonObject> users = store.rows("users").stream()
                .filter(u -> TaskApi.isServiceUser(store, u.get("id").getAsLong()))
                .map(u -> UserApi.user(store, u.get("id").getAsLong()))
                .filter(u -> keyword == null || u.get("name").getAsString().contains(keyword)
                        || u.has("service_user_verified") && u.getAsJsonObject("service_user_verified").toString().contains(keyword))
                .collect(Collectors.toList());
        if ("score".equals(r.param("type"))) {
            users.sort(Comparator.comparingDouble(u -> -stars(u)));
        } else if (located) {
            users.forEach(u -> u.addProperty("distance_m", distance(u, Double.parseDouble(lat), Double.parseDouble(lon))));
            users.sort(Comparator.comparingDouble(u -> u.get("distance_m").getAsDouble()));
        }
        JsonArray page = Store.page(users, r.longParam("offset", 0), r.longParam("limit", 20));
        for (JsonElement user : page) {
            JsonObject row = user.getAsJsonObject();
            JsonElement metres = row.remove("distance_m");
            if (metres != null && metres.getAsDouble() < Double.MAX_VALUE) {
                double m = metres.getAsDouble();
                row.addProperty("distance", m < 1000 ? (int) m + "m" : String.format("%.1fkm", m / 1000));
            }
        }
        return page;
    }

    /** Keeps a service user certification to review: refused while one waits or stands. */
    private static Object certify(Store store, StubServer.Request r) {
        JsonObject user = store.require("users", r.requireUser(), "用户不存在");
        if (user.has("service_user_verified") && user.getAsJsonObject("service_user_verified").get("status").getAsInt() != 0) {
            throw new StubServer.ApiError(422, "已提交过认证");
        }
        JsonObject data = r.json().has("data") ? r.json().getAsJsonObject("data") : new JsonObject();
        JsonObject idCard = data.has("id_card") ? data.getAsJsonObject("id_card") : new JsonObject();
        JsonObject verified = new JsonObject();
        verified.addProperty("status", -1);
        verified.addProperty("type", "server");
        verified.addProperty("wait_message", "资料审核中，请耐心等待");
        for (String field : new String[]{"real_name", "phone_number", "location", "address", "server_type", "desc"}) {
            verified.addProperty(field.equals("desc") ? "description" : field, required(data, field));
        }
        JsonObject card = new JsonObject();
        card.addProperty("number", required(idCard, "number"));
        card.add("front", file(store, required(idCard, "front")));
        card.add("rear", file(store, required(idCard, "rear")));
        verified.add("id_card", card);
        verified.add("work_card", file(store, required(data, "work_card")));
        JsonObject desc = new JsonObject();
        desc.addProperty("desc", verified.get("description").getAsString());
        verified.add("data", desc);
        user.add("service_user_verified", verified);
        return new StubServer.Created(verified);
    }

    private static String required(JsonObject form, String field) {
        JsonElement value = form.get(field);
        if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
            throw new StubServer.ApiError(422, "请填写 " + field);
        }
        return value.getAsString().trim();
    }

    /** An uploaded file by its node, as an Avatar; 422 for a node that names no upload. */
    private static JsonObject file(Store store, String node) {
        if (store.rows("files").stream().noneMatch(f -> f.get("node").getAsString().equals(node))) {
            throw new StubServer.ApiError(422, "文件不存在");
        }
        JsonObject avatar = new JsonObject();
        avatar.addProperty("node", node);
        avatar.addProperty("url", "api/v2/storage/" + node);
        return avatar;
    }

    private static String text(StubServer.Request r) {
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StubServer.ApiError(422, "请输入内容");
        }
        return content.trim();
    }

    private static JsonArray images(Store store, StubServer.Request r) {
        JsonArray images = new JsonArray();
        JsonElement nodes = r.json().get("images");
        if (nodes != null && nodes.isJsonArray()) {
            nodes.getAsJsonArray().forEach(n -> images.add(file(store, n.getAsString())));
        }
        return images;
    }

    private static double stars(JsonObject user) {
        JsonObject extra = user.has("extra") ? user.getAsJsonObject("extra") : new JsonObject();
        return extra.has("task_average_stars") ? extra.get("task_average_stars").getAsDouble() : 0;
    }

    private static double distance(JsonObject user, double lat, double lon) {
        if (!user.has("latitude") || !user.has("longitude")) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(user.get("latitude").getAsDouble() - lat);
        double dLon = Math.toRadians(user.get("longitude").getAsDouble() - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(user.get("latitude").getAsDouble())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Server times are UTC. */
    private static long millis(String utc) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utc).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
