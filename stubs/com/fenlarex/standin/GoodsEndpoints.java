// Part of the stand-in server (see StandInServer): goods search and listing, goods details, recommendations,
// reviews, footprints and goods favourites.
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class GoodsEndpoints {
    /** Goods state "on sale"; the app treats 1 and 3 as off the shelf. */
    static final int ON_SALE = 2;

    private GoodsEndpoints() {
    }

    static void register() {
        StandInServer.on("GET", "/search/v1/uni02/commodity/page", GoodsEndpoints::search);
        StandInServer.on("GET", "/search/v1/uni02/commodity/recommend", GoodsEndpoints::recommend);
        StandInServer.on("GET", "/search/v1/uni02/commodity/key/hot", r -> list("hotKeys"));
        StandInServer.on("GET", "/search/v1/uni02/commodity/key/complete", r -> {
            List<String> names = new ArrayList<>();
            for (JsonObject g : onSale()) {
                if (matches(g, r.q("keyword")) && names.size() < 10) {
                    names.add(s(g, "name"));
                }
            }
            return a(names);
        });
        StandInServer.on("GET", "/mp/v1/app/uni02/commodity/detail", GoodsEndpoints::detail);
        StandInServer.on("GET", "/goods/v1/uni02/comment/count", r -> {
            List<JsonObject> all = comments(r.q("spuId"), false);
            return o("all", all.size(), "haveImg", comments(r.q("spuId"), true).size());
        });
        StandInServer.on("GET", "/goods/v1/uni02/comment/page", r -> paged(comments(r.q("spuId"), "true".equals(r.q("haveImg"))),
                pageNum(r.q("pageNum")), pageSize(r.q("pageSize")), GoodsEndpoints::commentView));
        StandInServer.on("POST", "/goods/v1/uni02/comment", GoodsEndpoints::saveReview);
        StandInServer.on("PUT", "/goods/v1/uni02/comment", GoodsEndpoints::updateReview);
        StandInServer.on("DELETE", "/goods/v1/uni02/comment", r -> {
            JsonObject c = need(list("comments"), "id", r.q("id"), "评价");
            if (l(c, "userId") != uid(r)) {
                throw new StandInServer.Fail(403, "只能删除自己的评价");
            }
            list("comments").remove(c);
            return null;
        });
        StandInServer.on("GET", "/goods/v1/uni02/commodity/history", r -> {
            long uid = uid(r);
            List<JsonObject> seen = new ArrayList<>();
            for (JsonObject f : filter(list("footprints"), f -> l(f, "userId") == uid)) {
                JsonObject g = find(list("goods"), "id", l(f, "spuId"));
                if (g != null) {
                    seen.add(0, g);
                }
            }
            return paged(seen, pageNum(r.q("pageNum")), pageSize(r.q("pageSize")), GoodsEndpoints::view);
        });
        StandInServer.on("POST", "/user/v1/collect/goods/add", r -> {
            long uid = uid(r);
            JsonArray infos = r.json().has("merchantSkuInfos") ? r.json().getAsJsonArray("merchantSkuInfos") : new JsonArray();
            if (infos.size() == 0) {
                throw new StandInServer.Fail(400, "请选择商品");
            }
            for (JsonElement e : infos) {
                JsonObject g = need(list("goods"), "id", l(e.getAsJsonObject(), "spuId"), "商品");
                if (collect(uid, l(g, "id")) == null) {
                    list("goodsCollects").add(o("userId", uid, "spuId", l(g, "id"), "merchantId", l(g, "merchantId"), "time", now()));
                }
            }
            return null;
        });
        StandInServer.on("POST", "/user/v1/collect/goods/cancel", r -> {
            JsonObject c = collect(uid(r), l(r.json(), "spuId"));
            if (c == null) {
                throw new StandInServer.Fail(404, "未收藏该商品");
            }
            list("goodsCollects").remove(c);
            return null;
        });
        StandInServer.on("POST", "/user/v1/collect/goods/list", r -> {
            long uid = uid(r);
            JsonArray out = new JsonArray();
            for (JsonObject c : filter(list("goodsCollects"), c -> l(c, "userId") == uid)) {
                JsonObject g = find(list("goods"), "id", l(c, "spuId"));
                if (g != null) {
                    JsonObject v = view(g);
                    v.add("spuId", g.get("id"));
                    out.add(v);
                }
            }
            return out;
        });
    }

    static List<JsonObject> onSale() {
        return filter(list("goods"), g -> i(g, "state") == ON_SALE);
    }

    static boolean matches(JsonObject g, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        String k = keyword.toLowerCase(Locale.ROOT);
        return s(g, "name").toLowerCase(Locale.ROOT).contains(k) || (has(g, "subName") && s(g, "subName").toLowerCase(Locale.ROOT).contains(k));
    }

    /** The ids of the catalog a goods sits in and of every catalog above it. */
    static List<String> catalogPath(String leafId) {
        List<String> path = new ArrayList<>();
        for (JsonObject c1 : objects(list("catalogs"))) {
            for (JsonObject c2 : objects(c1.getAsJsonArray("children"))) {
                for (JsonObject c3 : objects(c2.getAsJsonArray("children"))) {
                    if (same(c3, "id", leafId)) {
                        path.add(s(c1, "id"));
                        path.add(s(c2, "id"));
                        path.add(s(c3, "id"));
                    }
                }
            }
        }
        return path;
    }

    static JsonObject firstSku(JsonObject g) {
        return g.getAsJsonArray("skus").get(0).getAsJsonObject();
    }

    static double lowest(JsonObject g, String key) {
        double min = Double.MAX_VALUE;
        for (JsonObject k : objects(g.getAsJsonArray("skus"))) {
            min = Math.min(min, d(k, key));
        }
        return min;
    }

    static int stock(JsonObject g) {
        int n = 0;
        for (JsonObject k : objects(g.getAsJsonArray("skus"))) {
            n += i(k, "stock");
        }
        return n;
    }

    /** A goods as the app's lists show it (home blocks, search, store, category, favourites, footprints). */
    static JsonObject view(JsonObject g) {
        return o("id", s(g, "id"), "name", s(g, "name"), "subName", s(g, "subName"), "img", s(g, "img"),
                "price", money(lowest(g, "price")), "discountPrice", money(lowest(g, "discountPrice")),
                "integral", String.valueOf((long) lowest(g, "integral")), "discountIntegral", String.valueOf((long) lowest(g, "discountIntegral")),
                "saleVolume", s(g, "saleVolume"), "isNew", g.get("isNew").getAsBoolean());
    }

    static Object search(StandInServer.Request r) {
        String catalog = r.q("catalogId");
        long merchant = l(r.q("merchantId"), 0);
        String merchantCatalog = r.q("merchantCatalogId");
        JsonObject promotion = r.q("promotionsId") == null ? null : find(list("promotions"), "id", r.q("promotionsId"));
        if (r.q("promotionsId") != null && promotion == null) {
            throw new StandInServer.Fail(404, "专题不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : onSale()) {
            if ((catalog == null || catalogPath(s(g, "catalogId")).contains(catalog))
                    && (merchant == 0 || l(g, "merchantId") == merchant)
                    && (merchantCatalog == null || same(g, "merchantCatalogId", merchantCatalog))
                    && (promotion == null || promotion.getAsJsonArray("spuIds").contains(g.get("id")))
                    && matches(g, r.q("keyword"))) {
                found.add(g);
            }
        }
        sort(found, r.q("sort"), r.q("sortType"));
        return paged(found, pageNum(r.q("pageNum")), pageSize(r.q("pageSize")), GoodsEndpoints::view);
    }

    /** sort names the field (saleVolume, price, integral), sortType the direction (asc, desc). */
    static void sort(List<JsonObject> goods, String sort, String sortType) {
        Comparator<JsonObject> by;
        if ("price".equals(sort)) {
            by = Comparator.comparingDouble(g -> lowest(g, "discountPrice"));
        } else if ("integral".equals(sort)) {
            by = Comparator.comparingDouble(g -> lowest(g, "integral"));
        } else if ("saleVolume".equals(sort)) {
            by = Comparator.comparingLong(g -> l(g, "saleVolume"));
        } else {
            return;
        }
        goods.sort("desc".equals(sortType) ? by.reversed() : by);
    }

    /** Other goods on sale from the same top catalog or the same store, best sellers first. */
    static Object recommend(StandInServer.Request r) {
        JsonObject g = need(list("goods"), "id", r.q("spuId"), "商品");
        List<String> path = catalogPath(s(g, "catalogId"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject other : onSale()) {
            if (!same(other, "id", s(g, "id")) && (same(other, "merchantId", s(g, "merchantId"))
                    || (!path.isEmpty() && catalogPath(s(other, "catalogId")).contains(path.get(0))))) {
                near.add(other);
            }
        }
        sort(near, "saleVolume", "desc");
        JsonArray out = new JsonArray();
        for (JsonObject o : near.subList(0, Math.min(6, near.size()))) {
            out.add(view(o));
        }
        return out;
    }

    static Object detail(StandInServer.Request r) {
        JsonObject g = need(list("goods"), "id", r.q("id"), "商品");
        JsonObject u = userOrNull(r);
        if (u != null) {
            long uid = l(u, "id");
            JsonObject seen = null;
            for (JsonObject f : filter(list("footprints"), f -> l(f, "userId") == uid && same(f, "spuId", s(g, "id")))) {
                seen = f;
            }
            list("footprints").remove(seen);
            list("footprints").add(o("userId", uid, "spuId", l(g, "id"), "time", now()));
        }
        JsonArray skus = new JsonArray();
        for (JsonObject k : objects(g.getAsJsonArray("skus"))) {
            skus.add(o("id", s(k, "id"), "saleAttrValueName", s(k, "name"), "price", money(d(k, "price")),
                    "discountPrice", money(d(k, "discountPrice")), "integral", s(k, "integral"), "discountIntegral", s(k, "discountIntegral"),
                    "img", has(k, "img") ? s(k, "img") : s(g, "img"), "resourceAttrValue", s(k, "resourceAttrValue"), "stock", i(k, "stock")));
        }
        JsonArray values = new JsonArray();
        for (JsonObject k : objects(g.getAsJsonArray("skus"))) {
            values.add(o("name", s(k, "name")));
        }
        JsonObject commodity = o("id", s(g, "id"), "name", s(g, "name"), "state", i(g, "state"), "type", i(g, "type"),
                "skuId", s(firstSku(g), "id"), "skuInfoList", skus, "saleVolume", s(g, "saleVolume"), "freight", s(g, "freight"),
                "beFrom", s(g, "beFrom"), "bannerImg", g.get("bannerImg"), "detailImg", g.get("detailImg"),
                "goodsResource", s(g, "goodsResource"), "phoneGoodsDetail", s(g, "phoneGoodsDetail"),
                "saleAttrList", a(List.of(o("name", s(g, "saleAttr"), "saleAttrValues", values))));
        JsonObject m = merchant(l(g, "merchantId"));
        JsonArray latest = new JsonArray();
        List<JsonObject> all = comments(s(g, "id"), false);
        for (JsonObject c : all.subList(0, Math.min(2, all.size()))) {
            latest.add(commentView(c));
        }
        JsonArray store = new JsonArray();
        for (JsonObject other : onSale()) {
            if (same(other, "merchantId", s(g, "merchantId")) && !same(other, "id", s(g, "id")) && store.size() < 6) {
                store.add(pick(view(other), "id", "name", "img", "price", "integral"));
            }
        }
        return o("commodityDetail", commodity, "cartNum", u == null ? null : String.valueOf(CartEndpoints.count(l(u, "id"))),
                "commentNum", all.size(), "comments", latest, "storeRecommend", store,
                "merchantInfo", o("id", s(m, "id"), "shopName", s(m, "shopName"), "shopPic", s(m, "shopPic"),
                        "collectNum", String.valueOf(ShopEndpoints.collectNum(m)), "allScore", d(m.getAsJsonObject("score"), "allScore"),
                        "imUserId", s(m, "imUserId")),
                "isCollect", u != null && collect(l(u, "id"), l(g, "id")) != null);
    }

    static JsonObject collect(long uid, long spuId) {
        for (JsonObject c : filter(list("goodsCollects"), c -> l(c, "userId") == uid && l(c, "spuId") == spuId)) {
            return c;
        }
        return null;
    }

    /** Reviews of a goods, newest first. */
    static List<JsonObject> comments(String spuId, boolean withImages) {
        List<JsonObject> out = filter(list("comments"), c -> same(c, "spuId", spuId) && (!withImages || has(c, "pics")));
        out.sort(Comparator.comparingLong((JsonObject c) -> l(c, "createTime")).reversed());
        return out;
    }

    static JsonObject commentView(JsonObject c) {
        JsonObject u = find(list("users"), "id", l(c, "userId"));
        boolean anonymous = i(c, "isAnonymity") == 1;
        return o("memberIcon", anonymous || u == null ? "" : s(u, "headPic"),
                "memberNickName", anonymous || u == null ? "匿名用户" : s(u, "nickName"),
                "createTime", String.valueOf(l(c, "createTime")), "star", s(c, "star"), "content", s(c, "content"), "pics", s(c, "pics"));
    }

    /** A review of a bought item of a finished order. */
    static Object saveReview(StandInServer.Request r) {
        JsonObject u = user(r);
        JsonObject b = r.json();
        JsonObject order = OrderEndpoints.own(u, s(b, "orderId"));
        if (i(order, "status") != OrderEndpoints.DONE) {
            throw new StandInServer.Fail(400, "订单完成后才能评价");
        }
        JsonObject item = OrderEndpoints.item(s(order, "orderNo"), l(b, "skuId"));
        if (item == null) {
            throw new StandInServer.Fail(404, "订单中没有该商品");
        }
        if (item.get("appraised").getAsBoolean()) {
            throw new StandInServer.Fail(400, "该商品已评价");
        }
        long id = nextId("comment", 7001);
        JsonObject c = o("id", id, "spuId", l(item, "spuId"), "skuId", l(item, "skuId"), "userId", l(u, "id"), "orderNo", s(order, "orderNo"),
                "isAnonymity", i(b, "isAnonymity"), "isUpdate", 0, "createTime", System.currentTimeMillis(),
                "updateTime", System.currentTimeMillis());
        rate(c, b);
        list("comments").add(c);
        item.addProperty("appraised", true);
        return null;
    }

    static void rate(JsonObject c, JsonObject b) {
        for (String k : new String[] {"descriptionMatches", "serviceAttitude", "speedShipment"}) {
            c.addProperty(k, i(b, k));
        }
        c.addProperty("star", String.valueOf(Math.round((i(b, "descriptionMatches") + i(b, "serviceAttitude") + i(b, "speedShipment")) / 3.0)));
        c.addProperty("content", s(b, "content"));
        c.addProperty("pics", has(b, "pics") ? s(b, "pics") : "");
    }

    /** A privacy change (isAnonymity only) or a full edit of one's own review. */
    static Object updateReview(StandInServer.Request r) {
        JsonObject b = r.json();
        JsonObject c = need(list("comments"), "id", s(b, "id"), "评价");
        if (l(c, "userId") != uid(r)) {
            throw new StandInServer.Fail(403, "只能修改自己的评价");
        }
        if (b.has("isAnonymity")) {
            c.addProperty("isAnonymity", i(b, "isAnonymity"));
        }
        if (b.has("content") || b.has("descriptionMatches")) {
            rate(c, b);
            c.addProperty("isUpdate", 1);
            c.addProperty("updateTime", System.currentTimeMillis());
        }
        return null;
    }
}
