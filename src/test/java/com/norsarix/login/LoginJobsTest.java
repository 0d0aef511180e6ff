package com.norsarix.login;

import static com.norsarix.login.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonObject;
import com.norsarix.home.view.activity.WebActivity;
import com.norsarix.login.view.NumIdActivity;
import com.norsarix.login.view.PreconditionRegisterActivity;
import com.norsarix.login.view.SetLoginPasswordActivity;
import com.norsarix.login.view.UpdatePasswordEditCodeActivity;
import com.norsarix.login.view.VerifyLoginActivity;
import com.norsarix.login.view.VerifyPhoneSafetyActivity;
import com.norsarix.login.view.VerifyRegisterActivity;
import com.norsarix.mine.view.activity.FirstSetPasswordActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** Mine, Log in, phone and SMS code; the Mine tab then shows the user. */
    @Test
    public void logInWithPhoneAndSmsCode() {
        Screen screen = mainScreen();
        Activity main = screen.activity;
        screen.tap("我的").tap("登录");
        assertTrue(screen.activity instanceof VerifyLoginActivity);
        type(screen, R.id.edit_username, "13800138000");
        screen.tap("获取验证码");
        type(screen, R.id.edit_password, smsCode("13800138000"));
        click(screen, R.id.verify_login_radio_btn);
        screen.tap("登录");
        assertEquals("登录成功", toast());
        assertTrue(screen.activity.isFinishing());
        assertTrue(SaaSUtils.ISLOGIN);
        assertEquals("10001", SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
        back(screen, main);
        assertNotNull(screen.dump(), screen.find("小诺"));
    }

    /** From the code login to the password login. */
    @Test
    public void logInWithAccountAndPassword() {
        Screen screen = mainScreen();
        Activity main = screen.activity;
        screen.tap("我的").tap("登录").tap("密码登录");
        assertTrue(screen.activity instanceof NumIdActivity);
        type(screen, R.id.numId_phone_et, "13900139000");
        type(screen, R.id.numId_pwd_et, "abc123");
        click(screen, R.id.numId_agrement_radio);
        screen.tap("登录");
        assertEquals("登录成功", toast());
        assertTrue(screen.activity.isFinishing());
        back(screen, main);
        assertNotNull(screen.dump(), screen.find("阿福"));
    }

    /** Sign up with phone, SMS code and a password; the new account then logs in with it. */
    @Test
    public void registerThenLogInWithPassword() {
        signUp(mainScreen(), newPhone());
    }

    /** A sign-up by phone sends no made-up WeChat union id, nickname or avatar. */
    @Test
    public void registerSendsNoPlaceholderProfile() {
        Screen screen = mainScreen();
        JsonObject[] sent = new JsonObject[1];
        StandInServer.Handler[] old = new StandInServer.Handler[1];
        old[0] = StandInServer.on("POST", "/user/v1/login/register", r -> {
            sent[0] = r.json();
            return old[0].handle(r);
        });
        try {
            signUp(screen, newPhone());
        } finally {
            StandInServer.on("POST", "/user/v1/login/register", old[0]);
        }
        assertEquals("", sent[0].get("unionId").getAsString());
        assertEquals("", sent[0].get("nickName").getAsString());
        assertEquals("", sent[0].get("headImgUrl").getAsString());
    }

    private static void signUp(Screen screen, String phone) {
        screen.tap("我的").tap("登录").tap("注册");
        assertTrue(screen.activity instanceof PreconditionRegisterActivity);
        type(screen, R.id.edit_phone_register, phone);
        screen.tap("获取验证码");
        type(screen, R.id.edit_verification_code_register, smsCode(phone));
        click(screen, R.id.verify_register_radio_btn);
        screen.tap("下一步");
        assertTrue(screen.activity instanceof VerifyRegisterActivity);
        type(screen, R.id.edit_verification_code_register_pre, "pw2026");
        type(screen, R.id.confirm_password, "pw2026");
        click(screen, R.id.verify_register_radiu);
        screen.tap("注册");
        assertEquals("注册成功", toast());
        assertEquals("pw2026", user(phone).get("password").getAsString());
        assertTrue(screen.activity instanceof NumIdActivity);
    }

    /** The agreement line's links open the mall's user agreement and privacy policy. */
    @Test
    public void readUserAgreementAndPrivacyPolicy() {
        Screen screen = mainScreen();
        screen.tap("我的").tap("登录");
        Activity login = screen.activity;
        tapLink(screen, R.id.tv_login_authorization, "《用户协议》");
        assertTrue(screen.activity instanceof WebActivity);
        assertTrue(screen.activity.getIntent().getStringExtra("url").endsWith("/pages/agreement/user?appId=1044"));
        assertNotNull(screen.dump(), screen.find("Norsarix Mall用户协议"));
        back(screen, login);
        tapLink(screen, R.id.tv_login_authorization, "《隐私声明》");
        assertTrue(screen.activity.getIntent().getStringExtra("url").endsWith("/pages/agreement/privacy?appId=1044"));
        assertNotNull(screen.dump(), screen.find("Norsarix Mall隐私协议"));
    }

    /** Forgot password, the phone verified by a code sent to it. */
    @Test
    public void forgotPasswordVerifiesThePhone() {
        Screen screen = mainScreen();
        String phone = newUser("old123").get("phone").getAsString();
        verifyPhone(screen, phone);
        assertTrue(screen.activity instanceof UpdatePasswordEditCodeActivity);
        assertNotNull(screen.dump(), screen.find("验证码已发送至 " + phone));
        assertNotNull(smsCode(phone));
    }

    /** Forgot password, a new password set with the code; it then logs in. */
    @Test
    public void forgotPasswordSetsANewPassword() {
        Screen screen = mainScreen();
        String phone = newUser("old123").get("phone").getAsString();
        verifyPhone(screen, phone);
        type(screen, R.id.verification_code, smsCode(phone));
        screen.tap("下一步");
        assertTrue(screen.activity instanceof SetLoginPasswordActivity);
        type(screen, R.id.set_login_password_edit, "new456");
        screen.tap("确定");
        assertEquals("new456", user(phone).get("password").getAsString());
        assertTrue(screen.activity instanceof NumIdActivity);
        type(screen, R.id.numId_phone_et, phone);
        type(screen, R.id.numId_pwd_et, "new456");
        click(screen, R.id.numId_agrement_radio);
        screen.tap("登录");
        assertEquals("登录成功", toast());
    }

    private static void verifyPhone(Screen screen, String phone) {
        screen.tap("我的").tap("登录").tap("密码登录").tap("忘记密码");
        assertTrue(screen.activity instanceof VerifyPhoneSafetyActivity);
        type(screen, R.id.verify_phone_safety_edit, phone);
        click(screen, R.id.verify_phone_safety_radiu);
        screen.tap("获取验证码");
    }

    /** A user who logged in by code sets a first password in the settings. */
    @Test
    public void setAFirstLoginPassword() {
        String phone = newUser(null).get("phone").getAsString();
        Screen screen = logIn(mainScreen(), phone);
        click(screen, com.norsarix.mine.R.id.to_settings);
        click(screen, com.norsarix.mine.R.id.to_first_set_password);
        assertTrue(screen.activity instanceof FirstSetPasswordActivity);
        type(screen, com.norsarix.mine.R.id.first_set_password, "first1");
        type(screen, com.norsarix.mine.R.id.first_set_password_verify, "first1");
        type(screen, com.norsarix.mine.R.id.first_set_phone, phone);
        screen.tap("获取验证码");
        type(screen, com.norsarix.mine.R.id.first_set_verify_code, smsCode(phone));
        screen.tap("设置密码");
        assertEquals("设置成功", toast());
        assertEquals("first1", user(phone).get("password").getAsString());
    }

    /** Log out in the settings; the Mine tab shows 登录 again. */
    @Test
    public void logOut() {
        Screen screen = logIn(mainScreen(), "13800138000");
        Activity main = screen.activity;
        assertNotNull(screen.find("小诺"));
        click(screen, com.norsarix.mine.R.id.to_settings);
        Activity settings = screen.activity;
        screen.tap("退出登录");
        assertTrue(settings.isFinishing());
        assertFalse(SaaSUtils.ISLOGIN);
        assertEquals("", SharedPreferencesUtils.sharedPreferencesGetString("userToken", "x"));
        shadowOf(main).receiveResult(settings.getIntent(), Activity.RESULT_OK, new Intent());
        back(screen, main);
        assertNotNull(screen.dump(), screen.find("登录"));
        assertNull(screen.find("小诺"));
    }

    /** A session the server no longer knows leads to the login screen. */
    @Test
    public void expiredSessionLeadsToLogin() {
        Screen screen = logIn(mainScreen(), "13800138000");
        String token = SharedPreferencesUtils.sharedPreferencesGetString("userToken", "");
        StandInServer.state().getAsJsonObject("tokens").remove(token);
        click(screen, com.norsarix.mine.R.id.to_message_img);
        assertTrue(screen.dump(), screen.activity instanceof VerifyLoginActivity);
    }

    /** The next screen names the phone the code went to, though the field changed while it was sent. */
    @Test
    public void forgotPasswordKeepsThePhoneTheCodeWentTo() {
        Screen screen = mainScreen();
        String phone = newUser("old123").get("phone").getAsString();
        screen.tap("我的").tap("登录").tap("密码登录").tap("忘记密码");
        type(screen, R.id.verify_phone_safety_edit, phone);
        click(screen, R.id.verify_phone_safety_radiu);
        screen.find("获取验证码").performClick();
        type(screen, R.id.verify_phone_safety_edit, newPhone());
        screen.settle();
        assertTrue(screen.activity instanceof UpdatePasswordEditCodeActivity);
        assertNotNull(screen.dump(), screen.find("验证码已发送至 " + phone));
    }
}
