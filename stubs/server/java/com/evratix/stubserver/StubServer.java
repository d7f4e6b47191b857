/*
 * Stand-in for the app's REST server, which cannot be had here. An in-process HTTP server on a
 * loopback port with its state in memory, seeded from seed.json. Each area of the app registers
 * the endpoints its clients call (see the *Api classes beside this file); they do the real work on
 * the in-memory state. Tests and the start command point the app's base-URL setting at it.
 */
package com.evratix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    /** A handler answers one route; it throws {@link ApiError} to answer with an error status. */
    public interface Handler {
        Object handle(Request request);
    }

    /** An error answer: the status and the message the app shows. */
    public static final class ApiError extends RuntimeException {
        public final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: the path's {params}, the query, the form or JSON body and the caller. */
    public static final class Request {
        public final String method;
        public final Map<String, String> path = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public JsonElement body;
        /** The body's bytes as sent, e.g. an uploaded file's multipart form. */
        public byte[] raw;
        /** The logged-in user's id, from the bearer token, or 0. */
        public long userId;

        Request(String method) {
            this.method = method;
        }

        public String param(String name) {
            if (path.containsKey(name)) {
                return path.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has(name)
                    && !body.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement e = body.getAsJsonObject().get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        public long longParam(String name, long fallback) {
            String v = param(name);
            if (v == null || v.isEmpty()) {
                return fallback;
            }
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(422, "参数格式错误: " + name);
            }
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The caller's id; answers 401 when nobody is logged in. */
        public long requireUser() {
            if (userId == 0) {
                throw new ApiError(401, "请先登录");
            }
            return userId;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = trim(pattern).split("/");
            this.handler = handler;
        }

        /** The path's {params} when this route answers the request, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    found.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return found;
        }
    }

    public final Gson gson = new Gson();
    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer http;

    public StubServer() {
        this.store = Store.seeded();
        SystemApi.register(this);
        UserApi.register(this);
        TaskApi.register(this);
        HomeApi.register(this);
        ActivitiesApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        SendGoodsApi.register(this);
        WalletApi.register(this);
        TaskCenterApi.register(this);
        VideoApi.register(this);
        MineApi.register(this);
        PersonalApi.register(this);
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts on a free loopback port and returns the base URL, ending in "/". */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** "METHOD path" of every request served so far, for checks on what the app asked for. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawPath = trim(exchange.getRequestURI().getRawPath());
        String[] path = rawPath.split("/");
        for (int i = 0; i < path.length; i++) {
            path[i] = decode(path[i]);
        }
        Request request = new Request(method);
        parsePairs(exchange.getRequestURI().getRawQuery(), request.query);
        request.raw = read(exchange.getRequestBody());
        String body = new String(request.raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(body, request.form);
        } else if (!body.isEmpty()) {
            try {
                request.body = JsonParser.parseString(body);
            } catch (RuntimeException e) {
                request.body = null;
            }
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            request.userId = store.userIdForToken(auth.substring("Bearer ".length()).trim());
        }
        synchronized (this) {
            log.add(method + " " + rawPath);
        }
        int status = 200;
        Object answer;
        try {
            // the route with the most literal segments wins: "task/user" before "task/{id}"
            Route route = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                Map<String, String> found = r.match(method, path);
                if (found != null && (params == null || found.size() < params.size())) {
                    route = r;
                    params = found;
                }
            }
            if (route == null) {
                throw new ApiError(404, "Not Found");
            }
            request.path.putAll(params);
            synchronized (store) {
                answer = route.handler.handle(request);
            }
            if (answer == null) {
                status = 204;
            } else if ("POST".equals(method) && answer instanceof Created) {
                status = 201;
                answer = ((Created) answer).body;
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            answer = error;
        }
        // a byte[] answer is a file, sent as it is
        boolean file = answer instanceof byte[];
        byte[] bytes = status == 204 ? new byte[0] : file ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Wraps an answer to a POST that created something, so it goes out as 201. */
    public static final class Created {
        final Object body;

        public Created(Object body) {
            this.body = body;
        }
    }

    private static String trim(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static JsonObject readJson(InputStream in) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
