package com.norsarix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.home.view.activity.WebActivity;
import com.norsarix.mine.view.activity.UserOrderActivity;
import com.norsarix.mine.view.activity.UserOrderDetailActivity;
import com.norsarix.shop.model.PayModel;
import com.norsarix.shop.presenter.PayPresenter;
import com.norsarix.shop.view.activity.ChoosePayActivity;
import com.norsarix.shop.view.activity.PaySuccessActivity;
import com.norsarix.utils.SaaSUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    private static void pay(Screen s, String channel) {
        Shopper.press(s, channel);
        Shopper.waitBeforePaying();
        s.tap("立即支付");
    }

    /** Bank card and quick pay: the bank answers unpaid; the quick-pay page opens and the order stays unpaid. */
    @Test
    public void payByCardAndQuickPay() {
        Screen s = Shopper.cartWith(4001, 1);
        Shopper.bindCard("6217001234567890");
        Shopper.toPay(s);
        Activity pay = s.activity;
        JsonObject order = Shopper.lastOrder();

        Shopper.payByCard(s, "中国建设银行", false, true);
        assertEquals("验证码错误", Shopper.toast());
        Shopper.payByCard(s, "中国建设银行", false, false);
        assertEquals("支付未完成，订单仍待付款", Shopper.toast());
        assertEquals("BANKCARD", Shopper.of("payments", "orderNo", order.get("orderNo").getAsString()).get("channel").getAsString());
        assertTrue(s.activity instanceof ChoosePayActivity);

        pay(s, "快捷支付");
        assertTrue(s.activity instanceof WebActivity);
        JsonObject payment = Shopper.of("payments", "orderNo", order.get("orderNo").getAsString());
        assertEquals("https://pay.example/fast?paymentId=" + payment.get("paymentId").getAsString(), s.activity.getIntent().getStringExtra("url"));
        s.activity.finish();
        Shopper.backTo(s, pay);
        s.tap("已完成支付");
        assertTrue(s.activity instanceof UserOrderDetailActivity);
        assertEquals(order.get("orderNo").getAsString(), s.activity.getIntent().getStringExtra("orderNo"));
        assertEquals(0, order.get("status").getAsInt());
        Shopper.closeDialogsOf(pay);
        s.close();
    }

    /** Alipay and WeChat: the Alipay app is asked through its link, WeChat through its mini program. */
    @Test
    public void payByAlipayAndWeChat() {
        Screen s = Shopper.cartWith(4003, 1);
        Activity main = s.activity;
        Shopper.toPay(s);
        Activity pay = s.activity;
        JsonObject order = Shopper.lastOrder();
        Shopper.press(s, "支付宝");
        Shopper.waitBeforePaying();
        Intent alipay = Shopper.started(() -> s.find("立即支付").performClick());
        assertEquals("alipays", alipay.getData().getScheme());
        Shopper.backTo(s, pay);
        s.tap("支付遇到问题");
        assertTrue(s.activity instanceof UserOrderDetailActivity);
        assertEquals(0, order.get("status").getAsInt());
        Shopper.closeDialogsOf(pay);

        Shopper.post("/goods/v1/cart/add", Shopper.line(4003, 1));
        s.activity = main;
        Shopper.toPay(s);
        pay = s.activity;
        SaaSUtils.IS_PAY = false;
        pay(s, "微信支付");
        assertTrue(pay.isFinishing());
        assertTrue(SaaSUtils.IS_PAY);
        assertEquals(Shopper.lastOrder().get("orderNo").getAsString(), SaaSUtils.ORDER_NO);
        assertEquals(0, Shopper.lastOrder().get("status").getAsInt());
        s.close();
    }

    /** Wallet: the server issues an APP_PAY token of the wallet for the amount and the app hands it to the wallet SDK. */
    @Test
    public void payByWallet() {
        Screen s = Shopper.cartWithAs("13900139000", 10002);
        Shopper.addAddress("阿福", "人民路 2 号", true);
        JsonObject open = new JsonObject();
        open.addProperty("profession", "1");
        Shopper.post("/user/v1/digit/card/create", open);
        Shopper.post("/goods/v1/cart/add", Shopper.line(4007, 1));
        Shopper.toPay(s);
        assertNotNull(s.find("单色云卡"));
        Shopper.waitBeforePaying();
        s.tap("立即支付");
        String walletId = StandInServer.state().getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonObject("digitCard").get("walletId").getAsString();
        JsonObject token = null;
        for (java.util.Map.Entry<String, JsonElement> t : WalletEndpoints.state().getAsJsonObject("tokens").entrySet()) {
            token = t.getValue().getAsJsonObject();
        }
        assertEquals("APP_PAY", token.get("businessType").getAsString());
        assertEquals(walletId, token.get("walletId").getAsString());
        s.close();
    }

    /** Paid: once the bank has paid the order (set by the test), the code confirms it and the success page shows. */
    @Test
    public void paidOrderShowsSuccess() {
        Screen s = Shopper.cartWith(4005, 2);
        Shopper.bindCard("6217001234567890");
        Shopper.toPay(s);
        Shopper.payByCard(s, "中国建设银行", true, false);
        assertTrue(s.activity instanceof PaySuccessActivity);
        assertNotNull(s.find("支付成功"));
        assertNotNull(s.find("158.00"));
        s.close();
    }

    /** 返回 on the payment screen asks first: 继续支付 stays, 确认离开 opens the order list. */
    @Test
    public void leavingAsksFirst() {
        Screen s = Shopper.payScreen(4003, 1);
        Activity pay = s.activity;
        s.tap("返回");
        s.tap("继续支付");
        assertTrue(s.activity instanceof ChoosePayActivity);
        s.tap("返回");
        s.find("确认离开").performClick();
        assertTrue(pay.isFinishing());
        assertEquals(UserOrderActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Shopper.closeDialogsOf(pay);
        s.close();
    }

    /** A card bound from the payment screen (form, SMS code, success page) is offered on return. */
    @Test
    public void bindCardWhilePaying() {
        Screen s = Shopper.payScreen(4003, 1);
        Activity pay = s.activity;
        Shopper.press(s, "添加银行卡");
        Shopper.type(s, com.norsarix.mine.R.id.bank_card_num, "6228 4800 0000 0018");
        Shopper.type(s, com.norsarix.mine.R.id.person_card_name, "小诺");
        Shopper.type(s, com.norsarix.mine.R.id.certificate_num, "110101199001011234");
        Shopper.type(s, com.norsarix.mine.R.id.phone_num, Shopper.PHONE);
        Shopper.click(s, com.norsarix.mine.R.id.bank_card_submit);
        Shopper.typeInDialog(s, Shopper.of("cards", "number", "6228480000000018").get("code").getAsString());
        assertNotNull(s.find("返回下单"));
        s.tap("返回下单");
        Shopper.backTo(s, pay);
        assertNotNull(s.find("(6228 **** **** 0018)"));
        assertEquals("SUCCESS", Shopper.of("cards", "number", "6228480000000018").get("status").getAsString());
        s.close();
    }

    /** The payment screen counts the order's pay window down; at zero it shows the order cancelled. */
    @Test
    public void payWindowRunsOut() throws InterruptedException {
        StandInServer.start();
        JsonObject mall = StandInServer.state().getAsJsonObject("mall");
        mall.addProperty("payWindowSeconds", 3);
        try {
            Screen s = Shopper.payScreen(4003, 1);
            Activity pay = s.activity;
            assertEquals("0", Shopper.text(s, R.id.pay_second));
            for (int i = 0; i < 50 && !pay.isFinishing(); i++) {
                Thread.sleep(100);
                s.settle();
            }
            s.settle();
            assertTrue(pay.isFinishing());
            assertEquals("com.norsarix.mine.view.activity.OrderCancelSuccessActivity", s.activity.getClass().getName());
            assertEquals(Shopper.lastOrder().get("orderNo").getAsString(), s.activity.getIntent().getStringExtra("orderNo"));
            s.close();
        } finally {
            mall.addProperty("payWindowSeconds", 1800);
        }
    }

    /** A pay window of over an hour shows all its minutes, not only those within the hour. */
    /** The pay and channel list requests of the pay screen's presenter: a failed one is shown. */
    @Test
    public void failedPayRequestIsShown() {
        Screen s = Shopper.payScreen(4003, 1);
        PayPresenter presenter = new PayPresenter(new PayModel(), (ChoosePayActivity) s.activity);
        String orderNo = Shopper.lastOrder().get("orderNo").getAsString();
        Screen.whileFailing("POST", "/payment/v1/pay", () -> {
            ShadowToast.reset();
            presenter.PayPresenter(1044, "ALIPAY", orderNo);
            s.settle();
            assertTrue(String.valueOf(Shopper.toast()), String.valueOf(Shopper.toast()).contains("500"));
        });
        Screen.whileFailing("GET", "/payment/v1/pay/channel", () -> {
            ShadowToast.reset();
            presenter.ChannelListPresenter(1044);
            s.settle();
            assertTrue(String.valueOf(Shopper.toast()), String.valueOf(Shopper.toast()).contains("500"));
        });
        s.close();
    }

    @Test
    public void payWindowOverAnHour() {
        StandInServer.start();
        JsonObject mall = StandInServer.state().getAsJsonObject("mall");
        mall.addProperty("payWindowSeconds", 3700);
        try {
            Screen s = Shopper.payScreen(4003, 1);
            assertEquals("61", Shopper.text(s, R.id.pay_second));
            s.close();
        } finally {
            mall.addProperty("payWindowSeconds", 1800);
        }
    }
}
