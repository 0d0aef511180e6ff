package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlarex.standin.WalletEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The pay password: changing it after the old one, retrieving a forgotten one. */
@RunWith(RobolectricTestRunner.class)
public class WalletPasswordJobsTest {

    @Test
    public void changesThePayPasswordAfterTheOldOne() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        String before = password(walletId);
        WalletSettingsJobsTest.settings(flow, walletId).tap("修改支付密码");
        flow.see("身份验证").type(WalletFlow.PASSWORD);
        flow.see("请设置新的支付密码").type("246813").see("请再次输入新的支付密码").type("246813");

        flow.see("操作成功");
        assertNotEquals(before, password(walletId));
    }

    @Test
    public void retrievesAForgottenPayPasswordWithTheIdAndACard() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        String before = password(walletId);
        WalletSettingsJobsTest.settings(flow, walletId).tap("忘记支付密码");
        flow.see("找回支付密码").fill(R.id.webox_edit_find_password, "110101199001011234").tap("下一步");
        flow.fill(R.id.webox_edit_add_bank_card_number, "6222020000000001").see("中国工商银行").tap("下一步");
        flow.see("验证手机号").fill(R.id.webox_edit_authentication_msg, WalletEndpoints.lastSmsCode()).tap("下一步");
        flow.see("您已成功添加中国工商银行储蓄卡").tap("下一步");
        flow.see("请设置新的支付密码").type("246813").see("请再次输入新的支付密码").type("246813");

        flow.see("操作成功");
        assertNotEquals(before, password(walletId));
    }

    @Test
    public void refusesAWrongOldPasswordAWeakOneAndADifferentSecondEntry() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        String before = password(walletId);
        WalletSettingsJobsTest.settings(flow, walletId).tap("修改支付密码");
        flow.see("身份验证").type("111111").see("支付密码错误，还可输入4次").tap("重试").type(WalletFlow.PASSWORD);

        flow.see("请设置新的支付密码").type("123456").see("支付密码不能是相同或连续的数字").tap("确定");
        flow.type("246813").see("请再次输入新的支付密码").type("246814");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        flow.see("两次输入密码不一致，请重新输入");
        assertEquals(before, password(walletId));
    }

    /** The digest of the wallet's pay password the server keeps. */
    static String password(String walletId) {
        return WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(walletId).get("password").getAsString();
    }
}
