// Part of the stand-in server (see StandInServer): the wallet server's state, kept in memory apart from the
// mall's seed state: wallets, devices (certificates), client tokens, bank cards, SMS codes, agreements, tracking
// points, and "payResult", the outcome a payment gets (PROCESS, i.e. unpaid, unless a test sets SUCCESS).
// Amounts are kept in fen (hundredths), as the SDK reads them.
package com.fenlarex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

final class WalletState {
    /** Card BINs the server knows: prefix, bank code, bank name, card type. */
    static final String[][] BANKS = {
            {"622202", "ICBC", "中国工商银行", "DEBIT_CARD"},
            {"625330", "ICBC", "中国工商银行", "CREDIT_CARD"},
            {"621700", "CCB", "中国建设银行", "DEBIT_CARD"},
            {"622848", "ABC", "中国农业银行", "DEBIT_CARD"},
            {"621661", "BOC", "中国银行", "DEBIT_CARD"},
            {"622588", "CMB", "招商银行", "DEBIT_CARD"},
            {"622575", "CMB", "招商银行", "CREDIT_CARD"},
    };
    static final int MAX_PASSWORD_ERRORS = 5;

    static JsonObject state;

    private WalletState() {
    }

    static void reset() {
        state = new JsonObject();
        state.addProperty("payResult", "PROCESS");
        JsonArray agreements = new JsonArray();
        agreements.add(o("id", "WA001", "title", "《钱包服务协议》", "tips", "请阅读并同意《钱包服务协议》", "readTheWhole", "N"));
        state.add("agreements", agreements);
    }

    static JsonObject table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonObject());
        }
        return state.getAsJsonObject(name);
    }

    static List<JsonObject> rows(String name) {
        List<JsonObject> rows = new ArrayList<>();
        table(name).entrySet().forEach(e -> rows.add(e.getValue().getAsJsonObject()));
        return rows;
    }

    /** The wallet; the mall opened it, so the first request that names it registers it here. */
    static JsonObject wallet(String merchantId, String walletId) {
        JsonObject wallets = table("wallets");
        if (!wallets.has(walletId)) {
            // idCardPic: the mall's real-name check (face and ID card) comes before a wallet is opened
            wallets.add(walletId, o("merchantId", merchantId, "walletId", walletId, "balance", 0, "password", null,
                    "passwordErrors", 0, "name", null, "idCardNo", null, "mobile", null, "idCardPic", true, "portrait", false,
                    "faceScan", false, "freePassword", false, "paycode", false, "agreed", new JsonArray()));
        }
        return wallets.getAsJsonObject(walletId);
    }

    /** Sends (records) a 6-digit code to the mobile and answers its id. */
    static String sms(String walletId, String mobile) {
        String id = "K" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        table("sms").add(id, o("walletId", walletId, "mobile", mobile, "code", code, "used", false, "time", now()));
        state.addProperty("lastSms", code);
        return id;
    }

    /** Checks and uses up a code sent under the id to the wallet. */
    static boolean smsOk(String walletId, String kaptchaId, String code) {
        JsonObject sms = kaptchaId == null ? null : table("sms").getAsJsonObject(kaptchaId);
        if (sms == null || sms.get("used").getAsBoolean() || !s(sms, "walletId").equals(walletId) || !s(sms, "code").equals(code)) {
            return false;
        }
        sms.addProperty("used", true);
        return true;
    }

    static String[] bank(String cardNumber) {
        for (String[] bank : BANKS) {
            if (cardNumber != null && cardNumber.startsWith(bank[0])) {
                return bank;
            }
        }
        return null;
    }

    static String cardTypeDesc(String cardType) {
        return "CREDIT_CARD".equals(cardType) ? "信用卡" : "储蓄卡";
    }

    static long fen(String yuan) {
        return yuan == null || yuan.isEmpty() ? 0 : new BigDecimal(yuan).movePointRight(2).longValueExact();
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    static String mask(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) {
            return s == null ? "" : s;
        }
        return s.substring(0, head) + "*".repeat(s.length() - head - tail) + s.substring(s.length() - tail);
    }

    static String maskName(String name) {
        return name == null || name.isEmpty() ? "" : "*".repeat(name.length() - 1) + name.substring(name.length() - 1);
    }

    static String id(String prefix) {
        JsonObject seq = table("seq");
        long n = seq.has(prefix) ? seq.get(prefix).getAsLong() + 1 : 1;
        seq.addProperty(prefix, n);
        return prefix + String.format("%08d", n);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** The server's times are China's (GMT+08), as the SDK reads them. */
    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return format.format(new Date(millis));
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }
}
