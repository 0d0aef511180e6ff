// Part of the stand-in server (see StandInServer): SMS codes, sign-in, registration, passwords, the phone
// number, account cancellation, and the IM/push registrations made after sign-in.
package com.fenlarex.standin;

import static com.fenlarex.standin.Mall.*;

import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

final class LoginEndpoints {
    /** Login modes the app sends: by password (NumIdActivity) and by SMS code (VerifyLoginActivity). */
    static final int MODE_PASSWORD = 1;
    static final int MODE_SMS = 3;

    private LoginEndpoints() {
    }

    static void register() {
        StandInServer.on("POST", "/user/v1/captcha/send", LoginEndpoints::sendCode);
        StandInServer.on("POST", "/user/v1/login/login", LoginEndpoints::login);
        StandInServer.on("POST", "/user/v1/login/register", LoginEndpoints::signUp);
        StandInServer.on("POST", "/user/v1/login/forgotPassword", LoginEndpoints::forgotPassword);
        StandInServer.on("POST", "/user/v1/phone/update", LoginEndpoints::updatePhone);
        StandInServer.on("POST", "/user/v1/login/off", r -> {
            JsonObject u = user(r);
            JsonObject b = r.json();
            u.addProperty("logoffStatus", 1);
            u.add("logoff", o("reason", s(b, "reason"), "img1", s(b, "img1"), "img2", s(b, "img2"), "time", now()));
            return null;
        });
        StandInServer.on("GET", "/message/v1/tim/usersig", r -> {
            user(r);
            if (r.q("userId") == null) {
                throw new StandInServer.Fail(400, "userId为空");
            }
            JsonObject sigs = table("userSigs");
            if (!sigs.has(r.q("userId"))) {
                sigs.addProperty(r.q("userId"), token());
            }
            return o("sign", sigs.get(r.q("userId")));
        });
        StandInServer.on("POST", "/message/v1/push/register", r -> {
            JsonObject u = user(r);
            JsonObject b = r.json();
            u.add("push", o("registerId", s(b, "registerId"), "registerType", i(b, "registerType")));
            return null;
        });
    }

    /** Stores a new code for the mobile and answers its id; the code is kept in the state ("sms") and printed on the console. */
    static Object sendCode(StandInServer.Request r) {
        JsonObject b = r.json();
        String mobile = s(b, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new StandInServer.Fail(400, "手机号格式不正确");
        }
        String smsId = token();
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        table("sms").add(smsId, o("mobile", mobile, "code", code, "templateId", i(b, "templateId"), "used", false));
        System.out.println("[stand-in SMS] code for " + mobile + ": " + code);
        return smsId;
    }

    /** Checks a code against the one sent to the mobile under smsId, and uses it up. */
    static void checkCode(String smsId, String mobile, String code) {
        JsonObject sms = table("sms");
        JsonObject sent = smsId == null || !sms.has(smsId) ? null : sms.getAsJsonObject(smsId);
        if (sent == null || sent.get("used").getAsBoolean() || !same(sent, "mobile", mobile) || !same(sent, "code", code)) {
            throw new StandInServer.Fail(11001, "验证码错误");
        }
        sent.addProperty("used", true);
    }

    static JsonObject byPhone(String phone) {
        return find(list("users"), "phone", phone);
    }

    static Object login(StandInServer.Request r) {
        JsonObject b = r.json();
        String name = s(b, "userName");
        String pass = s(b, "passWord");
        JsonObject u = byPhone(name);
        int mode = i(b, "loginMode");
        if (mode == MODE_SMS) {
            checkCode(s(b, "smsId"), name, pass);
            if (u == null) {
                throw new StandInServer.Fail(11002, "该手机号未注册");
            }
        } else if (mode == MODE_PASSWORD) {
            if (u == null) {
                u = find(list("users"), "id", name);
            }
            if (u == null || !has(u, "password") || !same(u, "password", pass)) {
                throw new StandInServer.Fail(11004, "账号或密码错误");
            }
        } else {
            throw new StandInServer.Fail(400, "不支持的登录方式");
        }
        String token = token();
        table("tokens").addProperty(token, l(u, "id"));
        return o("userId", l(u, "id"), "token", token, "thirdToken", "third-" + token);
    }

    static Object signUp(StandInServer.Request r) {
        JsonObject b = r.json();
        String phone = s(b, "phone");
        if (byPhone(phone) != null) {
            throw new StandInServer.Fail(11003, "该手机号已注册");
        }
        checkCode(s(b, "smsId"), phone, s(b, "phoneCode"));
        if (!has(b, "pwd")) {
            throw new StandInServer.Fail(400, "请输入密码");
        }
        long id = nextId("user", 10002);
        list("users").add(o("id", id, "phone", phone, "password", s(b, "pwd"), "nickName", "用户" + phone.substring(7),
                "userName", phone, "headPic", "", "sex", 0, "personalNote", "", "levelPic", "", "groupV", "0",
                "realNameStatus", 0, "digitCard", null, "logoffStatus", 0, "inviteId", s(b, "inviteId"), "createTime", now()));
        return null;
    }

    static Object forgotPassword(StandInServer.Request r) {
        JsonObject b = r.json();
        JsonObject u = byPhone(s(b, "phone"));
        if (u == null) {
            throw new StandInServer.Fail(11016, "该手机号未注册");
        }
        checkCode(s(b, "smsId"), s(b, "phone"), s(b, "smsCode"));
        if (!has(b, "passWord")) {
            throw new StandInServer.Fail(400, "请输入密码");
        }
        u.addProperty("password", s(b, "passWord"));
        return null;
    }

    /** phoneCode/smsId were sent to the new phone, phoneCode2/smsId2 to the current one. */
    static Object updatePhone(StandInServer.Request r) {
        JsonObject u = user(r);
        JsonObject b = r.json();
        String phone = s(b, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new StandInServer.Fail(400, "手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            throw new StandInServer.Fail(11003, "该手机号已注册");
        }
        if (has(u, "password") && !same(u, "password", s(b, "pwd"))) {
            throw new StandInServer.Fail(11004, "密码错误");
        }
        checkCode(s(b, "smsId2"), s(u, "phone"), s(b, "phoneCode2"));
        checkCode(s(b, "smsId"), phone, s(b, "phoneCode"));
        u.addProperty("phone", phone);
        return null;
    }
}
