// Part of the stand-in server (see StandInServer): helpers the mall's endpoint groups share (state tables, ids,
// the signed-in user, paging, JSON building).
package com.fenlarex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

final class Mall {
    /** What the app checks for "not signed in". */
    static final int NOT_LOGGED_IN = 401;

    private Mall() {
    }

    /** A list in the state, created empty when missing. */
    static JsonArray list(String name) {
        JsonObject s = StandInServer.state();
        if (!s.has(name) || !s.get(name).isJsonArray()) {
            s.add(name, new JsonArray());
        }
        return s.getAsJsonArray(name);
    }

    /** An object in the state, created empty when missing. */
    static JsonObject table(String name) {
        JsonObject s = StandInServer.state();
        if (!s.has(name) || !s.get(name).isJsonObject()) {
            s.add(name, new JsonObject());
        }
        return s.getAsJsonObject(name);
    }

    /** The next number of a sequence kept in the state ("seq"), starting after the seed's highest. */
    static long nextId(String kind, long first) {
        JsonObject seq = table("seq");
        long n = seq.has(kind) ? seq.get(kind).getAsLong() + 1 : first;
        seq.addProperty(kind, n);
        return n;
    }

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], j(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(j(item));
        }
        return a;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Iterable) {
            return a((Iterable<?>) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(a)) {
            if (keep.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first element whose key has the given value (compared as text), or null. */
    static JsonObject find(JsonArray a, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : objects(a)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject need(JsonArray a, String key, Object value, String what) {
        JsonObject o = find(a, key, value);
        if (o == null) {
            throw new StandInServer.Fail(404, what + "不存在");
        }
        return o;
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull()
                && !(o.get(key).isJsonPrimitive() && o.get(key).getAsString().isEmpty());
    }

    /** A member as text ("" stays ""), or null when absent. */
    static String s(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    static long l(JsonObject o, String key) {
        return has(o, key) ? (long) Double.parseDouble(o.get(key).getAsString()) : 0;
    }

    static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    static double d(JsonObject o, String key) {
        return has(o, key) ? Double.parseDouble(o.get(key).getAsString()) : 0;
    }

    static long l(String v, long dflt) {
        return v == null || v.isEmpty() || v.equals("null") ? dflt : (long) Double.parseDouble(v);
    }

    static boolean same(JsonObject o, String key, Object value) {
        return value != null && has(o, key) && o.get(key).getAsString().equals(String.valueOf(value));
    }

    /** Money as the app shows it: two decimals. */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The user the userToken header belongs to, or null. */
    static JsonObject userOrNull(StandInServer.Request r) {
        String token = r.header("userToken");
        JsonObject tokens = table("tokens");
        if (token == null || !tokens.has(token)) {
            return null;
        }
        return find(list("users"), "id", tokens.get(token).getAsString());
    }

    /** The signed-in user; code 401 without a valid userToken header. */
    static JsonObject user(StandInServer.Request r) {
        JsonObject u = userOrNull(r);
        if (u == null) {
            throw new StandInServer.Fail(NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    static long uid(StandInServer.Request r) {
        return l(user(r), "id");
    }

    static int pageNum(String v) {
        return (int) Math.max(1, l(v, 1));
    }

    static int pageSize(String v) {
        return (int) Math.max(1, l(v, 10));
    }

    static JsonObject pagination(int total, int pageNum, int pageSize) {
        int pages = (total + pageSize - 1) / pageSize;
        return o("pageNumber", pageNum, "pageSize", pageSize, "total", total, "totalPage", pages,
                "first", pageNum <= 1, "last", pageNum >= pages);
    }

    static <T> List<T> slice(List<T> items, int pageNum, int pageSize) {
        int from = Math.min(items.size(), (pageNum - 1) * pageSize);
        return items.subList(from, Math.min(items.size(), from + pageSize));
    }

    /** An envelope whose data is one page of the items, with a "pagination" beside it. */
    static Object paged(List<JsonObject> items, int pageNum, int pageSize, Function<JsonObject, JsonElement> view) {
        JsonArray data = new JsonArray();
        for (JsonObject item : slice(items, pageNum, pageSize)) {
            data.add(view.apply(item));
        }
        return envelope(data, "pagination", pagination(items.size(), pageNum, pageSize));
    }

    /** A success envelope with one more top-level member beside data. */
    static Object envelope(JsonElement data, String key, JsonElement extra) {
        JsonObject o = o("code", 200, "message", "success", "traceId", UUID.randomUUID().toString(), "data", data);
        o.add(key, extra);
        return new StandInServer.Raw(o);
    }

    /** Copies the named members of an object. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from != null && from.has(k) ? from.get(k).deepCopy() : JsonNull.INSTANCE);
        }
        return o;
    }

    static JsonObject sku(long skuId) {
        for (JsonObject g : objects(list("goods"))) {
            JsonObject k = find(g.getAsJsonArray("skus"), "id", skuId);
            if (k != null) {
                return k;
            }
        }
        return null;
    }

    static JsonObject goodsOfSku(long skuId) {
        for (JsonObject g : objects(list("goods"))) {
            if (find(g.getAsJsonArray("skus"), "id", skuId) != null) {
                return g;
            }
        }
        return null;
    }

    static JsonObject merchant(Object id) {
        return find(list("merchants"), "id", id);
    }

    static String shopName(Object merchantId) {
        JsonObject m = merchant(merchantId);
        return m == null ? null : s(m, "shopName");
    }
}
