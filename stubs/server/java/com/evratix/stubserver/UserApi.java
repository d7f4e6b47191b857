/*
 * Stand-in server: login and users. Accounts (login name or phone, password) are rows of the
 * "accounts" table; users are rows of "users" in the shape UserInfoBean reads.
 */
package com.evratix.stubserver;

import com.google.gson.JsonObject;

public final class UserApi {
    private UserApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.route("POST", "api/v2/auth/login", r -> {
            String login = r.param("login");
            String password = r.param("password");
            if (login == null || login.trim().isEmpty() || password == null || password.isEmpty()) {
                throw new StubServer.ApiError(422, "请输入账号和密码");
            }
            for (JsonObject account : store.rows("accounts")) {
                if (login.equals(account.get("login").getAsString()) || login.equals(account.get("phone").getAsString())) {
                    if (!password.equals(account.get("password").getAsString())) {
                        throw new StubServer.ApiError(422, "密码错误");
                    }
                    long userId = account.get("user_id").getAsLong();
                    JsonObject auth = new JsonObject();
                    auth.addProperty("token", store.login(userId));
                    auth.addProperty("user_id", userId);
                    JsonObject user = user(store, userId);
                    auth.add("user", user);
                    if (user.has("feed_types")) {
                        auth.add("feed_types", user.get("feed_types"));
                    }
                    return auth;
                }
            }
            throw new StubServer.ApiError(404, "用户不存在");
        });
        server.route("GET", "api/v2/user", r -> user(store, r.requireUser()));
        server.route("GET", "api/v2/users/{id}", r -> PersonalApi.forViewer(store, r, user(store, r.longParam("id", 0))));
    }

    /** A copy of the user's row with user_id filled, or 404. */
    public static JsonObject user(Store store, long id) {
        JsonObject user = store.require("users", id, "用户不存在").deepCopy();
        user.addProperty("user_id", id);
        MineApi.counts(store, user);
        return user;
    }
}
