package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.wepay.features.webpay.WebPayActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsarix.mine.view.activity.OpenCardActivity;
import com.norsarix.mine.view.activity.TopUpSuccessActivity;
import com.norsarix.shop.view.activity.ChoosePayActivity;
import com.norsarix.shop.view.activity.PaySuccessActivity;
import com.norsarix.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/** Paying through the wallet's cashier: the app's top-up and order payment, password check, web pay. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayJobsTest {

    @After
    public void unpaidAgain() {
        paid(false);
    }

    /** The wallet server's answer to payments: paid, or (as it stands) unpaid. */
    static void paid(boolean paid) {
        synchronized (StandInServer.class) {
            WalletEndpoints.state().addProperty("payResult", paid ? "SUCCESS" : "PROCESS");
        }
    }

    /** A user signed in, whose wallet the app opened (OpenCardActivity) and who has bound a card; its last four digits. */
    static String walletOfTheApp(WalletFlow flow) {
        JsonObject user = flow.signIn();
        flow.open(new Intent(flow.screen.activity, OpenCardActivity.class)).tap("创建钱包");
        flow.see("我已阅读并同意").tap("我已阅读并同意");
        flow.see("请设置新的支付密码").type(WalletFlow.PASSWORD).see("请再次输入新的支付密码").type(WalletFlow.PASSWORD);
        flow.result();
        flow.results.clear();
        String last4 = String.format("%04d", user.get("id").getAsLong() % 10000);
        WalletCardJobsTest.card(user.getAsJsonObject("digitCard").get("walletId").getAsString(), "621700000000" + last4);
        return last4;
    }

    /** The app's buttons ignore taps within five seconds of the last one: a person waits that long. */
    static void patience() {
        try {
            java.lang.reflect.Field last = com.norsarix.utils.SaaSUtils.class.getDeclaredField("lastFiveClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            Thread.sleep(1000);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The latest toast, also in the app's own toast layout. */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(com.norsarix.utils.R.id.toast_tv);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A call to the mall's server as the signed-in user (its checkout's endpoints); the envelope's data. */
    static JsonObject mall(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("userToken", SharedPreferencesUtils.sharedPreferencesGetString("userToken", ""));
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void topUpTheDigitalCardThroughTheCashier() {
        WalletFlow flow = new WalletFlow();
        String last4 = walletOfTheApp(flow);
        flow.tap("我的");
        flow.screen.activity.findViewById(com.norsarix.mine.R.id.top_up_img).performClick();
        flow.settle().fill(com.norsarix.mine.R.id.edit_top_up, "100");
        patience();
        flow.tap("充值").see("¥ 100.00").see("中国建设银行储蓄卡(" + last4 + ")").type(WalletFlow.PASSWORD);
        assertEquals("RECHARGE PROCESS", flow.result());
        assertEquals("充值失败", toast());

        paid(true);
        patience();
        flow.tap("充值").see("¥ 100.00").type(WalletFlow.PASSWORD);
        assertEquals("RECHARGE SUCCESS", flow.result());
        assertTrue(flow.screen.activity instanceof TopUpSuccessActivity);
        flow.see("¥ 100");
        synchronized (StandInServer.class) {
            String walletId = com.norsarix.utils.SaaSUtils.WALLET_ID;
            assertEquals(10000, WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(walletId).get("balance").getAsLong());
        }
    }

    @Test
    public void payAnOrderWithTheWallet() {
        WalletFlow flow = new WalletFlow();
        String last4 = walletOfTheApp(flow);
        String orderToken = mall("/order/v1/user/order/confirm", "{\"type\":1,\"skuId\":4007,\"count\":1}").get("orderToken").getAsString();
        mall("/order/v1/user/order/submit", "{\"orderToken\":\"" + orderToken + "\",\"sourceType\":1,\"orderType\":2,"
                + "\"address\":{\"consignee\":\"王小福\",\"contactNumber\":\"13900139000\",\"area\":\"广东省深圳市\",\"fullAddress\":\"海景路 8 号\"},"
                + "\"merchantGoodsInfos\":[{\"goodsItems\":[{\"skuId\":4007,\"count\":1}]}]}");
        flow.tap("我的").tap("待付款").tap("立即支付");
        assertTrue(flow.screen.dump(), flow.screen.activity instanceof ChoosePayActivity);
        patience();
        flow.tap("立即支付").see("中国建设银行储蓄卡(" + last4 + ")");
        flow.type(WalletFlow.PASSWORD);
        assertEquals("APP_PAY PROCESS", flow.result());
        assertTrue(flow.screen.activity instanceof ChoosePayActivity);

        paid(true);
        patience();
        flow.tap("立即支付").type(WalletFlow.PASSWORD);
        assertEquals("APP_PAY SUCCESS", flow.result());
        assertTrue(flow.screen.activity instanceof PaySuccessActivity);
        flow.see("支付成功").see("39.0");
    }

    @Test
    public void confirmsThePasswordForTheMerchantAndRescindsTheSilentAgreement() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletPay.evoke(WalletEndpoints.issueToken("VALIDATE_PASSWORD", walletId, null), AuthType.VALIDATE_PASSWORD, "r1", flow);
        flow.settle().type(WalletFlow.PASSWORD);
        assertEquals("VALIDATE_PASSWORD SUCCESS", flow.result());

        String token = WalletEndpoints.issueToken("SILENCE_RESCIND", walletId, null);
        WalletPay.evoke(token, AuthType.SILENCE_RESCIND, "r2", flow);
        flow.settle().type(WalletFlow.PASSWORD);
        assertEquals("SILENCE_RESCIND SUCCESS", flow.result());
        synchronized (StandInServer.class) {
            assertEquals("SUCCESS", WalletEndpoints.state().getAsJsonObject("tokens").getAsJsonObject(token).get("status").getAsString());
        }
    }

    @Test
    public void paysOnTheWebCashierPage() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletCardJobsTest.card(walletId, "6217000000001818");
        String order = WalletEndpoints.issueToken("APP_PAY", walletId, "25.00");
        String url = System.getProperty("wbx.server") + "wallet/webpay/cashier?token=" + order;
        WalletPay.setWallet(WalletFlow.MERCHANT, walletId);
        WalletPay.evoke(url, AuthType.WEB_PAY, "r1", flow);
        flow.settle();
        WebView page = ((WebPayActivity) flow.screen.activity).webView;
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // the page, once the payer confirms the order there, hands it to the wallet's cashier
        Uri next = Uri.parse("webox://pay/confirm?token=" + order + "&businessCode=APP_PAY");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return next;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
        flow.see("¥ 25.00").see("中国建设银行储蓄卡(1818)").type(WalletFlow.PASSWORD);
        flow.result();
        assertEquals("[APP_PAY PROCESS, WEB_PAY PROCESS]", flow.results.toString());
    }
}
