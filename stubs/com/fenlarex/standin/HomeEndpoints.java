// Part of the stand-in server (see StandInServer): the decorated home page (and a store's page), the category
// tree, promotions, the upgrade check and the mall's own shop, mini program and IM account.
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register() {
        StandInServer.on("GET", "/ahp/v1/home", r -> r.q("merchantId") == null ? home() : storePage(r.q("merchantId")));
        StandInServer.on("GET", "/goods/v1/uni02/catalog", r -> list("catalogs"));
        StandInServer.on("GET", "/marketing/v1/promotions", r -> {
            JsonObject p = need(list("promotions"), "id", r.q("id"), "专题");
            return pick(p, "title", "posters", "state");
        });
        StandInServer.on("GET", "/message/v1/app/upgrade/check", r -> {
            JsonObject mall = table("mall");
            if (l(r.q("currentVersion"), 0) >= l(mall, "latestVersionCode")) {
                return null;
            }
            return pick(mall, "upgradeMode", "upgradeTitle", "upgradeDesc", "downloadLink");
        });
        StandInServer.on("GET", "/merchant/v1/mall/shop/relation", r -> o("shopId", s(mall(r.q("mallId")), "shopId")));
        StandInServer.on("GET", "/merchant/v1/mini/find/appid", r -> o("userName", s(mall(r.q("appId")), "miniProgramId")));
        StandInServer.on("GET", "/merchant/v1/mall/im", r -> {
            JsonObject m = merchant(r.q("id"));
            return o("imUserId", m != null ? s(m, "imUserId") : s(mall(r.q("id")), "imUserId"));
        });
    }

    static JsonObject mall(String id) {
        JsonObject mall = table("mall");
        if (!same(mall, "id", id)) {
            throw new StandInServer.Fail(404, "商城不存在");
        }
        return mall;
    }

    /** The seeded page, with each goods block filled from the goods as they are now. */
    static JsonObject home() {
        JsonObject page = table("home").deepCopy();
        for (JsonElement e : page.getAsJsonObject("pages").getAsJsonArray("componentList")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("spuIds")) {
                JsonArray goods = new JsonArray();
                for (JsonElement id : c.remove("spuIds").getAsJsonArray()) {
                    JsonObject g = find(list("goods"), "id", id.getAsString());
                    if (g != null && i(g, "state") == GoodsEndpoints.ON_SALE) {
                        goods.add(GoodsEndpoints.view(g));
                    }
                }
                c.add("goodsData", o("list", goods));
            }
            if (c.has("promotionId")) {
                JsonObject p = find(list("promotions"), "id", c.remove("promotionId").getAsString());
                c.add("data", o("info", p == null ? null : o("id", s(p, "id"), "state", i(p, "state"), "endTime", s(p, "endTime"))));
            }
        }
        return page;
    }

    /** A store's page: its introduction and its goods on sale. */
    static JsonObject storePage(String merchantId) {
        JsonObject m = merchant(merchantId);
        if (m == null) {
            throw new StandInServer.Fail(404, "店铺不存在");
        }
        JsonArray goods = new JsonArray();
        List<JsonObject> onSale = filter(list("goods"), g -> same(g, "merchantId", merchantId) && i(g, "state") == GoodsEndpoints.ON_SALE);
        for (JsonObject g : onSale) {
            goods.add(GoodsEndpoints.view(g));
        }
        JsonArray components = new JsonArray();
        components.add(o("component", "McNotice", "noticeContent", o("icon", null, "text", s(m, "shopIntro")),
                "noticeStyles", o("cmpBackground", "rgba(255,255,255,1)", "fontColor", "rgba(51,51,51,1)")));
        components.add(o("component", "McTitle", "value", o("title", "全部商品", "more", null),
                "attrs", o("model", "left", "showMore", false), "styles", o("titleColor", "#333333", "titleSize", 16)));
        components.add(o("component", "McGoods", "attrs", o("listModel", "towCols", "buyText", "购买"),
                "styles", o("imgRadius", 6, "cmpRadius", 6, "border", "basis", "borderColor", "rgba(238,238,238,1)",
                        "buyBackgroundColor", "#E4393C", "titleColor", "#333333"), "goodsData", o("list", goods)));
        return o("config", o("showHeader", "0", "iconType", null, "type", 1, "logo", s(m, "shopPic"), "backgroundImage", "",
                "name", s(m, "shopName"), "backgroundColor", "#F5F5F5"), "pages", o("home", true, "componentList", components));
    }
}
