/*
 * Stand-in server: tasks. Categories; the open tasks (or one user's) filtered by keyword, city,
 * category and distance, ordered and paged as the list asks; a task; publish, edit and delete by
 * the owner while the task is open; whether a user may claim (service users only); claims, at the
 * fixed price (the task is taken at once) or by bargain (an offer the publisher chooses from later).
 * Tasks are rows of "tasks", claims rows of "task_orders"; money in integer fen. File storage, where
 * a task's cover or a user's avatar is uploaded first, keeps rows of "files" with the file's bytes
 * and serves them back by node.
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public final class TaskApi {
    static final int OPEN = 1;
    static final int PROCESSING = 2;
    static final int ORDER_PENDING = 1;
    static final int ORDER_CANCELLED = -1;

    private TaskApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-task.json");
        server.route("POST", "api/v2/storage/{channel}", r -> {
            r.requireUser();
            long id = store.nextId("files");
            String node = r.param("channel") + ":" + id;
            JsonObject file = new JsonObject();
            file.addProperty("id", id);
            file.addProperty("node", node);
            file.addProperty("content", Base64.getEncoder().encodeToString(filePart(r.raw)));
            store.insert("files", file);
            JsonObject answer = file.deepCopy();
            answer.remove("content");
            return new StubServer.Created(answer);
        });
        server.route("GET", "api/v2/storage/{node}", r -> {
            for (JsonObject file : store.rows("files")) {
                if (file.get("node").getAsString().equals(r.param("node")) && file.has("content")) {
                    return Base64.getDecoder().decode(file.get("content").getAsString());
                }
            }
            throw new StubServer.ApiError(404, "文件不存在");
        });
        server.route("GET", "api/v2/task/categories", r -> store.rows("task_categories").stream()
                .sorted(Comparator.comparingLong(c -> c.get("sort").getAsLong())).collect(Collectors.toList()));
        server.route("GET", "api/v2/task/can-receive", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("can_receive", isServiceUser(store, r.longParam("user_id", r.requireUser())));
            return answer;
        });
        server.route("GET", "api/v2/task", r -> list(store, r));
        server.route("GET", "api/v2/task/{id}", r -> task(store, r.longParam("id", 0)));
        server.route("POST", "api/v2/task", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", r.requireUser());
            row.addProperty("state", OPEN);
            row.addProperty("created_at", now());
            fill(store, row, r.json());
            store.insert("tasks", row);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.addProperty("message", "发布成功");
            answer.add("data", task(store, row.get("id").getAsLong()));
            return new StubServer.Created(answer);
        });
        server.route("PATCH", "api/v2/task/{id}", r -> {
            JsonObject row = ownOpenTask(store, r);
            if (!activeOrders(store, row.get("id").getAsLong()).isEmpty()) {
                throw new StubServer.ApiError(422, "任务已有人领取，不能编辑");
            }
            fill(store, row, r.json());
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "修改成功");
            return answer;
        });
        server.route("DELETE", "api/v2/task/{id}", r -> {
            JsonObject row = ownOpenTask(store, r);
            if (!activeOrders(store, row.get("id").getAsLong()).isEmpty()) {
                throw new StubServer.ApiError(422, "任务已有人领取，不能删除");
            }
            store.table("tasks").remove(row.get("id").getAsLong());
            return null;
        });
        server.route("POST", "api/v2/task/user/{id}", r -> claim(store, r));
    }

    /** A copy of the task as the app reads it: with its publisher, category, claims and server. */
    public static JsonObject task(Store store, long id) {
        JsonObject task = store.require("tasks", id, "任务不存在").deepCopy();
        task.add("user", UserApi.user(store, task.get("user_id").getAsLong()));
        JsonObject category = store.table("task_categories").get(task.get("category_id").getAsLong());
        task.add("category", category == null ? null : category.deepCopy());
        JsonArray orders = new JsonArray();
        for (JsonObject order : store.rows("task_orders")) {
            if (order.get("task_id").getAsLong() == id) {
                JsonObject copy = order.deepCopy();
                copy.add("user", UserApi.user(store, order.get("user_id").getAsLong()));
                orders.add(copy);
            }
        }
        task.add("task_order", orders);
        task.addProperty("task_order_count", orders.size());
        if (task.has("server_id")) {
            // the server with the claim it works on
            JsonObject server = UserApi.user(store, task.get("server_id").getAsLong());
            for (JsonElement order : orders) {
                if (order.getAsJsonObject().get("user_id").equals(task.get("server_id")) && order.getAsJsonObject().get("state").getAsInt() != ORDER_CANCELLED) {
                    server.add("task_order", order);
                }
            }
            task.add("server", server);
        }
        store.rows("task_comments").stream().filter(c -> c.get("task_id").getAsLong() == id).findFirst()
                .ifPresent(c -> task.add("comment", c.deepCopy()));
        task.addProperty("has_disputes", store.rows("task_disputes").stream().anyMatch(d -> d.get("task_id").getAsLong() == id));
        return task;
    }

    private static List<JsonObject> list(Store store, StubServer.Request r) {
        long user = r.longParam("user", 0);
        String keyword = r.param("keyword");
        String city = r.param("city");
        long category = r.longParam("cid", 0);
        double lat = number(r.param("latitude"));
        double lon = number(r.param("longtitude"));
        boolean located = lat != 0 || lon != 0;
        double around = number(r.param("around"));
        List<JsonObject> rows = store.rows("tasks").stream()
                .filter(t -> user > 0 ? t.get("user_id").getAsLong() == user : t.get("state").getAsInt() == OPEN)
                .filter(t -> keyword == null || text(t, "task_title").contains(keyword) || text(t, "task_content").contains(keyword))
                .filter(t -> city == null || text(t, "location").contains(city))
                .filter(t -> category == 0 || t.get("category_id").getAsLong() == category)
                .filter(t -> around <= 0 || !located || distance(t, lat, lon) <= around)
                .collect(Collectors.toList());
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject t) -> t.get("id").getAsLong()).reversed();
        // "new" lists the newest first; the default lists the nearest first when the caller is located
        rows.sort(located && !"new".equals(r.param("type")) ? Comparator.comparingDouble((JsonObject t) -> distance(t, lat, lon)) : newest);
        JsonArray page = Store.page(rows, r.longParam("offset", 0), r.longParam("limit", 20));
        return page.asList().stream().map(t -> task(store, t.getAsJsonObject().get("id").getAsLong())).collect(Collectors.toList());
    }

    /** Publish and edit: the fields of the task form, checked as the app checks them. */
    private static void fill(Store store, JsonObject row, JsonObject form) {
        for (String field : new String[]{"task_title", "task_content", "name", "phone", "s_time", "location", "address"}) {
            JsonElement value = form.get(field);
            if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
                throw new StubServer.ApiError(422, "请填写 " + field);
            }
            row.addProperty(field, value.getAsString().trim());
        }
        long category = form.has("category_id") ? form.get("category_id").getAsLong() : 0;
        if (store.table("task_categories").get(category) == null) {
            throw new StubServer.ApiError(422, "请选择任务类型");
        }
        int priceType = form.has("price_type") ? form.get("price_type").getAsInt() : 0;
        long price = form.has("price") ? form.get("price").getAsLong() : 0;
        if (priceType != 1 && priceType != 2 || priceType == 1 && price <= 0) {
            throw new StubServer.ApiError(422, "请设置服务价格");
        }
        row.addProperty("category_id", category);
        row.addProperty("price_type", priceType);
        row.addProperty("price", Math.max(price, 0));
        for (String field : new String[]{"task_latitude", "task_longtitude"}) {
            row.addProperty(field, form.has(field) && !form.get(field).isJsonNull() ? form.get(field).getAsString() : "");
        }
        String cover = form.has("cover") && !form.get("cover").isJsonNull() ? form.get("cover").getAsString() : "";
        if (!cover.isEmpty()) {
            JsonObject avatar = new JsonObject();
            avatar.addProperty("node", cover);
            avatar.addProperty("url", "api/v2/storage/" + cover);
            row.add("cover", avatar);
        }
        row.addProperty("updated_at", now());
    }

    private static JsonObject ownOpenTask(Store store, StubServer.Request r) {
        JsonObject row = store.require("tasks", r.longParam("id", 0), "任务不存在");
        if (row.get("user_id").getAsLong() != r.requireUser()) {
            throw new StubServer.ApiError(403, "只能操作自己发布的任务");
        }
        if (row.get("state").getAsInt() != OPEN) {
            throw new StubServer.ApiError(422, "任务已开始，不能修改");
        }
        return row;
    }

    private static Object claim(Store store, StubServer.Request r) {
        long me = r.requireUser();
        JsonObject task = store.require("tasks", r.longParam("id", 0), "任务不存在");
        long taskId = task.get("id").getAsLong();
        if (task.get("state").getAsInt() != OPEN) {
            throw new StubServer.ApiError(422, "任务已被领取");
        }
        if (task.get("user_id").getAsLong() == me) {
            throw new StubServer.ApiError(422, "不能领取自己发布的任务");
        }
        if (!isServiceUser(store, me)) {
            throw new StubServer.ApiError(403, "请先成为服务商");
        }
        if (activeOrders(store, taskId).stream().anyMatch(o -> o.get("user_id").getAsLong() == me)) {
            throw new StubServer.ApiError(422, "您已申请过该任务");
        }
        boolean fixed = task.get("price_type").getAsInt() == 1;
        long amount = fixed ? task.get("price").getAsLong() : r.longParam("amount", 0);
        if (amount <= 0) {
            throw new StubServer.ApiError(422, "请输入报价");
        }
        JsonObject order = new JsonObject();
        order.addProperty("task_id", taskId);
        order.addProperty("user_id", me);
        order.addProperty("total_amount", amount);
        order.addProperty("amount", amount);
        order.addProperty("state", fixed ? PROCESSING : ORDER_PENDING);
        order.addProperty("created_at", now());
        order.addProperty("updated_at", now());
        store.insert("task_orders", order);
        if (fixed) {
            // the fixed price is taken by the first claim
            task.addProperty("state", PROCESSING);
            task.addProperty("server_id", me);
        }
        return new StubServer.Created(order);
    }

    static List<JsonObject> activeOrders(Store store, long taskId) {
        return store.rows("task_orders").stream()
                .filter(o -> o.get("task_id").getAsLong() == taskId && o.get("state").getAsInt() != ORDER_CANCELLED)
                .collect(Collectors.toList());
    }

    static boolean isServiceUser(Store store, long userId) {
        JsonObject user = store.table("users").get(userId);
        return user != null && user.has("is_service_user") && user.get("is_service_user").getAsBoolean();
    }

    private static double distance(JsonObject task, double lat, double lon) {
        double tLat = number(text(task, "task_latitude"));
        double tLon = number(text(task, "task_longtitude"));
        if (tLat == 0 && tLon == 0) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(tLat - lat);
        double dLon = Math.toRadians(tLon - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(tLat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Server times are UTC, as the app reads them. */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * The bytes of the first part of a multipart form, after its headers and up to the next
     * boundary; a body that is no multipart form is the file itself.
     */
    static byte[] filePart(byte[] form) {
        String text = new String(form, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        int start = text.indexOf("\r\n\r\n");
        if (lineEnd < 0 || start < 0) {
            return form;
        }
        int end = text.indexOf("\r\n" + text.substring(0, lineEnd), start);
        return Arrays.copyOfRange(form, start + 4, end < 0 ? form.length : end);
    }
}
