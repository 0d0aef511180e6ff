// Part of the stand-in server (see StandInServer): the wallet server the wallet SDK (com.fenretix.sdk.wepay) talks
// to. Requests arrive encrypted and answers go back signed (WalletCrypto); every answer is computed from the
// request and the wallet state (WalletState). The mall's side hands out client tokens through issueToken.
// A result is flat: status (SUCCESS/FAIL/...), code (an ErrorCode name), cause, plus the entity's fields.
// Payments are plain stand-ins: they end in the state's "payResult", PROCESS (unpaid) unless a test sets SUCCESS.
package com.fenlarex.standin;

import static com.fenlarex.standin.WalletState.o;
import static com.fenlarex.standin.WalletState.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.imageio.ImageIO;

public final class WalletEndpoints {
    /** Business types that open the cashier, with the path of the confirm request that pays each. */
    private static final String[][] PAYMENTS = {{"onlinepay/confirm", "ONLINEPAY"}, {"recharge/confirm", "RECHARGE"},
            {"apppay/confirm", "APP_PAY"}, {"redpacket/confirm", "REDPACKET"}, {"withholding/confirm", "WITHHOLDING"},
            {"transfer/confirmTransfer", "TRANSFER"}};
    private static final List<String> SMS_PAYMENTS = Arrays.asList("recharge", "apppay", "redpacket", "transfer");
    /** The id the cashier gives the wallet balance among the payment methods. */
    private static final String BALANCE = "BALANCE";
    private static final String FORGET_PASSWORD = "FORGETPASSWORD";

    private WalletEndpoints() {
    }

    /** One request: its decrypted fields, the wallet it names and the device that sent it. */
    private static final class Call {
        final JsonObject b;
        final JsonObject w;
        final String walletId;

        Call(JsonObject b, JsonObject w) {
            this.b = b;
            this.w = w;
            this.walletId = WalletState.s(w, "walletId");
        }

        String s(String key) {
            return WalletState.s(b, key);
        }
    }

    private interface Api {
        JsonObject handle(Call c);
    }

    /** A refused request: its result, status FAIL. */
    private static final class No extends RuntimeException {
        final JsonObject result;

        No(String code, String cause, Object... extra) {
            super(cause);
            result = o(extra);
            result.addProperty("status", "FAIL");
            result.addProperty("code", code);
            result.addProperty("cause", cause);
        }
    }

    // ---- what the mall's side and tests use ----

    /**
     * A client token for a business of the wallet (a businessType the SDK knows: RECHARGE, APP_PAY, ACCESS_SAFETY,
     * ACCESS_CARDlIST, ...); amount in yuan ("12.50") for the cashier's businesses, else null.
     */
    public static String issueToken(String businessType, String walletId, String amount) {
        synchronized (StandInServer.class) {
            String token = UUID.randomUUID().toString().replace("-", "");
            WalletState.table("tokens").add(token, o("token", token, "businessType", businessType, "walletId", walletId,
                    "amount", WalletState.fen(amount), "requestId", WalletState.id("R"), "status", "INIT", "time", WalletState.now()));
            return token;
        }
    }

    /** Registers the holder the mall verified when it opened the wallet (shown masked; checked when a password is retrieved). */
    public static void holder(String merchantId, String walletId, String name, String idCardNo, String mobile) {
        synchronized (StandInServer.class) {
            JsonObject w = WalletState.wallet(merchantId, walletId);
            w.addProperty("name", name);
            w.addProperty("idCardNo", idCardNo);
            w.addProperty("mobile", mobile);
        }
    }

    /** The wallet state (wallets, devices, tokens, cards, sms, agreements, payResult, ...); change it under StandInServer's lock. */
    public static JsonObject state() {
        return WalletState.state;
    }

    /**
     * A merchant scans a payment code a wallet shows (its 18 digits, then the paying card's two) and asks for the
     * amount (yuan): an APP_PAY order the wallet's paycode screen picks up. Answers its token.
     */
    public static String scanPaycode(String codeText, String amount) {
        synchronized (StandInServer.class) {
            JsonObject code = WalletState.table("paycodes").getAsJsonObject(codeText.substring(0, Math.min(18, codeText.length())));
            if (code == null || code.has("token") || s(code, "expireTime").compareTo(WalletState.now()) < 0) {
                throw new IllegalArgumentException("付款码无效");
            }
            String token = issueToken("APP_PAY", s(code, "walletId"), amount);
            code.addProperty("token", token);
            WalletState.table("tokens").getAsJsonObject(token).addProperty("paycode", codeText);
            return token;
        }
    }

    /** The code of the last SMS the wallet server sent. */
    public static String lastSmsCode() {
        synchronized (StandInServer.class) {
            return s(WalletState.state, "lastSms");
        }
    }

    // ---- endpoints ----

    static void register() {
        WalletState.reset();
        StandInServer.on("GET", "/merchant/cert/downloadPlatformCer/{merchantId}", r -> new StandInServer.Raw(WalletCrypto.platformKey()));

        api("clientToken/validateAndQueryInfo", WalletEndpoints::validate);
        api("clientToken/queryCashierInfo", c -> o("cashierInfo", cashier(c.w, token(c))));
        // a card whose bank confirms payments by SMS code (the card's needKaptcha) pays with a code instead of the password
        api("clientToken/queryBindCardByToken", c -> o("needKaptcha", String.valueOf(smsCard(card(c, c.s("bindCardId"), "SUCCESS"))),
                "token", s(token(c), "token"), "bindCardId", c.s("bindCardId")));

        api("wallet/cert/generateCertBySecretKey", c -> {
            if (c.s("secretKey") == null || c.s("secretKey").isEmpty()) {
                throw new No(null, "开户密钥无效");
            }
            return device(c);
        });
        api("wallet/cert/generateCert", c -> {
            try {
                identity(c);
            } catch (No no) { // the platform refuses the certificate: the SDK hears that as an error code
                no.result.addProperty("errorCode", "EJ0000410");
                throw no;
            }
            return device(c);
        });
        api("wallet/cert/authSms", c -> o("kaptchaId", smsToHolder(c), "idCardNoDesc", WalletState.mask(s(c.w, "idCardNo"), 3, 4),
                "nameDesc", WalletState.maskName(s(c.w, "name")), "mobileDesc", WalletState.mask(s(c.w, "mobile"), 3, 4)));
        api("wallet/auth/sendCaptcha", c -> o("kaptchaId", smsToHolder(c)));
        api("wallet/auth/authUser", c -> {
            identity(c);
            return o("authStatus", "SUCCESS");
        });
        api("wallet/cert/queryCertList", c -> {
            JsonArray items = new JsonArray();
            for (JsonObject d : WalletState.rows("devices")) {
                if (c.walletId.equals(s(d, "walletId")) && d.get("active").getAsBoolean()) {
                    items.add(o("deviceNo", s(d, "deviceNo"), "deviceDesc", s(d, "deviceDesc"), "osVersion", s(d, "osVersion")));
                }
            }
            int limit = Math.max(1, c.b.has("limit") ? c.b.get("limit").getAsInt() : 20);
            int from = Math.max(0, (c.b.has("pageIndex") ? c.b.get("pageIndex").getAsInt() : 1) - 1) * limit;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(items.size(), from + limit); i++) {
                page.add(items.get(i));
            }
            return o("totalCount", items.size(), "certItems", page);
        });
        Api deleteCert = c -> {
            JsonObject d = WalletState.table("devices").getAsJsonObject(c.walletId + "/" + c.s("delDeviceNo"));
            if (d == null || !d.get("active").getAsBoolean()) {
                throw new No(null, "证书不存在");
            }
            d.addProperty("active", false);
            return o();
        };
        api("wallet/cert/deleteCert", deleteCert);
        api("wallet/cert/deleteCertLogic", deleteCert);

        api("wallet/safe/checkWeakPassword", c -> {
            newPassword(c);
            return o();
        });
        api("wallet/safe/setPayPassWord", c -> {
            if (s(c.w, "password") != null) {
                throw new No(null, "支付密码已设置", "safeStatus", "FAIL");
            }
            return setPassword(c, newPassword(c));
        });
        api("wallet/safe/validatePassWord", c -> {
            checkPassword(c, "payPassWord");
            return o("safeStatus", "SUCCESS", "errorCount", 0);
        });
        api("wallet/safe/setPayPassWordValidOriginal", c -> {
            checkPassword(c, "originalPayPassWord");
            return setPassword(c, newPassword(c));
        });
        api("wallet/safe/setPayPassWordForForgetPassword", c -> {
            if (c.s("token") == null || !c.s("token").equals(s(c.w, "resetToken"))) {
                throw new No(null, "找回密码已失效，请重新验证", "safeStatus", "FAIL");
            }
            String digits = newPassword(c);
            c.w.remove("resetToken");
            c.w.addProperty("idVerified", false);
            return setPassword(c, digits);
        });
        api("wallet/payPassword/validateForMerchant", c -> {
            token(c);
            authorize(c, c.s("authType"));
            return o("orderStatus", "SUCCESS", "errorCount", "0", "walletId", c.walletId, "merchantId", s(c.w, "merchantId"));
        });
        api("wallet/silenceRescind/submit", c -> {
            JsonObject t = token(c);
            if (!"INIT".equals(s(t, "status"))) {
                throw new No(null, "该请求已处理");
            }
            checkPassword(c, "facePhoto"); // the cashier's keyboard sends the pay password in this field
            t.addProperty("status", "SUCCESS");
            return o("orderStatus", "SUCCESS");
        });
        api("wallet/auth/authSingleIdCardNo", c -> {
            if (s(c.w, "idCardNo") == null || !s(c.w, "idCardNo").equalsIgnoreCase(c.s("idCardNo"))) {
                throw new No("EJ0000410", "身份证号与钱包实名信息不符", "authStatus", "FAIL");
            }
            c.w.addProperty("idVerified", true);
            return o("authStatus", "SUCCESS");
        });

        api("wallet/bindcard/queryBankCardType", c -> {
            String[] bank = WalletState.bank(c.s("bankCardNumber"));
            if (bank == null) {
                throw new No("EJ0000501", "请输入正确银行卡号");
            }
            return o("cardType", bank[3], "bankName", bank[2], "bankCode", bank[1], "searchResult", "true");
        });
        api("wallet/bindcard/submit", WalletEndpoints::bindSubmit);
        api("wallet/bindcard/confirm", c -> {
            JsonObject card = card(c, c.s("bindCardId"), "PROCESS");
            if ("CREDIT_CARD".equals(s(card, "cardType"))
                    && (c.s("bankCardExpireYear") == null || c.s("bankCardExpireMonth") == null || c.s("bankCardCvv") == null)) {
                throw new No(null, "请输入信用卡有效期和安全码", "bindStatus", "FAIL");
            }
            if (FORGET_PASSWORD.equals(c.s("businessType"))) {
                resetToken(c);
            }
            if (!WalletState.smsOk(c.walletId, s(card, "kaptchaId"), c.s("kaptchaCode"))) {
                throw new No(null, "短信验证码错误", "bindStatus", "FAIL");
            }
            card.addProperty("status", "SUCCESS");
            if (s(c.w, "mobile") == null) {
                c.w.addProperty("mobile", s(card, "phone"));
            }
            JsonObject r = cardResult(c, card);
            r.addProperty("kaptchaId", s(card, "kaptchaId"));
            return r;
        });
        api("wallet/bindcard/queryResult", c -> cardResult(c, card(c, c.s("bindCardId"), null)));
        api("wallet/bindcard/queryList", c -> o("paymentModeList", methods(c.w, null)));
        api("wallet/bindcard/unbind", c -> {
            JsonObject card = card(c, c.s("bindCardId"), "SUCCESS");
            card.addProperty("status", "UNBIND");
            return o("bindStatus", "SUCCESS", "bindCardId", s(card, "bindCardId"));
        });
        api("wallet/bindcard/oneStep/listBanks", c -> {
            JsonObject byCode = new JsonObject();
            for (String[] bank : WalletState.BANKS) {
                if ("CREDIT_CARD".equals(bank[3]) && !(c.b.has("allowCredit") && c.b.get("allowCredit").getAsBoolean())) {
                    continue;
                }
                if (!byCode.has(bank[1])) {
                    byCode.add(bank[1], o("bankCode", bank[1], "bankName", bank[2], "supportedCardTypeItems", new JsonArray()));
                }
                byCode.getAsJsonObject(bank[1]).getAsJsonArray("supportedCardTypeItems").add(o("cardType", bank[3], "cardTypeDesc", WalletState.cardTypeDesc(bank[3])));
            }
            JsonArray banks = new JsonArray();
            byCode.entrySet().forEach(e -> banks.add(e.getValue()));
            return o("banks", banks);
        });
        api("wallet/bindcard/oneStep/submit", c -> {
            String[] bank = null;
            for (String[] b : WalletState.BANKS) {
                if (b[1].equals(c.s("bankCode")) && b[3].equals(c.s("cardType"))) {
                    bank = b;
                }
            }
            if (bank == null) {
                throw new No(null, "暂不支持该银行卡");
            }
            String id = WalletState.id("C");
            WalletState.table("cards").add(id, o("bindCardId", id, "walletId", c.walletId, "number", null, "phone", s(c.w, "mobile"),
                    "bankCode", bank[1], "bankName", bank[2], "cardType", bank[3], "status", "REDIRECT", "callbackUrl", c.s("callbackUrl")));
            return o("bindCardId", id, "needRedirect", true, "bindStatus", "REDIRECT", "callbackUrl", c.s("callbackUrl"),
                    "bindCardRedirectUrl", System.getProperty("wbx.server", "/") + "wallet/bindcard/oneStep/page/" + id);
        });
        // The bank's own page: the holder signs there, which binds the card the bank picks
        StandInServer.on("GET", "/wallet/bindcard/oneStep/page/{bindCardId}", r -> {
            JsonObject card = WalletState.table("cards").getAsJsonObject(r.q("bindCardId"));
            if (card == null || !"REDIRECT".equals(s(card, "status"))) {
                throw new StandInServer.Fail(404, "绑卡申请不存在");
            }
            String prefix = null;
            for (String[] b : WalletState.BANKS) {
                if (prefix == null && b[1].equals(s(card, "bankCode")) && b[3].equals(s(card, "cardType"))) {
                    prefix = b[0];
                }
            }
            card.addProperty("number", prefix + String.format("%013d", ThreadLocalRandom.current().nextLong(10_000_000_000_000L)));
            card.addProperty("status", "SUCCESS");
            return new StandInServer.Raw(o("bindCardId", s(card, "bindCardId"), "bindStatus", "SUCCESS", "callbackUrl", s(card, "callbackUrl")));
        });
        api("wallet/auth/sendBindCardPhoneSms", c -> {
            String phone = c.s("phoneNumber") != null ? c.s("phoneNumber") : s(c.w, "mobile");
            if (phone == null) {
                throw new No(null, "请输入银行预留手机号");
            }
            return o("kaptchaId", WalletState.sms(c.walletId, phone));
        });
        api("wallet/auth/authBindCardPhoneSms", c -> {
            if (!WalletState.smsOk(c.walletId, c.s("kaptchaId"), c.s("captcha"))) {
                throw new No(null, "短信验证码错误", "authStatus", "FAIL");
            }
            return o("authStatus", "SUCCESS", "token", FORGET_PASSWORD.equals(c.s("businessType")) ? resetToken(c) : "");
        });

        api("wallet/agreement/query", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : WalletState.state.getAsJsonArray("agreements")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("url", System.getProperty("wbx.server", "/") + "agreement/" + s(a, "id"));
                a.addProperty("confirm", c.w.getAsJsonArray("agreed").contains(a.get("id")) ? "Y" : "N");
                list.add(a);
            }
            return o("agreements", list);
        });
        api("wallet/agreement/confirm", c -> {
            boolean known = false;
            for (JsonElement e : WalletState.state.getAsJsonArray("agreements")) {
                known |= e.getAsJsonObject().get("id").getAsString().equals(c.s("agreementId"));
            }
            if (!known) {
                throw new No(null, "协议不存在");
            }
            if (!c.w.getAsJsonArray("agreed").contains(c.b.get("agreementId"))) {
                c.w.getAsJsonArray("agreed").add(c.s("agreementId"));
            }
            return o();
        });

        for (String[] payment : PAYMENTS) {
            api("wallet/" + payment[0], c -> pay(c, payment[1]));
        }
        for (String kind : SMS_PAYMENTS) {
            api("wallet/" + kind + "/submitKaptcha", c -> {
                JsonObject t = token(c);
                if (!"INIT".equals(s(t, "status")) || !WalletState.smsOk(c.walletId, s(t, "kaptchaId"), c.s("kaptchaCode"))) {
                    throw new No(null, "短信验证码错误", "payStatus", "FAIL");
                }
                return o("payStatus", settle(c.w, t, s(t, "bindCardId")), "requestId", s(t, "requestId"), "serialNumber", s(t, "token"));
            });
        }
        api("wallet/apppay/queryByToken", c -> {
            JsonObject t = token(c);
            JsonObject card = WalletState.table("cards").getAsJsonObject(String.valueOf(s(t, "bindCardId")));
            return o("orderStatus", s(t, "status"), "amount", t.get("amount").getAsLong(), "completeDateTime", s(t, "completeTime"),
                    "bankCardNumber", card == null ? "" : WalletState.mask(s(card, "number"), 4, 4), "bankName", card == null ? "" : s(card, "bankName"));
        });

        // A web cashier is a page of this server for an order (a token) the wallet still has to pay
        api("wallet/apppay/urlCheck", c -> {
            String prefix = System.getProperty("wbx.server", "/") + "wallet/webpay/cashier?token=";
            String url = c.s("url") == null ? "" : c.s("url");
            JsonObject t = url.startsWith(prefix) ? WalletState.table("tokens").getAsJsonObject(url.substring(prefix.length())) : null;
            if (t == null || !c.walletId.equals(s(t, "walletId")) || !"INIT".equals(s(t, "status"))) {
                throw new No(null, "支付链接无效");
            }
            return o("url", url);
        });
        api("wallet/paycode/authSource", c -> o("wallet", walletInfo(c.w), "authItems", new JsonArray(), "hasPassword", s(c.w, "password") != null,
                "hasWithoutCode", "true", "withoutCodeStatus", onOff(c.w, "freePassword")));
        api("wallet/paycode/open", c -> {
            checkPassword(c, "payPassWord");
            c.w.addProperty("paycode", true);
            return o("payCodeSwitch", "OPEN");
        });
        api("wallet/paycode/close", c -> {
            c.w.addProperty("paycode", false);
            return o("payCodeSwitch", "CLOSE");
        });
        api("wallet/paycode/generatePayCode", c -> {
            if (!c.w.get("paycode").getAsBoolean()) {
                return o("payCodeSwitch", "CLOSE");
            }
            long now = System.currentTimeMillis();
            JsonArray codes = new JsonArray();
            for (int i = 1; i <= 10; i++) {
                String code = "28" + String.format("%016d", ThreadLocalRandom.current().nextLong(10_000_000_000_000_000L));
                WalletState.table("paycodes").add(code, o("walletId", c.walletId, "expireTime", WalletState.time(now + i * 60_000L)));
                codes.add(o("codeData", code, "expireTime", WalletState.time(now + i * 60_000L)));
            }
            return o("currentTime", WalletState.time(now), "createTime", WalletState.time(now), "expireTime", WalletState.time(now + 600_000L),
                    "eachShowTime", 60_000L, "payCodeSwitch", "OPEN", "payCodes", codes);
        });
        // an order a merchant made by scanning one of the wallet's codes (scanPaycode) is handed to the wallet once
        api("wallet/paycode/getUnpayOrder", c -> {
            for (JsonObject t : WalletState.rows("tokens")) {
                if (c.walletId.equals(s(t, "walletId")) && t.has("paycode") && !t.has("handed") && "INIT".equals(s(t, "status"))) {
                    t.addProperty("handed", true);
                    return o("payCodeSwitch", onOff(c.w, "paycode"), "token", s(t, "token"), "requestId", s(t, "requestId"),
                            "merchantOrderId", s(t, "requestId"), "nextInterval", 3000L);
                }
            }
            return o("payCodeSwitch", onOff(c.w, "paycode"), "token", "", "nextInterval", 3000L);
        });
        api("wallet/paycode/queryPaymentModelList", c -> o("bindCards", methods(c.w, null), "balance", c.w.get("balance").getAsLong()));
        api("wallet/paycode/withoutCode/open", c -> {
            liveness(c);
            c.w.addProperty("freePassword", true);
            return o("payCodeSwitch", onOff(c.w, "paycode"), "withoutCodeStatus", "OPEN");
        });
        api("wallet/paycode/withoutCode/close", c -> {
            c.w.addProperty("freePassword", false);
            return o("payCodeSwitch", onOff(c.w, "paycode"), "withoutCodeStatus", "CLOSE");
        });
        api("wallet/faceScanConfig/open", c -> {
            liveness(c);
            c.w.addProperty("faceScan", true);
            return o("deviceNo", c.s("deviceNo"), "faceScanSwitch", "OPEN", "merchantId", s(c.w, "merchantId"), "walletId", c.walletId);
        });
        api("wallet/faceScanConfig/close", c -> {
            c.w.addProperty("faceScan", false);
            return o("deviceNo", c.s("deviceNo"), "faceScanSwitch", "CLOSE", "merchantId", s(c.w, "merchantId"), "walletId", c.walletId);
        });
        api("wallet/auth/getLivenessToken", c -> {
            String accessToken = UUID.randomUUID().toString().replace("-", "");
            c.w.addProperty("liveness", accessToken);
            return o("accessToken", accessToken);
        });
        api("wallet/auth/queryPersonAuthStatus", c -> o("personRzStatus", c.w.get("portrait").getAsBoolean() ? "SUCCESS" : "NONE",
                "enableFaceAuth", c.w.get("portrait").getAsBoolean() ? "N" : "Y"));
        // the SDK sends no photo: the liveness session its face engine went through (getLivenessToken) is the proof
        api("wallet/auth/authPerson", c -> {
            liveness(c);
            c.w.addProperty("portrait", true);
            return o("authStatus", "SUCCESS");
        });

        // the OCR engine stand-in reads what a photo carries in a QR code: "key=value" lines of the card's fields
        api("wallet/ocr/identify", c -> {
            JsonObject fields = photoText(c.s("imageBase64"));
            if (fields == null) {
                return o("orderStatus", "FAIL", "cause", "无法识别，请重新拍摄");
            }
            fields.addProperty("orderStatus", "SUCCESS");
            return fields;
        });
        api("wallet/auth/idCardPicSubmit", c -> {
            // an ID card's front is its national-emblem side, its back the portrait side
            JsonObject emblem = photoText(c.s("frontBase64"));
            JsonObject portrait = photoText(c.s("backBase64"));
            String period = c.s("period") == null ? "" : c.s("period");
            if (emblem == null || portrait == null || !String.valueOf(c.s("idCardNumber")).equals(s(portrait, "idCardNumber"))
                    || !period.equals(s(emblem, "period"))) {
                return o("orderStatus", "FAIL", "tipsMessage", "身份证照片与识别信息不符");
            }
            if (!c.s("idCardNumber").equalsIgnoreCase(s(c.w, "idCardNo"))) {
                return o("orderStatus", "FAIL", "tipsMessage", "身份证号与钱包实名信息不符");
            }
            if (period.substring(period.lastIndexOf('-') + 1).replace(".", "").compareTo(WalletState.now().substring(0, 10).replace("-", "")) < 0) {
                return o("orderStatus", "FAIL", "tipsMessage", "身份证已过期");
            }
            c.w.addProperty("idCardPic", true);
            c.w.addProperty("idCardValidity", period);
            return o("orderStatus", "SUCCESS", "tipsMessage", "");
        });

        api("wallet/realNameInfo", c -> o("walletId", c.walletId, "merchantId", s(c.w, "merchantId"), "deviceNo", c.s("deviceNo"),
                "nameDesc", WalletState.maskName(s(c.w, "name")), "idCardNoDesc", WalletState.mask(s(c.w, "idCardNo"), 3, 4),
                "idCardType", s(c.w, "idCardNo") == null ? "" : "身份证", "idCardPicStatus", c.w.get("idCardPic").getAsBoolean() ? "已上传" : "未上传",
                "idCardValidity", s(c.w, "idCardValidity"),
                "isRoot", c.s("isRoot"), "version", c.s("version")));
        api("wallet/query", c -> walletInfo(c.w));
        // the server's additions to the SDK's own root and hook lists: none unless the state's "riskConfig" names some
        api("wallet/root/checkConfig", c -> WalletState.state.has("riskConfig") ? WalletState.state.getAsJsonObject("riskConfig").deepCopy()
                : o("suspiciousKeywords", new JsonArray(), "frameworks", new JsonArray(), "paths", new JsonArray()));
        // the tracker uploads up to 50 points at a time, unless the state's "trackConfig" says otherwise
        api("wallet/track/config", c -> WalletState.state.has("trackConfig") ? WalletState.state.getAsJsonObject("trackConfig").deepCopy()
                : o("uploadStatus", "YES", "uploadSize", 50));
        api("wallet/track/report", c -> {
            JsonElement logs = c.b.get("logs");
            if (logs != null && logs.isJsonPrimitive()) {
                logs = JsonParser.parseString(logs.getAsString());
            }
            if (!WalletState.state.has("trackPoints")) {
                WalletState.state.add("trackPoints", new JsonArray());
            }
            if (logs != null && logs.isJsonArray()) {
                WalletState.state.getAsJsonArray("trackPoints").addAll(logs.getAsJsonArray());
            }
            return o();
        });
    }

    private static void api(String path, Api api) {
        StandInServer.on("POST", "/" + path, r -> answer(r, path, api));
    }

    private static Object answer(StandInServer.Request r, String path, Api api) {
        WalletCrypto.Incoming in;
        JsonObject b;
        try {
            in = WalletCrypto.open(r);
            b = in.text == null || in.text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(in.text).getAsJsonObject();
        } catch (Exception e) {
            throw new StandInServer.Fail(400, "报文解析失败");
        }
        JsonObject result;
        try {
            String walletId = b.has("walletId") ? s(b, "walletId") : r.header("walletId");
            String merchantId = b.has("merchantId") ? s(b, "merchantId") : r.header("merchantId");
            if (walletId == null || walletId.isEmpty()) {
                throw new No(null, "钱包不存在");
            }
            if (in.sign != null && signer(walletId, in) == null) {
                throw new No("EJ0000998", "证书失效", "errorCode", "EJ0000998");
            }
            JsonObject w = WalletState.wallet(merchantId, walletId);
            // the device's risk report (root and hook findings) that comes with each request
            if (!w.has("requests")) {
                w.add("requests", new JsonArray());
            }
            w.getAsJsonArray("requests").add(o("path", path, "isRoot", b.get("isRoot"), "rootDesc", b.get("rootDesc")));
            result = api.handle(new Call(b, w));
        } catch (No no) {
            result = no.result;
        }
        if (!result.has("status")) {
            result.addProperty("status", "SUCCESS");
        }
        try {
            return new StandInServer.Raw(WalletCrypto.close(in, result));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The wallet's active device whose key signed the request (kid names it; a device without an id has none). */
    private static JsonObject signer(String walletId, WalletCrypto.Incoming in) {
        for (JsonObject d : WalletState.rows("devices")) {
            if (walletId.equals(s(d, "walletId")) && d.get("active").getAsBoolean() && (in.kid == null || in.kid.equals(s(d, "deviceNo")))
                    && WalletCrypto.verify(s(d, "publicKey"), in.text, in.sign)) {
                return d;
            }
        }
        return null;
    }

    /**
     * A token the server does not accept answers with the token's status (INVALID) and the cause: the SDK takes a
     * validation whose status is none of its flow statuses as failed and calls back FAIL with that cause.
     */
    private static JsonObject validate(Call c) {
        JsonObject t;
        try {
            t = token(c);
        } catch (No no) {
            throw invalid(no.getMessage());
        }
        if ("SUCCESS".equals(s(t, "status"))) {
            throw invalid("订单已支付");
        }
        JsonObject r = o("businessType", s(t, "businessType"), "tokenStatus", "VALID", "requestId", s(t, "requestId"),
                "amount", t.get("amount").getAsLong(), "walletId", c.walletId, "hasPassword", s(c.w, "password") != null,
                "authItems", agreementItems(c.w), "wallet", walletInfo(c.w), "walletSafety", o("enableFaceScan", c.w.get("portrait"),
                        "switchFaceScan", c.w.get("faceScan"), "enableFreePassword", c.w.get("paycode"), "switchFreePassword", c.w.get("freePassword")));
        for (String[] payment : PAYMENTS) {
            if (payment[1].equals(s(t, "businessType"))) {
                r.add("cashierInfo", cashier(c.w, t));
            }
        }
        return r;
    }

    /** AGREEMENT_CONFIRM when the wallet has not agreed to every agreement of the server. */
    private static JsonArray agreementItems(JsonObject w) {
        JsonArray items = new JsonArray();
        for (JsonElement e : WalletState.state.getAsJsonArray("agreements")) {
            if (!w.getAsJsonArray("agreed").contains(e.getAsJsonObject().get("id")) && items.isEmpty()) {
                items.add("AGREEMENT_CONFIRM");
            }
        }
        return items;
    }

    private static No invalid(String cause) {
        No no = new No(null, cause, "tokenStatus", "INVALID");
        no.result.addProperty("status", "INVALID");
        return no;
    }

    private static JsonObject token(Call c) {
        JsonObject t = c.s("token") == null ? null : WalletState.table("tokens").getAsJsonObject(c.s("token"));
        if (t == null || !c.walletId.equals(s(t, "walletId"))) {
            throw new No(null, "令牌无效或已过期");
        }
        return t;
    }

    private static JsonObject walletInfo(JsonObject w) {
        return o("walletId", s(w, "walletId"), "balance", w.get("balance").getAsLong(), "nameDesc", WalletState.maskName(s(w, "name")),
                "idCardNoDesc", WalletState.mask(s(w, "idCardNo"), 3, 4), "mobileDesc", WalletState.mask(s(w, "mobile"), 3, 4));
    }

    private static JsonObject cashier(JsonObject w, JsonObject t) {
        return o("locationPerm", "false", "payAuthType", "PAY_PASSWORD", "paymentModel", "ALL", "fixedMode", "false",
                "paymentModeList", methods(w, t));
    }

    /** The wallet's payment methods: the balance (except for a top-up or a withdrawal, and in the card list) and the bound cards. */
    private static JsonArray methods(JsonObject w, JsonObject t) {
        JsonArray list = new JsonArray();
        if (t != null && !"RECHARGE".equals(s(t, "businessType")) && !"WITHHOLDING".equals(s(t, "businessType"))) {
            boolean enough = w.get("balance").getAsLong() >= t.get("amount").getAsLong();
            list.add(o("id", BALANCE, "bankCardType", "BALANCE", "bankName", "余额", "balance", w.get("balance").getAsLong(),
                    "usable", String.valueOf(enough), "usableMessage", enough ? "" : "余额不足", "needKaptcha", "false", "bankCardTypeDesc", "余额"));
        }
        int n = 0;
        for (JsonObject card : WalletState.rows("cards")) {
            if (s(w, "walletId").equals(s(card, "walletId")) && "SUCCESS".equals(s(card, "status"))) {
                list.add(o("id", s(card, "bindCardId"), "bankCardNumberDesc", WalletState.mask(s(card, "number"), 4, 4),
                        "bankCardType", s(card, "cardType"), "phoneNumber", WalletState.mask(s(card, "phone"), 3, 4),
                        "bankName", s(card, "bankName"), "bankCode", s(card, "bankCode"), "usable", "true",
                        "walletBindNumber", String.valueOf(++n), "needKaptcha", String.valueOf(smsCard(card)), "bankCardTypeDesc", WalletState.cardTypeDesc(s(card, "cardType"))));
            }
        }
        return list;
    }

    private static boolean smsCard(JsonObject card) {
        return card.has("needKaptcha") && card.get("needKaptcha").getAsBoolean();
    }

    /** A new certificate for the device that asked: the device keeps the private key, the server the public one. */
    private static JsonObject device(Call c) {
        String deviceNo = c.s("deviceNo") == null || c.s("deviceNo").isEmpty() ? WalletState.id("D") : c.s("deviceNo");
        String[] key = WalletCrypto.deviceKey();
        String cerToken = UUID.randomUUID().toString().replace("-", "");
        WalletState.table("devices").add(c.walletId + "/" + deviceNo, o("walletId", c.walletId, "deviceNo", deviceNo, "publicKey", key[1],
                "deviceDesc", c.s("deviceDesc"), "osVersion", c.s("osVersion"), "cerToken", cerToken, "active", true, "time", WalletState.now()));
        return o("deviceNo", deviceNo, "cerToken", cerToken, "pfx", key[0], "needIdCardImg", String.valueOf(!c.w.get("idCardPic").getAsBoolean()));
    }

    /** The holder's ID number and the SMS code sent to the holder's mobile. */
    private static void identity(Call c) {
        if (!WalletState.smsOk(c.walletId, c.s("kaptchaId"), c.s("captcha"))) {
            throw new No(null, "短信验证码错误", "authStatus", "FAIL");
        }
        if (s(c.w, "idCardNo") == null || !s(c.w, "idCardNo").equalsIgnoreCase(c.s("idCardNo"))) {
            throw new No("EJ0000410", "身份证号与钱包实名信息不符", "authStatus", "FAIL");
        }
    }

    private static String smsToHolder(Call c) {
        if (s(c.w, "mobile") == null) {
            throw new No(null, "钱包未登记手机号");
        }
        return WalletState.sms(c.walletId, s(c.w, "mobile"));
    }

    /** The new pay password of the request: six digits, neither all the same nor a run. */
    private static String newPassword(Call c) {
        String digits = WalletCrypto.password(c.s("payPassWord"), c.walletId);
        if (digits == null) {
            throw new No(null, "请输入6位数字支付密码", "safeStatus", "FAIL");
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < digits.length(); i++) {
            int step = digits.charAt(i) - digits.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        if (same || up || down) {
            throw new No(null, "支付密码不能是相同或连续的数字", "safeStatus", "FAIL");
        }
        return digits;
    }

    private static JsonObject setPassword(Call c, String digits) {
        c.w.addProperty("password", WalletCrypto.digest(c.walletId, digits));
        c.w.addProperty("passwordErrors", 0);
        return o("safeStatus", "SUCCESS", "errorCount", 0);
    }

    private static void checkPassword(Call c, String field) {
        if (s(c.w, "password") == null) {
            throw new No(null, "请先设置支付密码", "safeStatus", "FAIL");
        }
        int errors = c.w.get("passwordErrors").getAsInt();
        if (errors < WalletState.MAX_PASSWORD_ERRORS) {
            String digits = WalletCrypto.password(c.s(field), c.walletId);
            if (digits != null && WalletCrypto.digest(c.walletId, digits).equals(s(c.w, "password"))) {
                c.w.addProperty("passwordErrors", 0);
                return;
            }
            c.w.addProperty("passwordErrors", ++errors);
        }
        throw new No("EJ0000302", errors >= WalletState.MAX_PASSWORD_ERRORS ? "支付密码已锁定，请找回支付密码"
                : "支付密码错误，还可输入" + (WalletState.MAX_PASSWORD_ERRORS - errors) + "次", "errorCount", errors, "safeStatus", "FAIL");
    }

    /** The payment's own check: the pay password, or a face the wallet has enabled for paying. */
    private static void authorize(Call c, String authType) {
        if (authType == null || authType.isEmpty() || "PAY_PASSWORD".equals(authType) || "FORCE_PAY_PASSWORD".equals(authType)) {
            checkPassword(c, "payPassWord");
        } else if (!"FACE_SCAN".equals(authType) && !"FORCE_FACE_SCAN".equals(authType)) {
            throw new No(null, "不支持的验证方式");
        } else if (!c.w.get("faceScan").getAsBoolean() || c.s("facePhoto") == null || c.s("facePhoto").isEmpty()) {
            throw new No("EJ0000312", "人脸验证未通过");
        }
    }

    /** A face liveness session the wallet opened (getLivenessToken), used up by the request. */
    private static void liveness(Call c) {
        if (s(c.w, "liveness") == null) {
            throw new No("EJ0000312", "人脸验证未通过");
        }
        c.w.remove("liveness");
    }

    /** The fields a photo (Base64 JPEG/PNG) carries in a QR code, or null when none can be read. */
    private static JsonObject photoText(String base64) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
            JsonObject fields = new JsonObject();
            for (String line : text.split("\n")) {
                fields.addProperty(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
            }
            return fields;
        } catch (Exception unreadable) {
            return null;
        }
    }

    private static String onOff(JsonObject w, String flag) {
        return w.get(flag).getAsBoolean() ? "OPEN" : "CLOSE";
    }

    private static JsonObject bindSubmit(Call c) {
        String number = c.s("bankCardNumber") == null ? "" : c.s("bankCardNumber").replace(" ", "");
        String[] bank = WalletState.bank(number);
        if (bank == null || !number.matches("\\d{12,19}")) {
            throw new No("EJ0000501", "请输入正确银行卡号", "bindStatus", "FAIL");
        }
        if ("CREDIT_CARD".equals(bank[3]) && !(c.b.has("allowCredit") && c.b.get("allowCredit").getAsBoolean())) {
            throw new No(null, "暂不支持绑定信用卡", "bindStatus", "FAIL");
        }
        JsonObject pending = null;
        for (JsonObject card : WalletState.rows("cards")) {
            if (c.walletId.equals(s(card, "walletId")) && number.equals(s(card, "number"))) {
                if ("SUCCESS".equals(s(card, "status"))) {
                    throw new No("EJ0000518", "该银行卡已绑定", "bindStatus", "FAIL", "bindCardId", s(card, "bindCardId"),
                            "cardType", s(card, "cardType"), "bankName", s(card, "bankName"));
                }
                pending = "PROCESS".equals(s(card, "status")) ? card : pending;
            }
        }
        String phone = c.s("phoneNumber") != null ? c.s("phoneNumber") : s(c.w, "mobile");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new No(null, "请输入正确的银行预留手机号", "bindStatus", "FAIL");
        }
        if (pending == null) {
            String id = WalletState.id("C");
            pending = o("bindCardId", id, "walletId", c.walletId, "number", number, "bankCode", bank[1], "bankName", bank[2],
                    "cardType", bank[3], "status", "PROCESS");
            WalletState.table("cards").add(id, pending);
        }
        pending.addProperty("phone", phone);
        pending.addProperty("kaptchaId", WalletState.sms(c.walletId, phone));
        return o("bindStatus", "PROCESS", "kaptchaId", s(pending, "kaptchaId"), "bindCardId", s(pending, "bindCardId"),
                "cardType", bank[3], "bankName", bank[2], "needRedirect", "false", "cardTypeDesc", WalletState.cardTypeDesc(bank[3]));
    }

    /** A card of the wallet, in the given status when one is named. */
    private static JsonObject card(Call c, String bindCardId, String status) {
        JsonObject card = bindCardId == null ? null : WalletState.table("cards").getAsJsonObject(bindCardId);
        if (card == null || !c.walletId.equals(s(card, "walletId")) || (status != null && !status.equals(s(card, "status")))) {
            throw new No(null, "银行卡不存在", "bindStatus", "FAIL");
        }
        return card;
    }

    /** The bind result; a card still at its bank counts as in process, and a password retrieval gets its token. */
    private static JsonObject cardResult(Call c, JsonObject card) {
        String status = "REDIRECT".equals(s(card, "status")) ? "PROCESS" : "UNBIND".equals(s(card, "status")) ? "FAIL" : s(card, "status");
        return o("bindStatus", status, "bindCardId", s(card, "bindCardId"), "bankCardNumber", WalletState.mask(s(card, "number"), 4, 4),
                "bankName", s(card, "bankName"), "cardType", s(card, "cardType"), "cardTypeDesc", WalletState.cardTypeDesc(s(card, "cardType")),
                "name", WalletState.maskName(s(c.w, "name")), "walletId", c.walletId, "merchantId", s(c.w, "merchantId"),
                "token", FORGET_PASSWORD.equals(c.s("businessType")) && "SUCCESS".equals(status) ? resetToken(c) : "");
    }

    /** The token that lets the holder set a new pay password, once the ID number was checked (authSingleIdCardNo). */
    private static String resetToken(Call c) {
        if (!c.w.has("idVerified") || !c.w.get("idVerified").getAsBoolean()) {
            throw new No(null, "请先完成身份验证");
        }
        if (s(c.w, "resetToken") == null) {
            c.w.addProperty("resetToken", UUID.randomUUID().toString().replace("-", ""));
        }
        return s(c.w, "resetToken");
    }

    private static JsonObject pay(Call c, String businessType) {
        JsonObject t = token(c);
        if (!businessType.equals(s(t, "businessType"))) {
            throw new No(null, "令牌与业务不符");
        }
        if (!"INIT".equals(s(t, "status"))) {
            throw new No(null, "订单已提交，请勿重复支付");
        }
        String method = c.s("bindCardId");
        long amount = t.get("amount").getAsLong();
        JsonObject card = null;
        if (BALANCE.equals(method)) {
            if ("RECHARGE".equals(businessType)) {
                throw new No(null, "余额不能用于充值");
            }
            if (c.w.get("balance").getAsLong() < amount) {
                throw new No(null, "余额不足");
            }
        } else {
            card = card(c, method, "SUCCESS");
            if ("WITHHOLDING".equals(businessType) && c.w.get("balance").getAsLong() < amount) {
                throw new No(null, "余额不足");
            }
        }
        if ("KAPTCHA_AUTH".equals(c.s("payAuthType"))) {
            t.addProperty("bindCardId", method);
            t.addProperty("kaptchaId", WalletState.sms(c.walletId, card != null ? s(card, "phone") : s(c.w, "mobile")));
            return o("resultStatus", "NEED_KAPTCHA", "payAuthType", "KAPTCHA_AUTH", "errorCount", 0);
        }
        authorize(c, c.s("payAuthType"));
        return o("resultStatus", settle(c.w, t, method), "payAuthType", c.s("payAuthType"), "errorCount", 0);
    }

    /** Ends a payment with the state's payResult; a paid top-up adds to the balance, a paid withdrawal or balance payment takes from it. */
    private static String settle(JsonObject w, JsonObject t, String method) {
        String outcome = s(WalletState.state, "payResult");
        t.addProperty("status", outcome);
        t.addProperty("bindCardId", method);
        if ("SUCCESS".equals(outcome)) {
            long amount = t.get("amount").getAsLong();
            long balance = w.get("balance").getAsLong();
            w.addProperty("balance", "RECHARGE".equals(s(t, "businessType")) ? balance + amount
                    : BALANCE.equals(method) || "WITHHOLDING".equals(s(t, "businessType")) ? balance - amount : balance);
            t.addProperty("completeTime", WalletState.now());
        }
        return outcome;
    }
}
