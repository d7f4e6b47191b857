/*
 * Stand-in server: activities with their categories, and knowledge with its categories. Rows of
 * "activity_categories", "activities", "knowledge_categories" and "knowledge", seeded from
 * seed-activities.json; lists are newest first and paged by offset and limit.
 */
package com.evratix.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivitiesApi {
    private ActivitiesApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        store.load("/seed-activities.json");
        server.route("GET", "api/v2/activities/categories", r -> Store.page(
                matching(store.rows("activity_categories"), r.param("keyword"), "name"),
                r.longParam("offset", 0), r.longParam("limit", 0)));
        server.route("GET", "api/v2/activities/categories/{id}", r ->
                store.require("activity_categories", r.longParam("id", 0), "分类不存在"));
        server.route("GET", "api/v2/activities", r -> {
            List<JsonObject> rows = new ArrayList<>();
            long category = r.longParam("category_id", 0);
            long user = r.longParam("user_id", 0);
            String area = r.param("area");
            boolean recommend = "recommend".equals(r.param("ob"));
            for (JsonObject row : matching(store.rows("activities"), r.param("keyword"), "title", "address")) {
                if ((category == 0 || row.get("category_id").getAsLong() == category)
                        && (user == 0 || row.get("user_id").getAsLong() == user)
                        && (area == null || area.isEmpty() || area.equals(row.get("area").getAsString()))
                        && (!recommend || row.get("recommend").getAsBoolean())) {
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return Store.page(rows, r.longParam("offset", 0), r.longParam("limit", 0));
        });
        server.route("GET", "api/v2/activities/{id}", r ->
                store.require("activities", r.longParam("id", 0), "活动不存在"));
        server.route("GET", "api/v2/knowledge/categories", r -> Store.page(store.rows("knowledge_categories"), 0, 0));
        server.route("GET", "api/v2/knowledge", r -> {
            List<JsonObject> rows = new ArrayList<>();
            long category = r.longParam("category_id", 0);
            for (JsonObject row : matching(store.rows("knowledge"), r.param("keyword"), "title", "summary")) {
                if (category == 0 || row.get("category_id").getAsLong() == category) {
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return Store.page(rows, r.longParam("offset", 0), r.longParam("limit", 0));
        });
    }

    /** The rows with the keyword in one of the fields; all rows for no keyword. */
    private static List<JsonObject> matching(List<JsonObject> rows, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return rows;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            for (String field : fields) {
                if (row.has(field) && row.get(field).getAsString().contains(keyword.trim())) {
                    out.add(row);
                    break;
                }
            }
        }
        return out;
    }
}
