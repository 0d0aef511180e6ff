// Part of the stand-in server (see StandInServer): stores (the mall's merchants): header, details, categories,
// licence, share link, store search, and following stores.
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ShopEndpoints {
    private ShopEndpoints() {
    }

    static void register() {
        StandInServer.on("GET", "/merchant/v1/shop/uni02", r -> {
            JsonObject m = store(r.q("merchantId"));
            return o("id", s(m, "id"), "mallId", s(m, "mallId"), "userId", s(m, "userId"), "shopName", s(m, "shopName"),
                    "shopType", i(m, "shopType"), "shopPic", s(m, "shopPic"), "createTime", l(m, "createTime"), "imUserid", s(m, "imUserId"),
                    "userLevel", s(m, "userLevel"), "levelPic", s(m, "levelPic"), "collectNum", String.valueOf(collectNum(m)),
                    "collect", following(r, m) ? 1 : 0, "allScore", String.valueOf(d(m.getAsJsonObject("score"), "allScore")));
        });
        StandInServer.on("GET", "/merchant/v1/shop/uni02/detail", r -> {
            JsonObject m = store(r.q("merchantId"));
            JsonObject v = pick(m, "id", "mallId", "userId", "shopName", "shopType", "shopPic", "userLevel", "levelPic", "shopIntro",
                    "region", "score", "personMobile", "createTime", "imUserId", "shopStatus");
            v.addProperty("collectNum", String.valueOf(collectNum(m)));
            v.addProperty("collect", following(r, m) ? 1 : 0);
            return v;
        });
        StandInServer.on("GET", "/merchant/v1/shop/uni02/catalog", r -> store(r.q("merchantId")).get("catalogs"));
        StandInServer.on("GET", "/merchant/v1/shop/uni02/license", r -> store(r.q("merchantId")).get("license"));
        StandInServer.on("GET", "/merchant/v1/shop/share/url", r -> {
            JsonObject m = store(r.q("merchantId"));
            return o("shopShareUrl", "https://h5.shop.example/#/pages/shop/tabbar/index?appId=" + s(m, "mallId") + "&merchantId=" + s(m, "id"));
        });
        StandInServer.on("GET", "/search/v1/uni02/merchant/page", r -> {
            JsonArray out = new JsonArray();
            String keyword = r.q("keyword") == null ? "" : r.q("keyword");
            for (JsonObject m : objects(list("merchants"))) {
                if (s(m, "shopName").contains(keyword)) {
                    out.add(o("id", s(m, "id"), "shopName", s(m, "shopName"), "shopPhotoUrl", s(m, "shopPic"),
                            "collectNum", String.valueOf(collectNum(m))));
                }
            }
            return out;
        });
        StandInServer.on("POST", "/user/v1/collect/merchant/add", r -> {
            long uid = uid(r);
            JsonObject m = store(s(r.json(), "merchantId"));
            if (collect(uid, s(m, "id")) == null) {
                list("merchantCollects").add(o("userId", uid, "merchantId", l(m, "id"), "time", now()));
            }
            return null;
        });
        StandInServer.on("POST", "/user/v1/collect/merchant/cancel", r -> {
            JsonObject c = collect(uid(r), s(r.json(), "merchantId"));
            if (c == null) {
                throw new StandInServer.Fail(404, "未关注该店铺");
            }
            list("merchantCollects").remove(c);
            return null;
        });
        StandInServer.on("POST", "/user/v1/collect/merchant/list", r -> {
            long uid = uid(r);
            JsonArray out = new JsonArray();
            for (JsonObject c : filter(list("merchantCollects"), c -> l(c, "userId") == uid)) {
                JsonObject m = merchant(s(c, "merchantId"));
                out.add(o("merchantId", l(m, "id"), "shopName", s(m, "shopName"), "shopPic", s(m, "shopPic"),
                        "collectNum", String.valueOf(collectNum(m))));
            }
            return out;
        });
    }

    static JsonObject store(String merchantId) {
        JsonObject m = merchant(merchantId);
        if (m == null) {
            throw new StandInServer.Fail(404, "店铺不存在");
        }
        return m;
    }

    /** The seeded followers plus those who follow the store here. */
    static long collectNum(JsonObject m) {
        return l(m, "collectNum") + filter(list("merchantCollects"), c -> same(c, "merchantId", s(m, "id"))).size();
    }

    static JsonObject collect(long uid, String merchantId) {
        for (JsonObject c : filter(list("merchantCollects"), c -> l(c, "userId") == uid && same(c, "merchantId", merchantId))) {
            return c;
        }
        return null;
    }

    static boolean following(StandInServer.Request r, JsonObject m) {
        JsonObject u = userOrNull(r);
        return u != null && collect(l(u, "id"), s(m, "id")) != null;
    }
}
