// Part of the stand-in server (see StandInServer): mall orders (confirm, submit, list, detail, cancel, delete,
// receipt, pay countdown, address change, search), third-party "resource" orders, the review centre and
// after-sales requests.
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class OrderEndpoints {
    /** Order states as the app shows them. */
    static final int UNPAID = 0;
    static final int TO_SHIP = 1;
    static final int TO_RECEIVE = 2;
    static final int DONE = 3;
    static final int CANCELLED = 4;
    static final int CLOSED = 5;
    /** Confirm's "type": bought at once from the goods page, or from the checked cart lines. */
    static final int BUY_NOW = 1;
    static final int FROM_CART = 2;
    /** After-sales "type": a refund only (not shipped), otherwise a return and refund. */
    static final int REFUND_ONLY = 1;

    private OrderEndpoints() {
    }

    static void register() {
        StandInServer.on("POST", "/order/v1/user/order/confirm", OrderEndpoints::confirm);
        StandInServer.on("POST", "/order/v1/user/order/submit", OrderEndpoints::submit);
        StandInServer.on("POST", "/order/v1/user/order/list", r -> {
            JsonObject u = user(r);
            JsonObject b = r.json();
            int status = has(b, "status") ? i(b, "status") : -1;
            List<JsonObject> mine = orders(u, o -> status < 0 || i(o, "status") == status);
            return paged(mine, pageNum(s(b, "pageNum")), pageSize(s(b, "pageSize")), OrderEndpoints::view);
        });
        StandInServer.on("GET", "/search/v1/uni02/order/page", r -> {
            JsonObject u = user(r);
            int status = (int) l(r.q("status"), -1);
            String keyword = r.q("keyword") == null ? "" : r.q("keyword");
            List<JsonObject> found = orders(u, o -> (status < 0 || i(o, "status") == status) && (s(o, "orderNo").contains(keyword)
                    || !filter(o.getAsJsonArray("items"), it -> s(it, "skuName").contains(keyword)).isEmpty()));
            return paged(found, pageNum(r.q("pageNum")), pageSize(r.q("pageSize")), OrderEndpoints::view);
        });
        StandInServer.on("POST", "/order/v1/user/order/detail", r -> detail(own(user(r), s(r.json(), "orderNo"))));
        StandInServer.on("GET", "/order/v1/user/payTime", r -> secondsLeft(own(user(r), r.q("orderNo"))));
        StandInServer.on("POST", "/order/v1/user/order/cancel", r -> {
            JsonObject u = user(r);
            JsonObject o = own(u, s(r.json(), "orderNo"));
            if (i(o, "status") != UNPAID) {
                throw new StandInServer.Fail(400, "只能取消待付款的订单");
            }
            close(o, CANCELLED);
            o.addProperty("note", s(r.json(), "cancelCause"));
            MessageEndpoints.notify(l(u, "id"), "订单已取消", "订单" + s(o, "orderNo") + "已取消");
            return null;
        });
        StandInServer.on("POST", "/order/v1/user/order/delete", r -> {
            JsonObject o = own(user(r), s(r.json(), "orderNo"));
            if (i(o, "status") < DONE) {
                throw new StandInServer.Fail(400, "进行中的订单不能删除");
            }
            o.addProperty("deleted", true);
            return null;
        });
        StandInServer.on("POST", "/order/v1/user/order/confirm/receipt", r -> {
            JsonObject u = user(r);
            JsonObject o = own(u, s(r.json(), "orderNo"));
            if (i(o, "status") != TO_RECEIVE) {
                throw new StandInServer.Fail(400, "订单不是待收货状态");
            }
            o.addProperty("status", DONE);
            u.addProperty("groupV", String.valueOf(l(u, "groupV") + l(o, "greenValue")));
            MessageEndpoints.notify(l(u, "id"), "确认收货", "订单" + s(o, "orderNo") + "已完成，快去评价吧");
            return null;
        });
        StandInServer.on("POST", "/order/v1/user/order/update/address", r -> {
            JsonObject b = r.json();
            JsonObject o = own(user(r), s(b, "orderNo"));
            if (i(o, "status") != UNPAID && i(o, "status") != TO_SHIP) {
                throw new StandInServer.Fail(400, "订单已发货，不能修改地址");
            }
            JsonObject a = b.has("address") && b.get("address").isJsonObject() ? b.getAsJsonObject("address") : new JsonObject();
            if (!has(a, "consignee") || !has(a, "fullAddress")) {
                throw new StandInServer.Fail(400, "请填写完整的收货信息");
            }
            JsonObject address = pick(a, "consignee", "contactNumber", "area", "fullAddress");
            address.addProperty("areaCode", s(b, "areaCode"));
            o.add("address", address);
            return null;
        });

        StandInServer.on("POST", "/order/v1/user/order/resource/list", r -> {
            JsonObject u = user(r);
            JsonObject b = r.json();
            String kind = has(b, "searchType") ? s(b, "searchType") : s(b, "keyWords");
            int status = has(b, "status") ? i(b, "status") : -1;
            List<JsonObject> mine = filter(list("resourceOrders"), o -> l(o, "userId") == l(u, "id") && !o.get("deleted").getAsBoolean()
                    && (kind == null || same(o, "keyWord", kind)) && (status < 0 || i(o, "status") == status));
            return paged(mine, pageNum(s(b, "pageNum")), pageSize(s(b, "pageSize")), OrderEndpoints::view);
        });
        StandInServer.on("POST", "/order/v1/user/order/resource/cancel", r -> cancelResource(user(r), s(r.json(), "orderNo")));
        StandInServer.on("GET", "/order/v1/user/resource/cancel", r -> cancelResource(user(r), r.q("resourceOrderNo")));
        StandInServer.on("GET", "/order/v1/user/resource/payTime", r -> {
            JsonObject o = resource(user(r), r.q("resourceOrderNo"));
            return o("payAmount", money(d(o, "payAmount")), "payTime", String.valueOf(secondsLeft(o)));
        });

        StandInServer.on("GET", "/order/v1/appraise/center", OrderEndpoints::reviewCentre);
        StandInServer.on("GET", "/order/v1/appraise/detail", r -> {
            JsonObject u = user(r);
            JsonObject o = own(u, r.q("orderNo"));
            JsonObject it = item(s(o, "orderNo"), l(r.q("skuId"), 0));
            if (it == null) {
                throw new StandInServer.Fail(404, "订单中没有该商品");
            }
            JsonObject c = comment(o, it);
            JsonObject review = null;
            if (c != null) {
                review = pick(c, "id", "star", "updateTime", "content", "isUpdate", "pics", "isAnonymity");
                JsonObject shown = GoodsEndpoints.commentView(c);
                review.add("memberIcon", shown.get("memberIcon"));
                review.add("memberNickName", shown.get("memberNickName"));
            }
            return o("orderNo", s(o, "orderNo"), "merchantName", s(o, "merchantName"), "spuId", s(it, "spuId"), "skuId", s(it, "skuId"),
                    "skuPic", s(it, "skuPic"), "skuName", s(it, "skuName"), "skuAttrsVals", s(it, "skuAttrsVals"), "orderAppraiseDTO", review);
        });

        StandInServer.on("GET", "/as/v1/uni02/apply/reasons", r -> list("afterSaleReasons"));
        StandInServer.on("GET", "/as/v1/uni02/apply/goods/items", r -> {
            JsonObject o = own(user(r), r.q("orderNo"));
            JsonArray items = new JsonArray();
            for (JsonObject it : filter(o.getAsJsonArray("items"), it -> same(it, "serviceStatus", "0"))) {
                JsonObject v = pick(it, "orderItemNo", "skuId", "skuName", "skuPic", "skuAttrsVals", "skuQuantity", "skuPrice", "greenValue");
                v.addProperty("checked", false);
                items.add(v);
            }
            return o("shopName", s(o, "merchantName"), "goodsItemList", items);
        });
        StandInServer.on("POST", "/as/v1/uni02/apply/create", OrderEndpoints::applyAfterSale);
        StandInServer.on("GET", "/as/v1/uni02/apply/page", r -> {
            long uid = uid(r);
            List<JsonObject> mine = filter(list("afterSales"), a -> l(a, "userId") == uid);
            mine.sort(Comparator.comparingLong((JsonObject a) -> l(a, "applyTime")).reversed());
            return paged(mine, pageNum(r.q("pageNum")), pageSize(r.q("pageSize")), a -> {
                JsonArray nodes = a.getAsJsonArray("nodes");
                return o("afterServiceNo", s(a, "afterServiceNo"), "orderNo", s(a, "orderNo"), "merchantId", s(a, "merchantId"),
                        "merchantName", shopName(l(a, "merchantId")), "type", same(a, "type", REFUND_ONLY) ? "仅退款" : "退款退货", "itemList", a.get("items"),
                        "node", pick(nodes.get(nodes.size() - 1).getAsJsonObject(), "nodeName", "remark"));
            });
        });
        StandInServer.on("GET", "/as/v1/uni02/apply/detail", r -> {
            long uid = uid(r);
            JsonObject a = find(list("afterSales"), "afterServiceNo", r.q("afterServiceNo"));
            if (a == null || l(a, "userId") != uid) {
                throw new StandInServer.Fail(404, "售后单不存在");
            }
            return o("statusStr", s(a, "statusStr"), "describe", s(a, "describe"), "nodeInfoList", a.get("nodes"), "goodsItems", a.get("items"),
                    "afterServiceInfo", pick(a, "afterServiceNo", "applyReason", "totalAmount", "applyTime"));
        });
    }

    // ---- orders ----

    /** The user's orders (not deleted) that pass the test, newest first; overdue unpaid ones close first. */
    static List<JsonObject> orders(JsonObject u, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> mine = filter(list("orders"), o -> l(o, "userId") == l(u, "id") && !o.get("deleted").getAsBoolean());
        mine.forEach(OrderEndpoints::expire);
        mine.removeIf(o -> !keep.test(o));
        mine.sort(Comparator.comparingLong((JsonObject o) -> l(o, "createTime")).reversed());
        return mine;
    }

    /** One of the user's orders. */
    static JsonObject own(JsonObject u, String orderNo) {
        JsonObject o = find(list("orders"), "orderNo", orderNo);
        if (o == null || l(o, "userId") != l(u, "id") || o.get("deleted").getAsBoolean()) {
            throw new StandInServer.Fail(404, "订单不存在");
        }
        expire(o);
        return o;
    }

    static JsonObject item(String orderNo, long skuId) {
        JsonObject o = find(list("orders"), "orderNo", orderNo);
        return o == null ? null : find(o.getAsJsonArray("items"), "skuId", skuId);
    }

    static long payWindowMillis() {
        return l(table("mall"), "payWindowSeconds") * 1000;
    }

    static long secondsLeft(JsonObject o) {
        if (i(o, "status") != UNPAID) {
            return 0;
        }
        return Math.max(0, (l(o, "createTime") + payWindowMillis() - System.currentTimeMillis()) / 1000);
    }

    /** An unpaid order past its pay window closes. */
    static void expire(JsonObject o) {
        if (i(o, "status") == UNPAID && System.currentTimeMillis() > l(o, "createTime") + payWindowMillis()) {
            close(o, CLOSED);
        }
    }

    /** Cancels or closes an order and puts its pieces back in stock. */
    static void close(JsonObject o, int status) {
        o.addProperty("status", status);
        for (JsonObject it : objects(o.getAsJsonArray("items"))) {
            JsonObject k = sku(l(it, "skuId"));
            if (k != null) {
                k.addProperty("stock", i(k, "stock") + i(it, "skuQuantity"));
            }
        }
    }

    /** The lines to buy: one sku at once, or the checked cart lines. */
    static List<JsonObject> lines(long uid, JsonObject b) {
        List<JsonObject> lines = new ArrayList<>();
        if (i(b, "type") == BUY_NOW) {
            lines.add(o("skuId", l(b, "skuId"), "count", Math.max(1, i(b, "count"))));
        } else {
            for (JsonObject c : filter(list("carts"), c -> l(c, "userId") == uid && i(c, "checked") == 1)) {
                lines.add(o("skuId", l(c, "skuId"), "count", i(c, "count")));
            }
        }
        if (lines.isEmpty()) {
            throw new StandInServer.Fail(400, "请选择商品");
        }
        return lines;
    }

    static boolean available(JsonObject line) {
        JsonObject g = goodsOfSku(l(line, "skuId"));
        return g != null && i(g, "state") == GoodsEndpoints.ON_SALE && i(sku(l(line, "skuId")), "stock") >= i(line, "count");
    }

    /** What the lines cost: goods plus each goods' freight once. */
    static double total(List<JsonObject> lines) {
        return goodsTotal(lines) + freight(lines);
    }

    static double goodsTotal(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject line : lines) {
            sum += d(sku(l(line, "skuId")), "discountPrice") * i(line, "count");
        }
        return sum;
    }

    static double freight(List<JsonObject> lines) {
        double sum = 0;
        Set<String> freighted = new LinkedHashSet<>();
        for (JsonObject line : lines) {
            JsonObject g = goodsOfSku(l(line, "skuId"));
            if (freighted.add(s(g, "id"))) {
                sum += d(g, "freight");
            }
        }
        return sum;
    }

    static long merchantOf(List<JsonObject> lines) {
        Set<Long> merchants = new LinkedHashSet<>();
        for (JsonObject line : lines) {
            JsonObject g = goodsOfSku(l(line, "skuId"));
            if (g == null) {
                throw new StandInServer.Fail(404, "商品不存在");
            }
            merchants.add(l(g, "merchantId"));
        }
        if (merchants.size() > 1) {
            throw new StandInServer.Fail(400, "暂不支持多店铺结算，请选择同一店铺下商品下单");
        }
        return merchants.iterator().next();
    }

    static Object confirm(StandInServer.Request r) {
        JsonObject u = user(r);
        JsonObject b = r.json();
        List<JsonObject> lines = lines(l(u, "id"), b);
        long merchantId = merchantOf(lines);
        JsonArray goods = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject g = goodsOfSku(l(line, "skuId"));
            JsonObject k = sku(l(line, "skuId"));
            goods.add(o("spuId", l(g, "id"), "skuId", l(k, "id"), "title", s(g, "name"), "skuSaleAttr", s(k, "name"),
                    "defaultImage", has(k, "img") ? s(k, "img") : s(g, "img"), "price", money(d(k, "discountPrice")),
                    "count", i(line, "count"), "greenValue", s(k, "greenValue"), "flag", available(line)));
        }
        String token = token();
        table("orderTokens").add(token, o("userId", l(u, "id"), "lines", a(lines)));
        JsonObject sent = b.has("address") && b.get("address").isJsonObject() ? b.getAsJsonObject("address") : null;
        JsonObject address = has(sent, "consignee") ? sent : CartEndpoints.defaultAddress(l(u, "id"));
        return o("orderToken", token, "payAmount", money(total(lines)),
                "address", address == null ? null : pick(address, "consignee", "contactNumber", "area", "fullAddress", "areaCode"),
                "merchantGoodsInfos", a(List.of(o("merchantId", merchantId, "merchantName", shopName(merchantId), "goodsItems", goods))));
    }

    static Object submit(StandInServer.Request r) {
        JsonObject u = user(r);
        long uid = l(u, "id");
        JsonObject b = r.json();
        JsonObject tokens = table("orderTokens");
        String token = s(b, "orderToken");
        if (token == null || !tokens.has(token) || l(tokens.getAsJsonObject(token), "userId") != uid) {
            throw new StandInServer.Fail(400, "订单已失效，请重新下单");
        }
        List<JsonObject> lines = new ArrayList<>();
        String remark = "";
        for (JsonElement m : b.has("merchantGoodsInfos") ? b.getAsJsonArray("merchantGoodsInfos") : new JsonArray()) {
            remark = has(m.getAsJsonObject(), "remark") ? s(m.getAsJsonObject(), "remark") : remark;
            for (JsonElement it : m.getAsJsonObject().getAsJsonArray("goodsItems")) {
                lines.add(o("skuId", l(it.getAsJsonObject(), "skuId"), "count", i(it.getAsJsonObject(), "count")));
            }
        }
        if (lines.isEmpty()) {
            throw new StandInServer.Fail(400, "请选择商品");
        }
        long merchantId = merchantOf(lines);
        for (JsonObject line : lines) {
            if (!available(line)) {
                throw new StandInServer.Fail(400, "您购买的商品已下架或库存不足，请重新选择");
            }
        }
        double amount = Double.parseDouble(money(total(lines)));
        if (has(b, "payAmount") && Math.abs(d(b, "payAmount") - amount) > 0.005) {
            throw new StandInServer.Fail(400, "订单金额已变化，请重新确认");
        }
        int goodsType = i(goodsOfSku(l(lines.get(0), "skuId")), "type");
        JsonObject address = b.has("address") && b.get("address").isJsonObject() ? b.getAsJsonObject("address") : null;
        if (goodsType == 0 && !has(address, "consignee")) {
            throw new StandInServer.Fail(400, "请选择收货地址");
        }
        tokens.remove(token);
        long orderNo = nextId("order", 202600000001L);
        JsonArray items = new JsonArray();
        long green = 0;
        for (JsonObject line : lines) {
            JsonObject g = goodsOfSku(l(line, "skuId"));
            JsonObject k = sku(l(line, "skuId"));
            k.addProperty("stock", i(k, "stock") - i(line, "count"));
            green += l(k, "greenValue") * i(line, "count");
            items.add(o("orderItemNo", orderNo + "-" + (items.size() + 1), "orderNo", String.valueOf(orderNo), "spuId", l(g, "id"), "skuId", l(k, "id"),
                    "skuName", s(g, "name"), "skuAttrsVals", s(k, "name"), "skuPic", has(k, "img") ? s(k, "img") : s(g, "img"),
                    "spuPic", s(g, "img"), "skuQuantity", i(line, "count"), "skuPrice", money(d(k, "discountPrice")),
                    "greenValue", s(k, "greenValue"), "serviceStatus", "0", "skuStatus", 0, "appraised", false));
            if (i(b, "sourceType") == FROM_CART) {
                list("carts").remove(CartEndpoints.line(uid, l(k, "id")));
            }
        }
        JsonObject order = o("orderNo", String.valueOf(orderNo), "userId", uid, "merchantId", merchantId, "merchantName", shopName(merchantId),
                "orderType", has(b, "orderType") ? i(b, "orderType") : 2, "sourceType", i(b, "sourceType"), "status", UNPAID,
                "goodsType", goodsType, "isService", 0, "logisticsStatus", null, "deliveryNo", null, "tracks", new JsonArray(),
                "address", address == null ? null : pick(address, "consignee", "contactNumber", "area", "fullAddress", "areaCode"),
                "note", remark, "items", items, "freightAmount", (long) freight(lines), "totalAmount", money(amount),
                "payAmount", amount, "greenValue", String.valueOf(green), "createTime", System.currentTimeMillis(), "paymentTime", 0,
                "deleted", false);
        list("orders").add(order);
        MessageEndpoints.notify(uid, "订单已提交", "订单" + orderNo + "已提交，请尽快付款");
        return o("orderNo", String.valueOf(orderNo));
    }

    static int pieces(JsonObject o) {
        int n = 0;
        for (JsonObject it : objects(o.getAsJsonArray("items"))) {
            n += i(it, "skuQuantity");
        }
        return n;
    }

    /** An order as the lists (orders, search, third-party orders) show it. */
    static JsonObject view(JsonObject o) {
        JsonArray items = new JsonArray();
        for (JsonObject it : objects(o.getAsJsonArray("items"))) {
            JsonObject v = pick(it, "skuName", "skuPic", "spuPic", "skuAttrsVals", "skuQuantity", "skuPrice", "greenValue", "serviceStatus",
                    "skuStatus", "orderNo", "userCardId");
            items.add(v);
        }
        return o("orderNo", s(o, "orderNo"), "merchantId", l(o, "merchantId"), "merchantName", s(o, "merchantName"), "status", i(o, "status"),
                "goodsType", i(o, "goodsType"), "isService", i(o, "isService"), "logisticsStatus", s(o, "logisticsStatus"),
                "payAmount", d(o, "payAmount"), "goodsCount", pieces(o),
                "address", o.get("address").isJsonNull() ? null : pick(o.getAsJsonObject("address"), "consignee", "contactNumber", "area", "fullAddress"),
                "userOrderItemInfoDTOS", items);
    }

    static JsonObject detail(JsonObject o) {
        JsonObject v = view(o);
        JsonObject m = merchant(l(o, "merchantId"));
        v.addProperty("isService", String.valueOf(i(o, "isService")));
        v.add("merchantInfoDTO", o("shopName", s(m, "shopName"), "imUserId", s(m, "imUserId")));
        JsonArray items = v.getAsJsonArray("userOrderItemInfoDTOS");
        List<JsonObject> stored = objects(o.getAsJsonArray("items"));
        for (int k = 0; k < items.size(); k++) {
            items.get(k).getAsJsonObject().add("spuId", stored.get(k).get("spuId"));
        }
        v.add("totalAmount", o.get("totalAmount"));
        v.add("greenValue", o.get("greenValue"));
        v.add("deliveryNo", o.get("deliveryNo"));
        v.add("logisticsTrajectory", o("tracksList", o.get("tracks")));
        v.addProperty("orderPayTime", secondsLeft(o));
        v.add("note", o.get("note"));
        v.addProperty("isHide", "0");
        v.addProperty("orderChannel", 0);
        v.addProperty("freightAmount", l(o, "freightAmount"));
        v.addProperty("createTime", l(o, "createTime"));
        v.addProperty("paymentTime", l(o, "paymentTime"));
        return v;
    }

    // ---- third-party orders ----

    static JsonObject resource(JsonObject u, String orderNo) {
        JsonObject o = find(list("resourceOrders"), "orderNo", orderNo);
        if (o == null || l(o, "userId") != l(u, "id")) {
            throw new StandInServer.Fail(404, "订单不存在");
        }
        return o;
    }

    static Object cancelResource(JsonObject u, String orderNo) {
        JsonObject o = resource(u, orderNo);
        if (i(o, "status") != UNPAID) {
            throw new StandInServer.Fail(400, "只能取消待付款的订单");
        }
        o.addProperty("status", CANCELLED);
        return null;
    }

    // ---- reviews ----

    static JsonObject comment(JsonObject order, JsonObject item) {
        for (JsonObject c : filter(list("comments"), c -> same(c, "orderNo", s(order, "orderNo")) && same(c, "skuId", s(item, "skuId")))) {
            return c;
        }
        return null;
    }

    /** Bought items of finished orders, to review (isAppraise 0) or reviewed (1), ten a page. */
    static Object reviewCentre(StandInServer.Request r) {
        JsonObject u = user(r);
        boolean reviewed = l(r.q("isAppraise"), 0) == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders(u, o -> i(o, "status") == DONE)) {
            for (JsonObject it : objects(o.getAsJsonArray("items"))) {
                JsonObject c = comment(o, it);
                // a deleted review stays in the reviewed list without its text, and the item cannot be reviewed again
                if ((c != null || it.get("appraised").getAsBoolean()) == reviewed) {
                    JsonObject row = o("orderNo", s(o, "orderNo"), "merchantId", l(o, "merchantId"), "merchantName", s(o, "merchantName"),
                            "spuId", l(it, "spuId"), "skuId", l(it, "skuId"), "skuPic", s(it, "skuPic"), "skuName", s(it, "skuName"),
                            "skuAttrsVals", s(it, "skuAttrsVals"), "orderAppraiseDTO", c == null ? null
                                    : o("id", s(c, "id"), "content", s(c, "content"), "pics", s(c, "pics"), "isAnonymity", i(c, "isAnonymity"),
                                    "isUpdate", i(c, "isUpdate"), "createTime", l(c, "createTime")));
                    rows.add(row);
                }
            }
        }
        int page = pageNum(r.q("pageNum"));
        JsonObject pagination = pagination(rows.size(), page, 10);
        return o("userInfo", pick(u, "nickName", "headPic", "levelPic"), "userOrderItemAppraiseDTOS", a(slice(rows, page, 10)),
                "pagination", pick(pagination, "first", "last", "pageNumber", "totalPage"));
    }

    // ---- after-sales ----

    static Object applyAfterSale(StandInServer.Request r) {
        JsonObject u = user(r);
        JsonObject b = r.json();
        JsonObject o = own(u, s(b, "orderNo"));
        if (i(o, "status") != TO_SHIP && i(o, "status") != TO_RECEIVE && i(o, "status") != DONE) {
            throw new StandInServer.Fail(400, "该订单不能申请售后");
        }
        if (!has(b, "applyReasonId")) {
            throw new StandInServer.Fail(400, "请选择申请原因");
        }
        JsonArray items = new JsonArray();
        for (JsonElement m : b.has("merchantGoodsInfos") ? b.getAsJsonArray("merchantGoodsInfos") : new JsonArray()) {
            for (JsonElement e : m.getAsJsonObject().getAsJsonArray("goodsItems")) {
                JsonObject want = e.getAsJsonObject();
                JsonObject it = find(o.getAsJsonArray("items"), "orderItemNo", s(want, "orderItemNo"));
                if (it == null || !same(it, "serviceStatus", "0")) {
                    throw new StandInServer.Fail(400, "该商品不能申请售后");
                }
                int quantity = has(want, "afterServiceQuantity") ? i(want, "afterServiceQuantity") : i(it, "skuQuantity");
                if (quantity < 1 || quantity > i(it, "skuQuantity")) {
                    throw new StandInServer.Fail(400, "售后数量不正确");
                }
                it.addProperty("serviceStatus", "1");
                JsonObject v = pick(it, "spuId", "skuPic", "skuName", "skuAttrsVals", "skuPrice", "greenValue");
                v.addProperty("skuQuantity", quantity);
                items.add(v);
            }
        }
        if (items.size() == 0) {
            throw new StandInServer.Fail(400, "请选择售后商品");
        }
        o.addProperty("isService", 1);
        long no = nextId("afterSale", 302600000001L);
        long time = System.currentTimeMillis();
        list("afterSales").add(o("afterServiceNo", String.valueOf(no), "orderNo", s(o, "orderNo"), "userId", l(u, "id"),
                "merchantId", l(o, "merchantId"), "type", s(b, "type"), "applyReason", s(b, "applyReason"),
                "applyReasonId", s(b, "applyReasonId"), "totalAmount", money(d(b, "totalAmount")), "applyTime", time,
                "statusStr", "待商家处理", "describe", has(b, "applyDescribe") ? s(b, "applyDescribe") : "您的申请已提交，等待商家处理",
                "items", items, "nodes", a(List.of(o("nodeName", "提交申请", "remark", s(b, "applyReason"), "nodeTime", String.valueOf(time))))));
        MessageEndpoints.notify(l(u, "id"), "售后申请已提交", "订单" + s(o, "orderNo") + "的售后申请已提交");
        return null;
    }
}
