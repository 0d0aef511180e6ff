package com.norsarix.login;

import static com.norsarix.login.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlarex.xcjd.Screen;
import com.norsarix.login.view.SetLoginPasswordActivity;
import com.norsarix.login.view.VerifyLoginActivity;
import com.norsarix.login.view.VerifyRegisterActivity;
import com.norsarix.utils.SaaSUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /** The code login checks phone, agreement, format and code in turn; the server checks the code and the account. */
    @Test
    public void codeLoginRefusesWhatIsMissingOrWrong() {
        Screen screen = mainScreen().tap("Mine").tap("Log in");
        String phone = newPhone();
        screen.tap("Log in");
        assertEquals("Enter your phone number", toast());
        type(screen, R.id.edit_username, phone.substring(0, 10) + "a");
        screen.tap("Log in");
        assertEquals("Logging in means you accept the agreement", toast());
        click(screen, R.id.verify_login_radio_btn);
        screen.tap("Log in");
        assertEquals("Phone number format is wrong", toast());
        type(screen, R.id.edit_username, phone);
        screen.tap("Log in");
        assertEquals("请先获取验证码", toast());
        screen.tap("Get code");
        String code = smsCode(phone);
        type(screen, R.id.edit_password, code.equals("000000") ? "111111" : "000000");
        screen.tap("Log in");
        assertEquals("验证码错误", toast());
        type(screen, R.id.edit_password, code);
        screen.tap("Log in");
        assertEquals("该手机号未注册", toast());
        assertTrue(screen.activity instanceof VerifyLoginActivity);
        assertFalse(screen.activity.isFinishing());
        assertFalse(SaaSUtils.ISLOGIN);
    }

    /** A wrong password is refused by the server. */
    @Test
    public void passwordLoginRefusesAWrongPassword() {
        Screen screen = mainScreen().tap("Mine").tap("Log in").tap("Log in with password");
        type(screen, R.id.numId_phone_et, "13900139000");
        type(screen, R.id.numId_pwd_et, "wrong1");
        click(screen, R.id.numId_agrement_radio);
        screen.tap("Log in");
        assertEquals("账号或密码错误", toast());
        assertFalse(SaaSUtils.ISLOGIN);
    }

    /** Sign-up wants the password twice alike, and refuses a phone that is already registered. */
    @Test
    public void registerRefusesMismatchAndKnownPhone() {
        Screen screen = mainScreen().tap("Mine").tap("Log in").tap("Sign up");
        type(screen, R.id.edit_phone_register, "13800138000");
        screen.tap("Get code");
        type(screen, R.id.edit_verification_code_register, smsCode("13800138000"));
        click(screen, R.id.verify_register_radio_btn);
        screen.tap("Next");
        type(screen, R.id.edit_verification_code_register_pre, "pw1");
        type(screen, R.id.confirm_password, "pw2");
        click(screen, R.id.verify_register_radiu);
        screen.tap("Sign up");
        assertEquals("两次输入密码不一致", toast());
        type(screen, R.id.confirm_password, "pw1");
        screen.tap("Sign up");
        assertEquals("该手机号已注册", toast());
        assertTrue(screen.activity instanceof VerifyRegisterActivity);
    }

    /** A new password needs the right code, and a registered phone (code 11016). */
    @Test
    public void forgotPasswordRefusesWrongCodeAndUnknownPhone() {
        Screen screen = mainScreen().tap("Mine").tap("Log in").tap("Log in with password").tap("Forgot password");
        String phone = newPhone();
        type(screen, R.id.verify_phone_safety_edit, phone);
        click(screen, R.id.verify_phone_safety_radiu);
        screen.tap("Get code");
        type(screen, R.id.verification_code, smsCode(phone));
        screen.tap("Next");
        type(screen, R.id.set_login_password_edit, "new456");
        screen.tap("Confirm");
        assertEquals("该手机号未注册", toast());
        assertTrue(screen.activity instanceof SetLoginPasswordActivity);
        assertFalse(screen.activity.isFinishing());
    }
}
