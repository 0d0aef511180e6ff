// Part of the stand-in server (see StandInServer): the cashier (payment channels and payment requests), bank
// cards and the digital wallet's tokens and top-ups. Payment channels are plain stand-ins: a payment is
// recorded and stays unpaid; nothing here ever marks an order paid (a test may, by changing the state).
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

final class PayEndpoints {
    /** orderType values the cashier is opened with. */
    static final int OMYO_ORDER = 1;
    static final int RESOURCE_ORDER = 5;
    /** Top-up limits the recharge check answers with (types 1 and 5 of the app's messages). */
    static final double SINGLE_LIMIT = 5000;
    static final double BALANCE_LIMIT = 20000;

    private PayEndpoints() {
    }

    static void register() {
        StandInServer.on("POST", "/payment/v1/cashier/unified", PayEndpoints::cashier);
        StandInServer.on("POST", "/payment/v1/unified/order", PayEndpoints::pay);
        StandInServer.on("POST", "/payment/v1/order/bindpay/confirm", r -> {
            JsonObject u = user(r);
            JsonObject b = r.json();
            JsonObject p = find(list("payments"), "paymentId", s(b, "requestId"));
            if (p == null || l(p, "userId") != l(u, "id") || !same(p, "orderNo", s(b, "orderNo"))) {
                throw new StandInServer.Fail(404, "支付请求不存在");
            }
            if (!same(p, "captcha", s(b, "captcha"))) {
                throw new StandInServer.Fail(400, "验证码错误");
            }
            // the bank answers unpaid; only an order a test has marked paid (paymentTime) confirms
            if (l(order(u, s(p, "orderNo"), i(p, "orderType")), "paymentTime") == 0) {
                p.addProperty("status", "UNPAID");
                throw new StandInServer.Fail(400, "支付未完成，订单仍待付款");
            }
            p.addProperty("status", "PAID");
            return null;
        });
        StandInServer.on("POST", "/payment/v1/pay", r -> {
            JsonObject b = r.json();
            JsonObject p = record(user(r), s(b, "orderNo"), 0, s(b, "payWayCode"), s(b, "payWayCode"));
            return "https://pay.example/cashier?paymentId=" + s(p, "paymentId");
        });
        StandInServer.on("GET", "/payment/v1/pay/channel", r -> table("payChannels"));
        StandInServer.on("POST", "/payment/v1/agg/unified/order", r -> {
            JsonObject b = r.json();
            JsonObject p = record(user(r), s(b, "orderNo"), i(b, "orderType"), s(b, "channel"), s(b, "payWay"));
            boolean union = "UNIONPAY".equals(s(b, "channel"));
            return o("aliPayUrl", union ? null : "https://pay.example/alipay?paymentId=" + s(p, "paymentId"),
                    "prePayTn", union ? s(p, "paymentId") : null);
        });

        StandInServer.on("POST", "/payment/v1/card/bind", PayEndpoints::bindCard);
        StandInServer.on("POST", "/payment/v1/card/bind/confirm", r -> {
            JsonObject b = r.json();
            JsonObject card = card(user(r), s(b, "bindCardId"));
            if (!same(card, "status", "PROCESS") || !same(card, "code", s(b, "kaptchaCode"))) {
                return o("bindStatus", "FAIL", "errorMsg", "验证码错误");
            }
            card.addProperty("status", "SUCCESS");
            return o("bindStatus", "SUCCESS", "errorMsg", null);
        });
        StandInServer.on("POST", "/payment/v1/card/bind/list/my", r -> {
            long uid = uid(r);
            JsonObject b = r.json();
            return paged(filter(list("cards"), c -> l(c, "userId") == uid && same(c, "status", "SUCCESS")),
                    pageNum(s(b, "pageNum")), pageSize(s(b, "pageSize")), c -> o("bindCardId", s(c, "bindCardId"),
                            "bankCardName", s(c, "bankName"), "cardType", s(c, "cardType"), "bankCardNumber", masked(s(c, "number")),
                            "color", s(c, "color"), "logo", null, "bankCardBgImg", null));
        });
        StandInServer.on("POST", "/payment/v1/card/unbind", r -> {
            JsonObject card = card(user(r), s(r.json(), "bindCardId"));
            if (!same(card, "status", "SUCCESS")) {
                throw new StandInServer.Fail(400, "该卡未绑定");
            }
            card.addProperty("status", "UNBIND");
            return o("bindStatus", "UNBIND");
        });

        StandInServer.on("POST", "/payment/v1/upay/wallet/clientToken/create", r -> {
            JsonObject u = user(r);
            JsonObject card = wallet(u, s(r.json(), "walletId"));
            String token = WalletEndpoints.issueToken(s(r.json(), "businessType"), s(card, "walletId"), null);
            return o("merchantId", s(card, "merchantId"), "walletId", s(card, "walletId"), "token", token);
        });
        StandInServer.on("POST", "/payment/v1/upay/wallet/recharge/check", r -> {
            JsonObject b = r.json();
            JsonObject card = wallet(user(r), s(b, "walletId"));
            double amount = d(b, "amount");
            if (amount <= 0) {
                throw new StandInServer.Fail(400, "请输入正确的金额");
            }
            return o("checkResultType", amount > SINGLE_LIMIT ? 1 : Double.parseDouble(MineEndpoints.balance(card)) >= BALANCE_LIMIT ? 5 : 0);
        });
        StandInServer.on("POST", "/payment/v1/upay/wallet/recharge", r -> {
            JsonObject u = user(r);
            JsonObject b = r.json();
            JsonObject card = wallet(u, s(b, "walletId"));
            double amount = d(b, "amount");
            if (amount <= 0 || amount > SINGLE_LIMIT || Double.parseDouble(MineEndpoints.balance(card)) >= BALANCE_LIMIT) {
                throw new StandInServer.Fail(400, "充值金额不正确");
            }
            String token = WalletEndpoints.issueToken("RECHARGE", s(card, "walletId"), money(amount));
            list("recharges").add(o("token", token, "userId", l(u, "id"), "walletId", s(card, "walletId"), "amount", money(amount),
                    "currency", s(b, "currency"), "status", "UNPAID", "time", now()));
            return o("token", token);
        });
    }

    /** The order the cashier is opened for; it must still wait for payment. */
    static JsonObject payable(JsonObject u, String orderNo, int orderType) {
        JsonObject o = order(u, orderNo, orderType);
        if (i(o, "status") != OrderEndpoints.UNPAID) {
            throw new StandInServer.Fail(400, "订单已支付或已关闭");
        }
        return o;
    }

    static JsonObject order(JsonObject u, String orderNo, int orderType) {
        return orderType == OMYO_ORDER ? OmyoEndpoints.own(u, orderNo)
                : orderType == RESOURCE_ORDER ? OrderEndpoints.resource(u, orderNo) : OrderEndpoints.own(u, orderNo);
    }

    /** A pay way as the cashier lists it; none is ticked (the app ticks its default). */
    static JsonObject way(JsonObject seed, JsonObject params) {
        JsonObject w = seed.deepCopy();
        w.addProperty("checked", false);
        w.add("params", params);
        return w;
    }

    static Object cashier(StandInServer.Request r) {
        JsonObject u = user(r);
        JsonObject b = r.json();
        payable(u, s(b, "orderNo"), i(b, "orderType"));
        JsonObject seed = table("payChannels");
        JsonArray agg = new JsonArray();
        for (JsonObject w : objects(seed.getAsJsonArray("aggPayWays"))) {
            agg.add(way(w, "WECHAT".equals(s(w, "channel"))
                    ? o("mobileAppId", s(table("mall"), "wxAppId"), "miniAppId", s(table("mall"), "miniProgramId"), "miniPath", "pages/pay/index?orderNo=" + s(b, "orderNo"))
                    : new JsonObject()));
        }
        JsonArray cards = new JsonArray();
        for (JsonObject c : filter(list("cards"), c -> l(c, "userId") == l(u, "id") && same(c, "status", "SUCCESS"))) {
            cards.add(o("bindCardId", s(c, "bindCardId"), "bankName", s(c, "bankName"), "cardNumEncry", masked(s(c, "number")),
                    "checked", false, "icon", null));
        }
        JsonArray fast = new JsonArray();
        for (JsonObject w : objects(seed.getAsJsonArray("fastCardWays"))) {
            fast.add(way(w, "BANKCARD".equals(s(w, "channel")) ? o("bindCardList", cards) : new JsonObject()));
        }
        JsonArray wallets = new JsonArray();
        JsonObject card = u.get("digitCard").isJsonObject() ? u.getAsJsonObject("digitCard") : null;
        if (card != null) {
            for (JsonObject w : objects(seed.getAsJsonArray("walletWays"))) {
                wallets.add(way(w, o("walletId", s(card, "walletId"), "partnerId", s(card, "merchantId"))));
            }
        }
        return o("aggPayWays", agg, "fastCardWays", fast, "walletWays", wallets);
    }

    /** Records a payment request for an unpaid order. */
    static JsonObject record(JsonObject u, String orderNo, int orderType, String channel, String payWay) {
        JsonObject o = payable(u, orderNo, orderType);
        JsonObject p = o("paymentId", "P" + nextId("payment", 1), "userId", l(u, "id"), "orderNo", orderNo, "orderType", orderType,
                "channel", channel, "payWay", payWay, "amount", money(d(o, "payAmount")), "status", "UNPAID", "time", now());
        list("payments").add(p);
        return p;
    }

    /** Starts a payment; how the app goes on depends on payDataType. */
    static Object pay(StandInServer.Request r) {
        JsonObject u = user(r);
        JsonObject b = r.json();
        String channel = s(b, "channel");
        if (channel == null) {
            throw new StandInServer.Fail(400, "支付渠道未配置");
        }
        JsonObject p = record(u, s(b, "orderNo"), i(b, "orderType"), channel, s(b, "payWay"));
        String id = s(p, "paymentId");
        switch (channel) {
            case "BANKCARD":
                JsonObject card = card(u, s(b, "bindCardId"));
                if (!same(card, "status", "SUCCESS")) {
                    throw new StandInServer.Fail(400, "该卡未绑定");
                }
                p.addProperty("bindCardId", s(card, "bindCardId"));
                p.addProperty("captcha", code());
                return o("payDataType", "NEED_CAPTCHA", "payData", "true", "requestId", id, "token", null);
            case "WALLET_PAY":
                JsonObject wallet = u.get("digitCard").isJsonObject() ? u.getAsJsonObject("digitCard") : null;
                if (wallet == null) {
                    throw new StandInServer.Fail(400, "请先开通单色云卡");
                }
                return o("payDataType", "WALLET", "payData", null, "requestId", id,
                        "token", WalletEndpoints.issueToken("APP_PAY", s(wallet, "walletId"), s(p, "amount")));
            case "ALIPAY":
                return o("payDataType", "OPEN_URL", "payData", "alipays://platformapi/startapp?saId=10000007&qrcode=https%3A%2F%2Fpay.example%2Falipay%3FpaymentId%3D" + id,
                        "requestId", id, "token", null);
            case "FASTPAY":
                return o("payDataType", "FAST_H5", "payData", "https://pay.example/fast?paymentId=" + id, "requestId", id, "token", null);
            default:
                return o("payDataType", "PAY_URL", "payData", "https://pay.example/cashier?paymentId=" + id, "requestId", id, "token", null);
        }
    }

    static String code() {
        return String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
    }

    static String masked(String number) {
        return number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4);
    }

    static JsonObject card(JsonObject u, String bindCardId) {
        JsonObject c = find(list("cards"), "bindCardId", bindCardId);
        if (c == null || l(c, "userId") != l(u, "id")) {
            throw new StandInServer.Fail(404, "银行卡不存在");
        }
        return c;
    }

    /** The app reads data.bindCardId before the code, so every answer carries data. */
    static Object bindCard(StandInServer.Request r) {
        JsonObject u = user(r);
        JsonObject b = r.json();
        String number = s(b, "bankCardNumber") == null ? "" : s(b, "bankCardNumber").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            return o("bindCardId", null, "bindStatus", "FAIL", "errorMsg", "银行卡号不正确");
        }
        if (!has(b, "name") || !has(b, "idCardNum") || s(b, "phoneNumber") == null || !s(b, "phoneNumber").matches("1\\d{10}")) {
            return o("bindCardId", null, "bindStatus", "FAIL", "errorMsg", "请填写完整的持卡人信息");
        }
        for (JsonObject c : filter(list("cards"), c -> l(c, "userId") == l(u, "id") && same(c, "number", number) && same(c, "status", "SUCCESS"))) {
            return o("bindCardId", s(c, "bindCardId"), "bindStatus", "SUCCESS", "errorMsg", null);
        }
        JsonObject bank = null;
        for (JsonObject k : objects(list("banks"))) {
            if (bank == null && number.startsWith(s(k, "prefix") == null ? "" : s(k, "prefix"))) {
                bank = k;
            }
        }
        String id = "C" + nextId("card", 1);
        list("cards").add(o("bindCardId", id, "userId", l(u, "id"), "number", number, "phoneNumber", s(b, "phoneNumber"),
                "name", s(b, "name"), "idCardNum", s(b, "idCardNum"), "bankName", s(bank, "bankName"), "cardType", s(bank, "cardType"),
                "color", s(bank, "color"), "status", "PROCESS", "code", code(), "time", now()));
        return o("bindCardId", id, "bindStatus", "PROCESS", "errorMsg", null);
    }

    static JsonObject wallet(JsonObject u, String walletId) {
        JsonObject card = u.get("digitCard").isJsonObject() ? u.getAsJsonObject("digitCard") : null;
        if (card == null || (walletId != null && !same(card, "walletId", walletId))) {
            throw new StandInServer.Fail(404, "单色云卡未开通");
        }
        return card;
    }
}
