// Part of the stand-in server (see StandInServer): local services (OMYO): categories, nearby merchants, set
// meals, set-meal orders with their vouchers, and refunds.
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OmyoEndpoints {
    /** Set-meal order states: unpaid, to use, cancelled/expired, used, refunded. */
    static final int UNPAID = 0;
    static final int TO_USE = 1;
    static final int CANCELLED = 2;
    static final int REFUNDED = 4;
    static final int MEAL_ON_SALE = 1;

    private OmyoEndpoints() {
    }

    static void register() {
        StandInServer.on("GET", "/merchant/v1/omyo/classify/parent/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : objects(list("omyoClassify"))) {
                out.add(pick(c, "id", "classifyName", "classifyIcon"));
            }
            return out;
        });
        StandInServer.on("GET", "/merchant/v1/omyo/classify/child/list", r -> need(list("omyoClassify"), "id", r.q("id"), "分类").get("children"));
        StandInServer.on("POST", "/search/v1/uni07/merchant/page", OmyoEndpoints::merchants);
        StandInServer.on("GET", "/search/v1/uni07/merchant/key/complete", r -> {
            JsonArray names = new JsonArray();
            for (JsonObject m : objects(list("omyoMerchants"))) {
                if (r.q("keyword") != null && (s(m, "shopName").contains(r.q("keyword")) || s(m, "categoryName").contains(r.q("keyword")))) {
                    names.add(s(m, "shopName"));
                }
            }
            return names;
        });
        StandInServer.on("GET", "/merchant/v1/shop/uni07/detail", r -> {
            JsonObject m = shop(r.q("merchantId"));
            JsonObject v = pick(m, "id", "shopName", "latitude", "longitude", "businessStatus", "addressDetail", "openingHourList",
                    "shopPhoto", "personMobile");
            v.add("categoryList", a(List.of(o("categoryName1", parentName(s(m, "categoryId")), "categoryName2", s(m, "categoryName")))));
            return v;
        });
        StandInServer.on("GET", "/goods/v1/omyo/meal/page", r -> {
            String state = r.q("state");
            List<JsonObject> meals = filter(list("meals"), m -> same(m, "merchantId", r.q("merchantId"))
                    && (state == null || same(m, "state", state)));
            if (r.q("pageNum") != null) {
                return paged(meals, pageNum(r.q("pageNum")), pageSize(r.q("pageSize")), OmyoEndpoints::mealView);
            }
            JsonArray out = new JsonArray();
            meals.forEach(m -> out.add(mealView(m)));
            return out;
        });
        StandInServer.on("GET", "/goods/v1/omyo/meal", r -> mealDetail(need(list("meals"), "id", r.q("id"), "套餐")));
        StandInServer.on("POST", "/order/v1/user/order/omyo/meal/confirm", r -> {
            user(r);
            orderable(r.json());
            return null;
        });
        StandInServer.on("POST", "/order/v1/user/order/omyo/meal/submit", OmyoEndpoints::submit);
        StandInServer.on("GET", "/order/v1/user/order/omyo/count", r -> {
            JsonObject u = user(r);
            return o("waitPayCount", orders(u, UNPAID).size(), "waitUseCount", orders(u, TO_USE).size());
        });
        StandInServer.on("POST", "/order/v1/user/order/omyo/list", r -> {
            JsonObject b = r.json();
            return paged(orders(user(r), has(b, "status") ? i(b, "status") : -1), pageNum(s(b, "pageNum")), pageSize(s(b, "pageSize")), o -> {
                JsonObject v = pick(o, "orderNo", "merchantId", "merchantName", "status");
                v.addProperty("payAmount", money(d(o, "payAmount")));
                JsonArray items = new JsonArray();
                for (JsonObject it : objects(o.getAsJsonArray("items"))) {
                    JsonObject iv = pick(it, "skuName", "skuPic", "skuQuantity", "skuPrice", "greenValue", "orderNo", "skuId");
                    iv.add("spuPic", it.get("skuPic"));
                    iv.add("createTime", o.get("createTime"));
                    items.add(iv);
                }
                v.add("omyoOrderItems", items);
                return v;
            });
        });
        StandInServer.on("POST", "/order/v1/user/order/omyo/detail", r -> {
            JsonObject o = own(user(r), s(r.json(), "orderNo"));
            JsonObject v = pick(o, "orderNo", "merchantId", "status", "createTime", "paymentTime", "greenValue", "codes");
            v.add("writeoffCodeDtoList", v.remove("codes"));
            v.addProperty("payAmount", money(d(o, "payAmount")));
            v.addProperty("totalAmount", money(d(o, "totalAmount")));
            JsonArray items = new JsonArray();
            for (JsonObject it : objects(o.getAsJsonArray("items"))) {
                JsonObject iv = pick(it, "skuPic", "skuName", "skuQuantity", "skuId", "orderItemNo");
                JsonObject meal = find(list("meals"), "id", s(it, "skuId"));
                iv.add("mealInfo", meal == null ? null : mealDetail(meal));
                items.add(iv);
            }
            v.add("omyoOrderItems", items);
            return v;
        });
        StandInServer.on("POST", "/order/v1/user/order/omyo/cancel", r -> {
            JsonObject o = own(user(r), s(r.json(), "orderNo"));
            if (i(o, "status") != UNPAID) {
                throw new StandInServer.Fail(400, "只能取消待付款的订单");
            }
            o.addProperty("status", CANCELLED);
            o.addProperty("cancelCause", s(r.json(), "cancelCause"));
            return null;
        });
        StandInServer.on("POST", "/order/v1/user/order/omyo/delete", r -> {
            JsonObject o = own(user(r), s(r.json(), "orderNo"));
            if (i(o, "status") == UNPAID || i(o, "status") == TO_USE) {
                throw new StandInServer.Fail(400, "进行中的订单不能删除");
            }
            o.addProperty("deleted", true);
            return null;
        });
        StandInServer.on("GET", "/as/v1/omyo/apply/reasons", r -> list("omyoReasons"));
        StandInServer.on("POST", "/as/v1/omyo/apply/create", OmyoEndpoints::refund);
        StandInServer.on("GET", "/as/v1/omyo/apply/detail", r -> {
            long uid = uid(r);
            JsonObject a = null;
            for (JsonObject x : filter(list("omyoAfterSales"), x -> l(x, "userId") == uid && same(x, "orderNo", r.q("orderNo")))) {
                a = x;
            }
            if (a == null) {
                throw new StandInServer.Fail(404, "退款申请不存在");
            }
            return o("statusStr", s(a, "statusStr"), "describe", s(a, "describe"), "nodeInfoList", a.get("nodes"),
                    "afterServiceInfo", o("totalAmount", s(a, "totalAmount"), "refundTypeStr", "原路退回"));
        });
    }

    static JsonObject shop(String merchantId) {
        JsonObject m = find(list("omyoMerchants"), "id", merchantId);
        if (m == null) {
            throw new StandInServer.Fail(404, "商家不存在");
        }
        return m;
    }

    static String parentName(String categoryId) {
        for (JsonObject c : objects(list("omyoClassify"))) {
            if (same(c, "id", categoryId) || find(c.getAsJsonArray("children"), "id", categoryId) != null) {
                return s(c, "classifyName");
            }
        }
        return null;
    }

    static boolean inCategory(JsonObject m, String categoryId) {
        if (categoryId == null || categoryId.isEmpty() || same(m, "categoryId", categoryId)) {
            return true;
        }
        JsonObject parent = find(list("omyoClassify"), "id", categoryId);
        return parent != null && find(parent.getAsJsonArray("children"), "id", s(m, "categoryId")) != null;
    }

    /** Metres between two points (haversine); the app formats them with DistanceUnitUtils.mToKm. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** Merchants of a city, category, keyword and opening-time range, sorted as asked (sortList), with their distance. */
    static Object merchants(StandInServer.Request r) {
        JsonObject b = r.json();
        String keyword = s(b, "keyword");
        String start = has(b, "start") ? s(b, "start") : null;
        String end = has(b, "end") ? s(b, "end") : null;
        boolean located = has(b, "latitude") && has(b, "longitude");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : objects(list("omyoMerchants"))) {
            boolean open = start == null || end == null || !filter(m.getAsJsonArray("openingHourList"),
                    h -> s(h, "start").compareTo(end) <= 0 && s(h, "end").compareTo(start) >= 0).isEmpty();
            if ((!has(b, "cityName") || same(m, "cityName", s(b, "cityName"))) && inCategory(m, s(b, "categoryId")) && open
                    && (keyword == null || s(m, "shopName").contains(keyword) || s(m, "categoryName").contains(keyword))) {
                JsonObject v = pick(m, "id", "shopName", "shopPhotoUrl", "categoryName", "salesVolume", "businessStatus", "recommendOperateDate");
                v.addProperty("distance", located ? distance(d(b, "latitude"), d(b, "longitude"), d(m, "latitude"), d(m, "longitude")) : 0);
                found.add(v);
            }
        }
        JsonArray sorts = b.has("sortList") && b.get("sortList").isJsonArray() ? b.getAsJsonArray("sortList") : new JsonArray();
        for (int k = sorts.size() - 1; k >= 0; k--) {
            JsonObject sort = sorts.get(k).getAsJsonObject();
            String field = s(sort, "sort");
            Comparator<JsonObject> by = "recommendOperateDate".equals(field) ? Comparator.comparing((JsonObject m) -> s(m, "recommendOperateDate"))
                    : Comparator.comparingDouble((JsonObject m) -> d(m, field));
            found.sort("desc".equals(s(sort, "sortType")) ? by.reversed() : by);
        }
        return paged(found, pageNum(s(b, "pageNum")), pageSize(s(b, "pageSize")), m -> {
            m.remove("recommendOperateDate");
            return m;
        });
    }

    static JsonObject mealView(JsonObject m) {
        JsonObject v = pick(m, "id", "merchantId", "title", "img", "greenV", "useReminder");
        v.addProperty("dealPrice", d(m, "dealPrice"));
        v.addProperty("price", d(m, "price"));
        v.addProperty("saleVolume", s(m, "saleVolume"));
        v.addProperty("merchantName", s(shop(s(m, "merchantId")), "shopName"));
        v.addProperty("num", 1);
        return v;
    }

    static JsonObject mealDetail(JsonObject m) {
        JsonObject v = pick(m, "id", "merchantId", "title", "img", "greenV", "beginTime", "endTime", "notUse", "useTime", "useTerms",
                "useReminder", "detail");
        v.addProperty("dealPrice", money(d(m, "dealPrice")));
        v.addProperty("price", money(d(m, "price")));
        return v;
    }

    static JsonObject orderable(JsonObject b) {
        JsonObject m = need(list("meals"), "id", s(b, "mealId"), "套餐");
        if (i(m, "state") != MEAL_ON_SALE || !same(m, "merchantId", s(b, "merchantId"))) {
            throw new StandInServer.Fail(400, "套餐已下架");
        }
        if (i(b, "mealNum") < 1) {
            throw new StandInServer.Fail(400, "购买数量不能小于1");
        }
        return m;
    }

    static Object submit(StandInServer.Request r) {
        JsonObject u = user(r);
        JsonObject b = r.json();
        JsonObject m = orderable(b);
        int n = i(b, "mealNum");
        long orderNo = nextId("omyoOrder", 402600000001L);
        double amount = Double.parseDouble(money(d(m, "dealPrice") * n));
        JsonArray codes = new JsonArray();
        for (int k = 0; k < n; k++) {
            codes.add(o("writeoffCode", String.format("%012d", java.util.concurrent.ThreadLocalRandom.current().nextLong(1000000000000L)),
                    "writeoffStatus", 0));
        }
        JsonArray items = new JsonArray();
        items.add(o("orderItemNo", orderNo + "-1", "orderNo", String.valueOf(orderNo), "skuId", s(m, "id"), "skuName", s(m, "title"),
                "skuPic", s(m, "img"), "skuQuantity", n, "skuPrice", money(d(m, "dealPrice")), "greenValue", s(m, "greenV")));
        list("omyoOrders").add(o("orderNo", String.valueOf(orderNo), "userId", l(u, "id"), "merchantId", s(m, "merchantId"),
                "merchantName", s(shop(s(m, "merchantId")), "shopName"), "status", UNPAID, "items", items, "payAmount", amount,
                "totalAmount", amount, "greenValue", String.valueOf(l(m, "greenV") * n), "codes", codes,
                "createTime", System.currentTimeMillis(), "paymentTime", 0, "deleted", false));
        MessageEndpoints.notify(l(u, "id"), "订单已提交", "套餐订单" + orderNo + "已提交，请尽快付款");
        return o("omyoOrderDTO", o("orderNo", String.valueOf(orderNo)));
    }

    /** The user's set-meal orders of one state (all for -1), newest first; overdue unpaid ones are cancelled. */
    static List<JsonObject> orders(JsonObject u, int status) {
        List<JsonObject> mine = filter(list("omyoOrders"), o -> l(o, "userId") == l(u, "id") && !o.get("deleted").getAsBoolean());
        mine.forEach(OmyoEndpoints::expire);
        mine.removeIf(o -> status >= 0 && i(o, "status") != status);
        mine.sort(Comparator.comparingLong((JsonObject o) -> l(o, "createTime")).reversed());
        return mine;
    }

    static void expire(JsonObject o) {
        if (i(o, "status") == UNPAID && System.currentTimeMillis() > l(o, "createTime") + OrderEndpoints.payWindowMillis()) {
            o.addProperty("status", CANCELLED);
        }
    }

    static JsonObject own(JsonObject u, String orderNo) {
        JsonObject o = find(list("omyoOrders"), "orderNo", orderNo);
        if (o == null || l(o, "userId") != l(u, "id") || o.get("deleted").getAsBoolean()) {
            throw new StandInServer.Fail(404, "订单不存在");
        }
        expire(o);
        return o;
    }

    /** Unused vouchers are refunded at once (the order becomes "refunded"). */
    static Object refund(StandInServer.Request r) {
        JsonObject u = user(r);
        JsonObject b = r.json();
        JsonObject o = own(u, s(b, "orderNo"));
        if (i(o, "status") != TO_USE) {
            throw new StandInServer.Fail(400, "该订单不能退款");
        }
        if (!has(b, "applyReasonId")) {
            throw new StandInServer.Fail(400, "请选择一项退款原因");
        }
        for (JsonObject c : objects(o.getAsJsonArray("codes"))) {
            if (i(c, "writeoffStatus") != 0) {
                throw new StandInServer.Fail(400, "券码已使用，不能退款");
            }
        }
        o.addProperty("status", REFUNDED);
        String time = String.valueOf(System.currentTimeMillis());
        list("omyoAfterSales").add(o("orderNo", s(o, "orderNo"), "userId", l(u, "id"), "merchantId", s(o, "merchantId"),
                "applyReasonId", s(b, "applyReasonId"), "applyReason", s(b, "applyReason"), "totalAmount", money(d(o, "payAmount")),
                "statusStr", "退款成功", "describe", "退款将原路退回", "nodes", a(List.of(o("nodeName", "提交申请", "remark", s(b, "applyReason"), "nodeTime", time),
                        o("nodeName", "退款成功", "remark", "退款将原路退回", "nodeTime", time)))));
        return null;
    }
}
