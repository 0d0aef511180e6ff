package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the wallet's cashier: what each business offers, the SMS code, a wrong password, giving up. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayRulesTest {

    @After
    public void unpaidAgain() {
        WalletPayJobsTest.paid(false);
    }

    private static JsonObject wallet(String walletId) {
        return WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(walletId);
    }

    private static String pay(WalletFlow flow, String walletId, AuthType type, String amount) {
        String token = WalletEndpoints.issueToken(type.name(), walletId, amount);
        WalletPay.evoke(token, type, "r", flow);
        flow.see("¥ " + amount);
        return token;
    }

    @Test
    public void eachBusinessHasItsTitleAndItsWayOfPaying() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletCardJobsTest.card(walletId, "6217000000002020");
        synchronized (StandInServer.class) {
            wallet(walletId).addProperty("balance", 5000);
        }
        WalletPayJobsTest.paid(true);
        pay(flow, walletId, AuthType.TRANSFER, "12.50");
        flow.see("转账").see("付款方式").see("余额 (剩余 ¥50.00)").type(WalletFlow.PASSWORD);
        assertEquals("TRANSFER SUCCESS", flow.result());
        pay(flow, walletId, AuthType.WITHHOLDING, "12.50");
        flow.see("提现").see("收款银行卡").see("中国建设银行储蓄卡(2020)").type(WalletFlow.PASSWORD);
        assertEquals("WITHHOLDING SUCCESS", flow.result());
        String token = pay(flow, walletId, AuthType.REDPACKET, "12.50");
        flow.see("红包").see("余额 (剩余 ¥25.00)").tap("余额 (剩余 ¥25.00)");
        flow.tap("中国建设银行储蓄卡(2020)").see("中国建设银行储蓄卡(2020)").type(WalletFlow.PASSWORD);
        assertEquals("REDPACKET SUCCESS", flow.result());
        synchronized (StandInServer.class) {
            assertEquals("CT6217000000002020", WalletEndpoints.state().getAsJsonObject("tokens").getAsJsonObject(token).get("bindCardId").getAsString());
            assertEquals(2500, wallet(walletId).get("balance").getAsLong()); // the transfer and the withdrawal, not the card's red packet
        }
    }

    @Test
    public void aCardOfABankThatSendsCodesPaysWithTheSmsCode() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        synchronized (StandInServer.class) {
            WalletCardJobsTest.card(walletId, "6217000000003030").addProperty("needKaptcha", true);
        }
        String token = WalletEndpoints.issueToken("RECHARGE", walletId, "30.00");
        WalletPay.evoke(token, AuthType.RECHARGE, "r", flow);
        flow.see("中国建设银行储蓄卡(3030)").tap("下一步").see("验证码已发送至:139****9000");
        code(flow, "000000".equals(WalletEndpoints.lastSmsCode()) ? "111111" : "000000");
        assertEquals("RECHARGE FAIL 短信验证码错误", flow.result());

        WalletPay.evoke(token, AuthType.RECHARGE, "r", flow);
        flow.see("中国建设银行储蓄卡(3030)").tap("下一步").see("验证码已发送至:139****9000");
        code(flow, WalletEndpoints.lastSmsCode());
        assertEquals("RECHARGE PROCESS", flow.result());
    }

    @Test
    public void aWrongPasswordIsRetriedLeavingCancelsAndAForeignWebCashierIsRefused() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletCardJobsTest.card(walletId, "6217000000004040");
        pay(flow, walletId, AuthType.RECHARGE, "40.00");
        flow.see("1").type("111111").see("支付密码错误，还可输入4次").tap("重试");
        flow.screen.activity.findViewById(R.id.passwordEdit).performClick(); // the keyboard comes back with a tap on the field
        flow.settle().type(WalletFlow.PASSWORD);
        assertEquals("RECHARGE PROCESS", flow.result());

        pay(flow, walletId, AuthType.TRANSFER, "40.00");
        flow.screen.activity.onBackPressed();
        flow.see("是否放弃支付？").tap("放弃");
        assertEquals("TRANSFER CANCEL 用户取消", flow.result());

        WalletPay.setWallet(WalletFlow.MERCHANT, walletId);
        WalletPay.evoke("https://pay.example/cashier?token=" + WalletEndpoints.issueToken("APP_PAY", walletId, "40.00"), AuthType.WEB_PAY, "r", flow);
        flow.settle();
        assertEquals("WEB_PAY FAIL 支付链接无效", flow.result());
    }

    /** Types the SMS code on the cashier's keyboard (the field shows the digits typed, so the keys are looked up on the keyboard). */
    private static void code(WalletFlow flow, String digits) {
        View keyboard = flow.screen.activity.findViewById(R.id.keyboardView);
        for (char c : digits.toCharArray()) {
            View key = key(keyboard, String.valueOf(c));
            while (!key.isClickable()) {
                key = (View) key.getParent();
            }
            key.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(60); // the keys ignore repeats within 50 ms
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        flow.settle();
    }

    private static View key(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = key(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
