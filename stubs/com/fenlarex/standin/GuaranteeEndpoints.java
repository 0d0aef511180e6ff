// Part of the stand-in server (see StandInServer): store guarantees: stores that ask the user to be their
// guarantor, and the guarantor of the user's own store.
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonObject;

import java.util.List;

final class GuaranteeEndpoints {
    /** guarantorStatus: 0 waiting, 1 in progress, 2 guaranteed, 3 refused. */
    static final String WAITING = "0";
    static final String SIGNING = "1";
    static final String GUARANTEED = "2";
    static final String REFUSED = "3";
    /** The audit's answers. */
    static final String AGREE = "1";
    static final String REFUSE = "2";

    private GuaranteeEndpoints() {
    }

    static void register() {
        StandInServer.on("GET", "/merchant/v1/mall/list", r -> list("malls"));
        StandInServer.on("GET", "/merchant/v1/shop/guarantee/list", r -> {
            long uid = uid(r);
            String status = r.q("guarantorStatus");
            List<JsonObject> asked = filter(list("guarantees"), g -> l(g, "guarantorUserId") == uid
                    && (r.q("shopType") == null || same(g, "shopType", r.q("shopType"))) && (status == null || same(g, "guarantorStatus", status)));
            return paged(asked, pageNum(r.q("pageNum")), pageSize(r.q("pageSize")), g -> pick(g, "id", "shopName", "shopPhotoUrl", "applyTime",
                    "guarantorStatus", "person", "phone", "region", "addressDetail", "yellowIntegral"));
        });
        StandInServer.on("GET", "/merchant/v1/shop/guarantee/detail", r -> {
            JsonObject g = asked(r, r.q("id"));
            JsonObject base = pick(g, "shopPhotoUrl", "applyTime", "shopName", "vproportion", "person", "phone", "customerServicePhone",
                    "addressDetail", "businessCategory");
            base.add("userId", g.get("ownerUserId"));
            base.add("regionInfo", g.get("region"));
            return o("id", s(g, "id"), "status", i(g, "guarantorStatus"), "statusStr", statusText(s(g, "guarantorStatus")),
                    "guaranteeBaseDetail", base, "guaranteeBusinessDetail", g.get("business"));
        });
        StandInServer.on("POST", "/merchant/v1/shop/guarantee/audit", r -> {
            JsonObject b = r.json();
            JsonObject g = asked(r, s(b, "id"));
            if (!same(g, "guarantorStatus", WAITING)) {
                throw new StandInServer.Fail(400, "该担保已处理");
            }
            // the app answers 1 to agree (the guarantee then waits for the contract to be signed) and 2 to refuse
            if (!AGREE.equals(s(b, "guarantorStatus")) && !REFUSE.equals(s(b, "guarantorStatus"))) {
                throw new StandInServer.Fail(400, "担保状态不正确");
            }
            g.addProperty("guarantorStatus", AGREE.equals(s(b, "guarantorStatus")) ? SIGNING : REFUSED);
            return null;
        });
        StandInServer.on("GET", "/merchant/v1/shop/guarantee/sign", r -> {
            JsonObject g = asked(r, r.q("id"));
            return o("agreementGuaranteeUrl", "https://assets.example/guarantee/" + s(g, "id") + ".pdf",
                    "signUrl", "https://sign.example/guarantee?id=" + s(g, "id"));
        });
        StandInServer.on("GET", "/merchant/v1/shop/guarantee/info", r -> {
            JsonObject g = ownStore(r, r.q("appId"), r.q("shopType"));
            String status = s(g, "guarantorStatus");
            return o("merchantId", s(g, "merchantId"), "merchantName", s(g, "shopName"), "guarantorId", s(g, "guarantorUserId"),
                    "guarantorName", s(g, "guarantorName"), "guarantorPhone", s(g, "guarantorPhone"),
                    "status", GUARANTEED.equals(status) ? 2 : REFUSED.equals(status) ? 3 : 1, "change", REFUSED.equals(status) ? 1 : 0);
        });
        StandInServer.on("POST", "/merchant/v1/shop/in/send/guarantee", r -> {
            JsonObject b = r.json();
            JsonObject g = null;
            for (JsonObject mine : filter(list("guarantees"), x -> l(x, "ownerUserId") == uid(r) && same(x, "merchantId", s(b, "id")))) {
                g = mine;
            }
            if (g == null || GUARANTEED.equals(s(g, "guarantorStatus")) || REFUSED.equals(s(g, "guarantorStatus"))) {
                throw new StandInServer.Fail(400, "当前无需发送担保短信");
            }
            g.addProperty("remindedAt", now());
            return null;
        });
        StandInServer.on("PUT", "/merchant/v1/shop/guarantee/update", r -> {
            JsonObject b = r.json();
            JsonObject g = ownStore(r, s(b, "appId"), s(b, "shopType"));
            // the new guarantor by user ID and phone
            JsonObject guarantor = find(list("users"), "id", s(b, "userId"));
            if (guarantor == null || !same(guarantor, "phone", s(b, "mobile")) || l(guarantor, "id") == uid(r)) {
                throw new StandInServer.Fail(400, "担保人ID或手机号不正确");
            }
            g.addProperty("guarantorName", s(guarantor, "nickName"));
            g.addProperty("guarantorPhone", s(guarantor, "phone"));
            g.addProperty("guarantorUserId", l(guarantor, "id"));
            g.addProperty("guarantorStatus", WAITING);
            g.addProperty("applyTime", System.currentTimeMillis());
            return null;
        });
    }

    static String statusText(String status) {
        switch (status) {
            case "0":
                return "待担保";
            case "1":
                return "担保中";
            case "2":
                return "已担保";
            default:
                return "担保失败";
        }
    }

    /** A request where the user is the asked guarantor. */
    static JsonObject asked(StandInServer.Request r, String id) {
        JsonObject g = find(list("guarantees"), "id", id);
        if (g == null || l(g, "guarantorUserId") != uid(r)) {
            throw new StandInServer.Fail(404, "担保申请不存在");
        }
        return g;
    }

    /** The guarantee of the user's own store in the given mall and of the given type. */
    static JsonObject ownStore(StandInServer.Request r, String mallId, String shopType) {
        long uid = uid(r);
        for (JsonObject g : filter(list("guarantees"), g -> l(g, "ownerUserId") == uid && (mallId == null || same(g, "mallId", mallId))
                && (shopType == null || same(g, "shopType", shopType)))) {
            return g;
        }
        throw new StandInServer.Fail(404, "未入驻");
    }
}
