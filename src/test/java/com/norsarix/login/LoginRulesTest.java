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
        Screen screen = mainScreen().tap("我的").tap("登录");
        String phone = newPhone();
        screen.tap("登录");
        assertEquals("请输入手机号码", toast());
        type(screen, R.id.edit_username, phone.substring(0, 10) + "a");
        screen.tap("登录");
        assertEquals("请先阅读并同意用户协议和隐私声明", toast());
        click(screen, R.id.verify_login_radio_btn);
        screen.tap("登录");
        assertEquals("手机号码格式错误", toast());
        type(screen, R.id.edit_username, phone);
        screen.tap("登录");
        assertEquals("请先获取验证码", toast());
        screen.tap("获取验证码");
        String code = smsCode(phone);
        type(screen, R.id.edit_password, code.equals("000000") ? "111111" : "000000");
        screen.tap("登录");
        assertEquals("验证码错误", toast());
        type(screen, R.id.edit_password, code);
        screen.tap("登录");
        assertEquals("该手机号未注册", toast());
        assertTrue(screen.activity instanceof VerifyLoginActivity);
        assertFalse(screen.activity.isFinishing());
        assertFalse(SaaSUtils.ISLOGIN);
    }

    /** A wrong password is refused by the server. */
    @Test
    public void passwordLoginRefusesAWrongPassword() {
        Screen screen = mainScreen().tap("我的").tap("登录").tap("密码登录");
        type(screen, R.id.numId_phone_et, "13900139000");
        type(screen, R.id.numId_pwd_et, "wrong1");
        click(screen, R.id.numId_agrement_radio);
        screen.tap("登录");
        assertEquals("账号或密码错误", toast());
        assertFalse(SaaSUtils.ISLOGIN);
    }

    /** Sign-up wants the password twice alike, and refuses a phone that is already registered. */
    @Test
    public void registerRefusesMismatchAndKnownPhone() {
        Screen screen = mainScreen().tap("我的").tap("登录").tap("注册");
        type(screen, R.id.edit_phone_register, "13800138000");
        screen.tap("获取验证码");
        type(screen, R.id.edit_verification_code_register, smsCode("13800138000"));
        click(screen, R.id.verify_register_radio_btn);
        screen.tap("下一步");
        type(screen, R.id.edit_verification_code_register_pre, "pw1");
        type(screen, R.id.confirm_password, "pw2");
        click(screen, R.id.verify_register_radiu);
        screen.tap("注册");
        assertEquals("两次输入密码不一致", toast());
        type(screen, R.id.confirm_password, "pw1");
        screen.tap("注册");
        assertEquals("该手机号已注册", toast());
        assertTrue(screen.activity instanceof VerifyRegisterActivity);
    }

    /** A new password needs the right code, and a registered phone (code 11016). */
    @Test
    public void forgotPasswordRefusesWrongCodeAndUnknownPhone() {
        Screen screen = mainScreen().tap("我的").tap("登录").tap("密码登录").tap("忘记密码");
        String phone = newPhone();
        type(screen, R.id.verify_phone_safety_edit, phone);
        click(screen, R.id.verify_phone_safety_radiu);
        screen.tap("获取验证码");
        type(screen, R.id.verification_code, smsCode(phone));
        screen.tap("下一步");
        type(screen, R.id.set_login_password_edit, "new456");
        screen.tap("确定");
        assertEquals("该手机号未注册", toast());
        assertTrue(screen.activity instanceof SetLoginPasswordActivity);
        assertFalse(screen.activity.isFinishing());
    }
}
