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

/** The pay password: changing it after the old one, retrieving a forgotten one (sdk jobs 5, 6). */
@RunWith(RobolectricTestRunner.class)
public class WalletPasswordJobsTest {

    @Test
    public void changesThePayPasswordAfterTheOldOne() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        String before = password(walletId);
        WalletSettingsJobsTest.settings(flow, walletId).tap("Change payment password");
        flow.see("Identity authentication").type(WalletFlow.PASSWORD);
        flow.see("Set a new payment password").type("246813").see("Enter the new password again").type("246813");

        flow.see("Done successfully");
        assertNotEquals(before, password(walletId));
    }

    @Test
    public void retrievesAForgottenPayPasswordWithTheIdAndACard() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        String before = password(walletId);
        WalletSettingsJobsTest.settings(flow, walletId).tap("Forgot payment password");
        flow.see("Reset payment password").fill(R.id.webox_edit_find_password, "110101199001011234").tap("Next");
        flow.fill(R.id.webox_edit_add_bank_card_number, "6222020000000001").see("中国工商银行").tap("Next");
        flow.see("Verify phone number").fill(R.id.webox_edit_authentication_msg, WalletEndpoints.lastSmsCode()).tap("Next");
        flow.see("You have added this card中国工商银行储蓄卡").tap("Next");
        flow.see("Set a new payment password").type("246813").see("Enter the new password again").type("246813");

        flow.see("Done successfully");
        assertNotEquals(before, password(walletId));
    }

    @Test
    public void refusesAWrongOldPasswordAWeakOneAndADifferentSecondEntry() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        String before = password(walletId);
        WalletSettingsJobsTest.settings(flow, walletId).tap("Change payment password");
        flow.see("Identity authentication").type("111111").see("支付密码错误，还可输入4次").tap("Retry").type(WalletFlow.PASSWORD);

        flow.see("Set a new payment password").type("123456").see("支付密码不能是相同或连续的数字").tap("OK");
        flow.type("246813").see("Enter the new password again").type("246814");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        flow.see("The passwords differ, please enter again");
        assertEquals(before, password(walletId));
    }

    /** The digest of the wallet's pay password the server keeps. */
    static String password(String walletId) {
        return WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(walletId).get("password").getAsString();
    }
}
