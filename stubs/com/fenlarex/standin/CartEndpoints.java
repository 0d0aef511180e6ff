// Part of the stand-in server (see StandInServer): the shopping cart and the delivery addresses.
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartEndpoints {
    private CartEndpoints() {
    }

    static void register() {
        StandInServer.on("POST", "/goods/v1/cart/list", r -> cart(uid(r)));
        StandInServer.on("POST", "/goods/v1/cart/add", r -> {
            long uid = uid(r);
            JsonObject b = r.json();
            JsonObject g = goodsOfSku(l(b, "skuId"));
            if (g == null) {
                throw new StandInServer.Fail(404, "商品不存在");
            }
            if (i(g, "state") != GoodsEndpoints.ON_SALE) {
                throw new StandInServer.Fail(400, "商品已下架");
            }
            int count = Math.max(1, i(b, "count"));
            JsonObject line = line(uid, l(b, "skuId"));
            if (line == null) {
                line = o("userId", uid, "merchantId", l(g, "merchantId"), "spuId", l(g, "id"), "skuId", l(b, "skuId"), "count", 0, "checked", 1);
                list("carts").add(line);
            }
            stock(l(b, "skuId"), i(line, "count") + count);
            line.addProperty("count", i(line, "count") + count);
            return null;
        });
        StandInServer.on("POST", "/goods/v1/cart/count", r -> {
            JsonObject b = r.json();
            JsonObject line = need(uid(r), l(b, "skuId"));
            // The app sends the change (+1 / -1), not the new quantity.
            int count = i(line, "count") + i(b, "count");
            if (count < 1) {
                throw new StandInServer.Fail(400, "数量不能小于1");
            }
            stock(l(b, "skuId"), count);
            line.addProperty("count", count);
            return null;
        });
        StandInServer.on("POST", "/goods/v1/cart/check", r -> {
            long uid = uid(r);
            JsonObject b = r.json();
            for (JsonElement e : b.has("cartItemChecks") ? b.getAsJsonArray("cartItemChecks") : new JsonArray()) {
                JsonObject check = e.getAsJsonObject();
                need(uid, l(check, "skuId")).addProperty("checked", "1".equals(s(check, "check")) ? 1 : 0);
            }
            return null;
        });
        StandInServer.on("POST", "/goods/v1/cart/delete", r -> {
            long uid = uid(r);
            JsonObject b = r.json();
            for (JsonElement e : b.has("skuIds") ? b.getAsJsonArray("skuIds") : new JsonArray()) {
                list("carts").remove(need(uid, e.getAsLong()));
            }
            return null;
        });

        StandInServer.on("GET", "/user/v1/address/list", r -> addresses(uid(r), r.q("type")));
        StandInServer.on("POST", "/user/v1/address/pages", r -> addresses(uid(r), s(r.json(), "type")));
        StandInServer.on("GET", "/user/v1/address/get", r -> view(address(uid(r), r.q("id"))));
        StandInServer.on("POST", "/user/v1/address/create", r -> {
            long uid = uid(r);
            JsonObject b = r.json();
            JsonObject a = o("id", nextId("address", 1), "userId", uid, "type", has(b, "type") ? i(b, "type") : 1, "isDefault", false);
            fill(uid, a, b);
            list("addresses").add(a);
            return null;
        });
        StandInServer.on("POST", "/user/v1/address/update", r -> {
            long uid = uid(r);
            JsonObject b = r.json();
            fill(uid, address(uid, s(b, "id")), b);
            return null;
        });
        StandInServer.on("DELETE", "/user/v1/address/remove", r -> {
            list("addresses").remove(address(uid(r), r.q("id")));
            return null;
        });
    }

    static JsonObject line(long uid, long skuId) {
        for (JsonObject c : filter(list("carts"), c -> l(c, "userId") == uid && l(c, "skuId") == skuId)) {
            return c;
        }
        return null;
    }

    static JsonObject need(long uid, long skuId) {
        JsonObject line = line(uid, skuId);
        if (line == null) {
            throw new StandInServer.Fail(404, "购物车中没有该商品");
        }
        return line;
    }

    static void stock(long skuId, int wanted) {
        if (wanted > i(sku(skuId), "stock")) {
            throw new StandInServer.Fail(400, "库存不足");
        }
    }

    /** How many pieces the user's cart holds. */
    static int count(long uid) {
        int n = 0;
        for (JsonObject c : filter(list("carts"), c -> l(c, "userId") == uid)) {
            n += i(c, "count");
        }
        return n;
    }

    /** The cart grouped by store. */
    static JsonObject cart(long uid) {
        Map<Long, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonObject c : filter(list("carts"), c -> l(c, "userId") == uid)) {
            JsonObject g = goodsOfSku(l(c, "skuId"));
            JsonObject k = sku(l(c, "skuId"));
            byStore.computeIfAbsent(l(c, "merchantId"), m -> new JsonArray()).add(o("skuId", s(k, "id"), "spuId", s(g, "id"),
                    "title", s(g, "name"), "skuSaleAttr", s(k, "name"), "defaultImage", has(k, "img") ? s(k, "img") : s(g, "img"),
                    "price", money(d(k, "price")), "discountPrice", money(d(k, "discountPrice")),
                    "integral", s(k, "integral"), "discountIntegral", s(k, "discountIntegral"),
                    "count", s(c, "count"), "stock", s(k, "stock"), "state", s(g, "state"), "type", i(g, "type"), "checked", i(c, "checked")));
        }
        JsonArray stores = new JsonArray();
        byStore.forEach((merchantId, items) -> stores.add(o("merchantName", shopName(merchantId), "cartItemDTOS", items)));
        return o("merchantCartItemList", stores, "countNum", String.valueOf(count(uid)));
    }

    static JsonObject address(long uid, String id) {
        JsonObject a = find(list("addresses"), "id", id);
        if (a == null || l(a, "userId") != uid) {
            throw new StandInServer.Fail(404, "地址不存在");
        }
        return a;
    }

    static JsonObject view(JsonObject a) {
        return pick(a, "id", "consignee", "contactNumber", "area", "fullAddress", "areaCode", "isDefault");
    }

    /** The user's addresses of one type (all types when none is given), the default first. */
    static JsonArray addresses(long uid, String type) {
        List<JsonObject> mine = filter(list("addresses"), a -> l(a, "userId") == uid && (type == null || same(a, "type", type)));
        mine.sort((x, y) -> Boolean.compare(y.get("isDefault").getAsBoolean(), x.get("isDefault").getAsBoolean()));
        JsonArray out = new JsonArray();
        for (JsonObject a : mine) {
            out.add(view(a));
        }
        return out;
    }

    /** Copies the fields sent; a new default address takes the flag from the others. */
    static void fill(long uid, JsonObject a, JsonObject b) {
        for (String k : new String[] {"consignee", "contactNumber", "area", "fullAddress", "areaCode"}) {
            if (b.has(k)) {
                a.add(k, b.get(k));
            }
        }
        if (has(a, "contactNumber") && !s(a, "contactNumber").matches("1\\d{10}")) {
            throw new StandInServer.Fail(400, "手机号格式不正确");
        }
        if (!has(a, "consignee") || !has(a, "fullAddress")) {
            throw new StandInServer.Fail(400, "请填写完整的收货信息");
        }
        if (b.has("isDefault")) {
            boolean isDefault = "true".equals(s(b, "isDefault")) || "1".equals(s(b, "isDefault"));
            if (isDefault) {
                for (JsonObject other : filter(list("addresses"), o -> l(o, "userId") == uid)) {
                    other.addProperty("isDefault", false);
                }
            }
            a.addProperty("isDefault", isDefault);
        }
    }

    /** The user's default delivery address, or null. */
    static JsonObject defaultAddress(long uid) {
        for (JsonObject a : filter(list("addresses"), a -> l(a, "userId") == uid && a.get("isDefault").getAsBoolean())) {
            return a;
        }
        return null;
    }
}
