package com.norsarix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.mine.view.activity.DigitalCardRechargeActivity;
import com.norsarix.mine.view.activity.OpenCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The digital wallet card on the Mine tab: balance, opening, its wallet screens, top-up and exchange. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** The manifest's providers install the wallet SDK before the application starts, as Android does; Robolectric does not. */
    @Before
    public void walletSdkInstalled() throws Exception {
        if (com.fenretix.sdk.wepay.kernel.installer.WbxInstaller.context == RuntimeEnvironment.getApplication()) {
            return;
        }
        android.content.pm.ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        java.util.Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (android.content.pm.ProviderInfo p : providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
    }

    /** A user whose wallet card is open, with this balance (in fen) on the wallet server. */
    private static JsonObject withCard(long balanceFen) {
        JsonObject u = Mine.newUser("{realNameStatus: 2, realName: '林晓', idCard: '350102199003034567'}");
        String walletId = "WT" + u.get("id").getAsString();
        u.add("digitCard", com.google.gson.JsonParser.parseString("{digitCardNo: '88010000" + u.get("id") + "', walletId: '" + walletId
                + "', merchantId: 'WM1044', secretKey: 'k', profession: 'A'}"));
        synchronized (StandInServer.class) {
            JsonObject state = WalletEndpoints.state();
            if (!state.has("wallets")) {
                state.add("wallets", new JsonObject());
            }
            state.getAsJsonObject("wallets").add(walletId, com.google.gson.JsonParser.parseString("{merchantId: 'WM1044', walletId: '" + walletId
                    + "', balance: " + balanceFen + ", passwordErrors: 0, idCardPic: true, agreed: []}"));
        }
        return u;
    }

    /** The wallet token the mall last asked the wallet server for. */
    private static JsonObject lastToken() {
        synchronized (StandInServer.class) {
            JsonObject last = null;
            for (java.util.Map.Entry<String, JsonElement> e : WalletEndpoints.state().getAsJsonObject("tokens").entrySet()) {
                last = e.getValue().getAsJsonObject();
            }
            return last;
        }
    }

    private static void assertWalletScreen(Intent started) {
        assertNotNull("no wallet screen started", started);
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().startsWith("com.fenretix."));
    }

    @Test
    public void walletCardAndBalanceOnTheMineTab() {
        JsonObject u = withCard(12345);
        Screen screen = Mine.loggedIn(u);
        assertEquals("No：88010000" + u.get("id"), Mine.text(screen, R.id.bank_card_no_text));
        assertEquals("123.45", Mine.text(screen, R.id.bank_card_price_text));
    }

    @Test
    public void openTheWalletCardAfterRealName() {
        JsonObject u = Mine.newUser("{realNameStatus: 2, realName: '林晓', idCard: '350102199003034567'}");
        Screen screen = Mine.click(Mine.loggedIn(u), R.id.apply_for_card_img);
        android.app.Activity main = screen.activity;
        assertNotNull(screen.find("立即开通数字卡"));
        screen.tap("确定");
        assertTrue(screen.activity instanceof OpenCardActivity);
        Mine.tapItem(screen, "职业");
        screen.tap("确定");
        assertEquals("各类专业，技术人员", Mine.text(screen, R.id.occupation_state));
        assertWalletScreen(Mine.started(() -> screen.find("创建钱包").performClick()));
        JsonObject card = u.getAsJsonObject("digitCard");
        assertEquals("A", card.get("profession").getAsString());
        synchronized (StandInServer.class) {
            JsonObject wallet = WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(card.get("walletId").getAsString());
            assertEquals("林晓", wallet.get("name").getAsString());
        }
        // the card screen has closed itself: back on the Mine tab, whose main screen restarts
        screen.activity = main;
        new android.app.Instrumentation().callActivityOnRestart(main);
        assertEquals("No：" + card.get("digitCardNo").getAsString(), Mine.text(screen.settle(), R.id.bank_card_no_text));
    }

    @Test
    public void whileTheRealNameIsInReviewTheCardButtonSaysSo() {
        Screen screen = Mine.click(Mine.loggedIn(Mine.newUser("{realNameStatus: 1}")), R.id.apply_for_card_img);
        assertNotNull(screen.find("实名认证审核中，请耐心等待"));
    }

    @Test
    public void withoutRealNameTheCardButtonLeadsToTheRealNameScreen() {
        Screen screen = Mine.click(Mine.loggedIn(Mine.newUser("{realNameStatus: 0}")), R.id.apply_for_card_img);
        assertNotNull(screen.find("开通数字卡需先完成实名认证"));
        Intent realName = Mine.started(() -> screen.find("确定").performClick());
        assertEquals("com.norsarix.home.view.activity.RealNameAuthenticationActivity", realName.getComponent().getClassName());
    }

    @Test
    public void walletCardListAndPaymentSecurity() {
        JsonObject u = withCard(0);
        Screen screen = Mine.loggedIn(u);
        assertWalletScreen(Mine.started(() -> screen.find("银行卡").performClick()));
        assertEquals("ACCESS_CARDlIST", lastToken().get("businessType").getAsString());
        assertEquals("WT" + u.get("id"), lastToken().get("walletId").getAsString());

        Mine.click(screen, R.id.to_settings);
        assertWalletScreen(Mine.started(Mine.row(screen, "支付设置")));
        assertEquals("ACCESS_SAFETY", lastToken().get("businessType").getAsString());
    }

    @Test
    public void topUpTheWalletHandsOverToTheWalletsPayment() {
        JsonObject u = withCard(0);
        Screen screen = Mine.click(Mine.loggedIn(u), R.id.top_up_img);
        assertTrue(screen.activity instanceof DigitalCardRechargeActivity);
        Mine.type(screen, R.id.edit_top_up, "100");
        assertEquals("0.2V/100", Mine.text(screen, R.id.top_up_v_text));
        assertWalletScreen(Mine.started(() -> screen.find("充值").performClick()));
        JsonObject token = lastToken();
        assertEquals("RECHARGE", token.get("businessType").getAsString());
        assertEquals(10000, token.get("amount").getAsLong());
        synchronized (StandInServer.class) {
            JsonObject recharge = null;
            for (JsonElement e : StandInServer.state().getAsJsonArray("recharges")) {
                recharge = e.getAsJsonObject();
            }
            assertEquals("UNPAID", recharge.get("status").getAsString());
            assertEquals("100.00", recharge.get("amount").getAsString());
        }
    }

    @Test
    public void topUpRulesAmountLimitAndNoRepeatWithinFiveSeconds() throws InterruptedException {
        Screen screen = Mine.click(Mine.loggedIn(withCard(0)), R.id.top_up_img);
        Thread.sleep(5000);
        Mine.type(screen, R.id.edit_top_up, "6000");
        screen.tap("充值");
        assertEquals("单笔支付金额超限", Mine.toast());
        screen.tap("充值");
        assertEquals("请勿频繁操作", Mine.toast());
    }

    @Test
    public void exchangeTheDigitalCardOnItsWebPage() {
        Screen screen = Mine.loggedIn(withCard(0));
        Intent web = Mine.started(() -> screen.find("兑换").performClick());
        assertEquals("com.norsarix.home.view.activity.ThirdPartyWebActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/card#/home"));
    }
}
