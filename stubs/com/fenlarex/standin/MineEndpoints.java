// Part of the stand-in server (see StandInServer): the "mine" tab: profile, order badges and growth value,
// tools, real-name status, the digital wallet card, points, inviter, QR code and upload signatures.
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

final class MineEndpoints {
    /** Real-name states: none, in review, done, failed. */
    static final int REAL_NAME_NONE = 0;
    static final int REAL_NAME_REVIEW = 1;
    static final String BUCKET = "mall-standin";

    private MineEndpoints() {
    }

    static void register() {
        StandInServer.on("GET", "/user/v1/user/center", r -> {
            JsonObject u = user(r);
            JsonObject v = pick(u, "userName", "phone", "nickName", "headPic", "levelPic");
            v.addProperty("realNameAuthenticate", i(u, "realNameStatus"));
            v.addProperty("digitCardSwitchStatus", u.get("digitCard").isJsonObject() ? 1 : 0);
            v.add("tool", list("mineTools"));
            return v;
        });
        StandInServer.on("POST", "/mp/v1/app/uni02/user/center", r -> {
            JsonObject u = user(r);
            JsonArray counts = new JsonArray();
            for (int status : new int[] {OrderEndpoints.UNPAID, OrderEndpoints.TO_SHIP, OrderEndpoints.TO_RECEIVE}) {
                int n = OrderEndpoints.orders(u, o -> i(o, "status") == status).size();
                if (n > 0) {
                    counts.add(o("status", status, "count", String.valueOf(n)));
                }
            }
            return o("groupV", s(u, "groupV"), "orderCountDTOS", counts);
        });
        StandInServer.on("GET", "/ahp/v1/tool/mall", r -> list("mineTools"));
        StandInServer.on("GET", "/ahp/v1/third/list", r -> list("thirdTabs"));
        StandInServer.on("POST", "/ahp/v1/getMoreIconThirdPath", r -> {
            JsonObject b = r.json();
            for (JsonObject f : objects(list("moreFunctions"))) {
                if (same(f, "name", s(b, "name")) && same(f, "keyWord", s(b, "keyWord"))) {
                    return s(f, "url");
                }
            }
            throw new StandInServer.Fail(404, "暂未开通");
        });
        StandInServer.on("GET", "/user/v1/user/getBaseInfo", r -> pick(user(r), "nickName", "sex", "personalNote", "headPic", "logoffStatus", "phone"));
        StandInServer.on("POST", "/user/v1/user/updateBaseInfo", r -> {
            JsonObject u = user(r);
            JsonObject b = r.json();
            if (b.has("nickName") && !has(b, "nickName")) {
                throw new StandInServer.Fail(400, "昵称不能为空");
            }
            for (String k : new String[] {"nickName", "sex", "personalNote", "headPic"}) {
                if (b.has(k) && !b.get(k).isJsonNull()) {
                    u.add(k, b.get(k));
                }
            }
            return null;
        });
        StandInServer.on("POST", "/user/v1/inviter/get", r -> o("userId", s(user(r), "inviteId")));
        StandInServer.on("POST", "/user/v1/user/qrcode", r -> {
            JsonObject u = user(r);
            return "https://h5.shop.example/#/pages/register?appId=" + s(table("mall"), "id") + "&inviteId=" + s(u, "id");
        });
        StandInServer.on("GET", "/user/v1/user/integral/list", r -> {
            long uid = uid(r);
            String type = r.q("vTypeId");
            String month = r.q("month");
            List<JsonObject> rows = filter(list("integral"), p -> l(p, "userId") == uid
                    && (type == null || "0".equals(type) || same(p, "vtype", type))
                    && (month == null || month.isEmpty() || s(p, "addTime").replace("-", "").startsWith(month)));
            int page = pageNum(r.q("pageIndex"));
            int size = pageSize(r.q("pageSize"));
            JsonObject paging = pagination(rows.size(), page, size);
            JsonArray data = new JsonArray();
            long total = 0;
            for (JsonObject p : rows) {
                total += l(p, "jiFen");
            }
            for (JsonObject p : slice(rows, page, size)) {
                data.add(pick(p, "jiFen", "orderId", "addTime", "content", "sourcePicURL", "sourceName", "vtype"));
            }
            return new StandInServer.Raw(o("code", 200, "message", "success", "PageIndex", page, "PageSize", size, "TotalCount", rows.size(),
                    "TotalPages", l(paging, "totalPage"), "HasPreviousPage", page > 1, "HasNextPage", !paging.get("last").getAsBoolean(),
                    "ExtendData1", total, "ExtendData2", rows.size(), "Data", data));
        });
        StandInServer.on("GET", "/message/v1/oss/signature/sts", r -> {
            user(r);
            String securityToken = token();
            table("ossTokens").addProperty(securityToken, uid(r));
            String base = System.getProperty("xcjd.gateway");
            return o("bucketName", BUCKET, "endpoint", base, "callbackUrl", base + "/oss/callback",
                    "accessKeyId", "STS." + token().substring(0, 16), "accessKeySecret", token(), "securityToken", securityToken);
        });
        // The object store (path style on an IP endpoint): keeps the upload (its bytes and content type) and answers what
        // the callback service returns; a GET on the fileUrl answers the stored bytes.
        StandInServer.on("PUT", "/" + BUCKET + "/{folder}/{name}", r -> {
            String securityToken = r.header("x-oss-security-token");
            if (securityToken == null || !table("ossTokens").has(securityToken) || r.header("authorization") == null) {
                throw new StandInServer.Fail(403, "AccessDenied");
            }
            String key = r.q("folder") + "/" + r.q("name");
            JsonArray objects = list("ossObjects");
            objects.remove(find(objects, "key", key));
            String type = r.header("content-type") == null ? "application/octet-stream" : r.header("content-type");
            objects.add(o("key", key, "size", r.bytes.length, "type", type, "data", Base64.getEncoder().encodeToString(r.bytes),
                    "userId", table("ossTokens").get(securityToken), "time", now()));
            return new StandInServer.Raw(o("code", 200, "data", o("fileUrl", System.getProperty("xcjd.gateway") + "/" + BUCKET + "/" + key)));
        });
        StandInServer.on("GET", "/" + BUCKET + "/{folder}/{name}", r -> {
            JsonObject f = need(list("ossObjects"), "key", r.q("folder") + "/" + r.q("name"), "文件");
            return new StandInServer.Bytes(s(f, "type"), Base64.getDecoder().decode(s(f, "data")));
        });

        StandInServer.on("GET", "/user/v1/authen/status", r -> {
            JsonObject u = user(r);
            return o("realNameAuthenticateStatus", i(u, "realNameStatus"), "digitalStoreAuthenticateStatus", 0);
        });
        StandInServer.on("GET", "/user/v1/authen/get", r -> {
            JsonObject u = user(r);
            if (!has(u, "realName")) {
                throw new StandInServer.Fail(404, "未提交实名认证");
            }
            String name = s(u, "realName");
            String id = s(u, "idCard");
            return o("realName", "*" + name.substring(1), "idCard", id.substring(0, 3) + "***********" + id.substring(id.length() - 4));
        });
        StandInServer.on("POST", "/user/v1/authen/realNameAuth", r -> o("certifyId", submitRealName(r)));
        StandInServer.on("POST", "/user/v1/authen/auto", r -> {
            submitRealName(r);
            return null;
        });
        StandInServer.on("POST", "/user/v1/authen/manual", r -> {
            JsonObject b = r.json();
            if (!has(b, "idImg1") || !has(b, "idImg2")) {
                throw new StandInServer.Fail(400, "请上传身份证照片");
            }
            submitRealName(r);
            return null;
        });

        StandInServer.on("POST", "/user/v1/digit/card/create", r -> {
            JsonObject u = user(r);
            if (u.get("digitCard").isJsonObject()) {
                throw new StandInServer.Fail(400, "单色云卡已开通");
            }
            if (!has(r.json(), "profession")) {
                throw new StandInServer.Fail(400, "请选择职业");
            }
            long n = nextId("digitCard", 1);
            JsonObject card = o("digitCardNo", String.format("8801%012d", n), "walletId", "W" + (900000 + n), "merchantId", "WM1044",
                    "secretKey", token(), "profession", s(r.json(), "profession"));
            u.add("digitCard", card);
            WalletEndpoints.holder(s(card, "merchantId"), s(card, "walletId"), s(u, "realName"), s(u, "idCard"), s(u, "phone"));
            return pick(card, "merchantId", "walletId", "secretKey");
        });
        StandInServer.on("GET", "/user/v1/digit/card/getInfo", r -> {
            JsonObject u = user(r);
            if (!u.get("digitCard").isJsonObject()) {
                throw new StandInServer.Fail(404, "单色云卡未开通");
            }
            JsonObject card = pick(u.getAsJsonObject("digitCard"), "digitCardNo", "walletId", "merchantId");
            card.addProperty("balance", balance(u.getAsJsonObject("digitCard")));
            return card;
        });
    }

    /** The wallet's balance in yuan, as the wallet server keeps it. */
    static String balance(JsonObject card) {
        return WalletState.yuan(l(WalletState.wallet(s(card, "merchantId"), s(card, "walletId")), "balance"));
    }

    /** Takes the name and ID number for review; the face check itself happens outside (ZIM SDK). */
    static String submitRealName(StandInServer.Request r) {
        JsonObject u = user(r);
        JsonObject b = r.json();
        String name = s(b, "realName");
        String id = s(b, "idCard");
        if (name == null || id == null || !id.matches("\\d{17}[\\dXx]")) {
            throw new StandInServer.Fail(400, "请输入正确的姓名和身份证号");
        }
        if (i(u, "realNameStatus") > REAL_NAME_REVIEW && i(u, "realNameStatus") != 3) {
            throw new StandInServer.Fail(400, "已完成实名认证");
        }
        u.addProperty("realName", name);
        u.addProperty("idCard", id);
        u.addProperty("realNameStatus", REAL_NAME_REVIEW);
        String certifyId = token();
        u.addProperty("certifyId", certifyId);
        return certifyId;
    }
}
