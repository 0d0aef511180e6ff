package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Switch;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.wepay.features.WbxWebActivity;
import com.fenretix.sdk.wepay.features.bank.AddBankCardNoneCardNumberBottomPopupView;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/** The wallet's security settings (ACCESS_SAFETY), the holder's real-name information, a card bound on its bank's page. */
@RunWith(RobolectricTestRunner.class)
public class WalletSettingsJobsTest {

    static WalletFlow settings(WalletFlow flow, String walletId) {
        WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_SAFETY", walletId, null), AuthType.ACCESS_SAFETY, "r1", flow);
        return flow.see("安全设置");
    }

    @Test
    public void securitySettingsOpenWithThePortraitStatus() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        settings(flow, walletId);

        assertEquals("ACCESS_SAFETY SUCCESS", flow.result());
        flow.see("修改支付密码").see("忘记支付密码").see("数字证书");
    }

    @Test
    public void bindsACardWithoutItsNumberOnTheBanksPage() throws Exception {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_CARDlIST", walletId, null), AuthType.ACCESS_CARDlIST, "r1", flow);
        flow.see("添加银行卡").tap("添加银行卡").type(WalletFlow.PASSWORD);
        flow.see("中国建设银行").tap("中国建设银行").see("储蓄卡").tap("下一步");

        WbxWebActivity web = (WbxWebActivity) flow.screen.activity; // the bank's page: the holder signs there
        HttpURLConnection bank = (HttpURLConnection) new URL(web.getIntent().getStringExtra("URL")).openConnection();
        assertEquals(200, bank.getResponseCode());
        WebView view = web.findViewById(R.id.wv);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, AddBankCardNoneCardNumberBottomPopupView.CALLBACK_URL);
        flow.settle().see("完成").tap("完成");

        flow.see("添加银行卡");
        boolean bound = false;
        for (String id : WalletEndpoints.state().getAsJsonObject("cards").keySet()) {
            JsonObject card = WalletEndpoints.state().getAsJsonObject("cards").getAsJsonObject(id);
            bound |= walletId.equals(card.get("walletId").getAsString()) && "CCB".equals(card.get("bankCode").getAsString())
                    && "SUCCESS".equals(card.get("status").getAsString());
        }
        assertTrue(bound);
    }

    @Test
    public void switchesFollowTheWalletAndClosingOneReachesTheServer() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        JsonObject wallet = WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(walletId);
        synchronized (StandInServer.class) { // face pay and password-free paycode were turned on earlier
            wallet.addProperty("portrait", true);
            wallet.addProperty("faceScan", true);
            wallet.addProperty("paycode", true);
            wallet.addProperty("freePassword", true);
        }
        settings(flow, walletId).see("认证成功");
        Switch face = flow.screen.activity.findViewById(R.id.switch_face);
        Switch free = flow.screen.activity.findViewById(R.id.free_pwd_pay_switch);
        assertTrue(face.isChecked() && free.isChecked());

        free.setPressed(true); // a finger turns it off
        free.performClick();
        flow.settle();
        assertFalse(free.isChecked() || wallet.get("freePassword").getAsBoolean());
        assertTrue(face.isChecked() && wallet.get("faceScan").getAsBoolean());

        flow.tap("人像认证");
        assertEquals("人像认证已通过", WalletCertJobsTest.toast(flow));
    }

    @Test
    public void userInfoShowsTheHolderMasked() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        settings(flow, walletId).tap("个人信息");

        flow.see("实名认证中心").see("**福").see("110***********1234").see("身份证").see("已上传");
    }
}
