/*
 * In-memory state of the stand-in server: tables of JSON rows keyed by id, in the shapes the app's
 * beans read, plus passwords and login tokens. seed.json fills it at start. The server's threads
 * and the tests' read it under its lock (the server holds it while a request is handled).
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class Store {
    private final Map<String, TreeMap<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> sequences = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** Values that are not rows, e.g. the system configuration. */
    public final JsonObject settings = new JsonObject();

    static Store seeded() {
        Store store = new Store();
        store.load("/seed.json");
        return store;
    }

    /**
     * Adds a seed file's rows (each array is a table) and settings (any other value). Each area
     * loads its own file when it registers its endpoints.
     */
    public synchronized void load(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            JsonObject seed = StubServer.readJson(in);
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    for (JsonElement row : entry.getValue().getAsJsonArray()) {
                        insert(entry.getKey(), row.getAsJsonObject());
                    }
                } else {
                    settings.add(entry.getKey(), entry.getValue());
                }
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException(resource, e);
        }
    }

    public synchronized TreeMap<Long, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new TreeMap<>());
    }

    /** Adds a row; a row without an "id" gets the next one. Returns the row. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        long id = row.has("id") ? row.get("id").getAsLong() : nextId(table);
        row.addProperty("id", id);
        sequences.put(table, Math.max(sequences.getOrDefault(table, 0L), id));
        table(table).put(id, row);
        return row;
    }

    public synchronized long nextId(String table) {
        long id = sequences.getOrDefault(table, 0L) + 1;
        sequences.put(table, id);
        return id;
    }

    /** The row, or a 404 answer with the given message. */
    public synchronized JsonObject require(String table, long id, String notFound) {
        JsonObject row = table(table).get(id);
        if (row == null) {
            throw new StubServer.ApiError(404, notFound);
        }
        return row;
    }

    public synchronized List<JsonObject> rows(String table) {
        return new ArrayList<>(table(table).values());
    }

    public synchronized String login(long userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    synchronized long userIdForToken(String token) {
        Long id = tokens.get(token);
        return id == null ? 0 : id;
    }

    /** One page of rows by offset and limit, as the app's list screens ask for them. */
    public static JsonArray page(List<JsonObject> rows, long offset, long limit) {
        JsonArray out = new JsonArray();
        for (long i = Math.max(0, offset); i < rows.size() && (limit <= 0 || i < offset + limit); i++) {
            out.add(rows.get((int) i).deepCopy());
        }
        return out;
    }
}
