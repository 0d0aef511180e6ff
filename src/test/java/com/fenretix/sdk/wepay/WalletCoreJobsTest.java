package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.tracker.NetworkBehaviorTrackService;
import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.features.bank.OwnerBankCardListActivity;
import com.fenretix.sdk.wepay.features.settings.SecuritySettingsActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.mine.view.activity.OpenCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/** The wallet SDK's core: token validation and dispatch, agreements, result screens, risk configuration, tracking. */
@RunWith(RobolectricTestRunner.class)
public class WalletCoreJobsTest {

    @Test
    public void theMallsCallsValidateTheirTokensAndOpenTheirBusinesses() {
        WalletFlow flow = onTheMineTab();
        flow.tap("银行卡").see("添加银行卡");
        flow.screen.activity.onBackPressed();
        flow.settle();
        assertEquals("ACCESS_CARDlIST CANCEL 用户取消", flow.result());

        paymentSetting(flow);
        assertTrue(flow.screen.activity instanceof SecuritySettingsActivity);
    }

    @Test
    public void aNewAgreementIsConfirmedBeforeTheBusiness() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        JsonArray agreed = wallet(walletId).getAsJsonArray("agreed");
        synchronized (StandInServer.class) {
            agreed.remove(0); // the service agreement changed since the holder agreed to it
        }
        WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_CARDlIST", walletId, null), AuthType.ACCESS_CARDlIST, "r1", flow);
        flow.see("请阅读并同意《钱包服务协议》").tap("我已阅读并同意");
        assertEquals("[\"WA001\"]", agreed.toString());

        WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_CARDlIST", walletId, null), AuthType.ACCESS_CARDlIST, "r2", flow);
        flow.see("添加银行卡");
    }

    @Test
    public void aChangedPayPasswordEndsOnTheResultScreen() {
        WalletFlow flow = paymentSetting(onTheMineTab());
        flow.tap("修改支付密码").type(WalletFlow.PASSWORD).type("246813").type("246813");
        flow.see("操作成功").tap("完成");

        assertTrue(flow.screen.activity instanceof SecuritySettingsActivity);
        assertEquals("ACCESS_SAFETY SUCCESS", flow.result());
    }

    @Test
    public void theRiskConfigIsFetchedStoredAndReportedWithEveryRequest() throws IOException {
        String found = executable() + ";" + executable();
        WalletFlow flow = new WalletFlow();
        synchronized (StandInServer.class) {
            WalletEndpoints.state().add("riskConfig", StandInServer.GSON.fromJson("{\"paths\":[\"" + found.replace(";", "\",\"")
                    + "\"],\"frameworks\":[],\"suspiciousKeywords\":[]}", JsonObject.class));
        }
        try {
            String walletId = flow.openWallet();
            WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_CARDlIST", walletId, null), AuthType.ACCESS_CARDlIST, "r1", flow);
            flow.see("添加银行卡");

            String stored = RuntimeEnvironment.getApplication().getSharedPreferences("wbx_rds_config", Context.MODE_PRIVATE).getString("rp", "");
            assertTrue(stored.contains(":"));
            assertFalse(stored.contains(found));
            boolean configured = false;
            int after = 0;
            for (JsonElement e : wallet(walletId).getAsJsonArray("requests")) {
                JsonObject request = e.getAsJsonObject();
                assertEquals(request.toString(), configured, request.get("isRoot").getAsBoolean());
                assertEquals(configured ? found : "", request.get("rootDesc").getAsString());
                after += configured ? 1 : 0;
                configured |= "wallet/root/checkConfig".equals(request.get("path").getAsString());
            }
            assertTrue(after > 2);
        } finally {
            synchronized (StandInServer.class) {
                WalletEndpoints.state().remove("riskConfig");
            }
        }
    }

    @Test
    public void pointsOfTheWalletAreRecordedAndUploaded() {
        WalletFlow flow = new WalletFlow();
        trackerServices();
        String walletId = flow.openWallet();
        WalletPay.setWallet(WalletFlow.MERCHANT, walletId); // as the mall does before it asks for a token; the tracker fetches its config
        flow.settle();
        WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_CARDlIST", walletId, null), AuthType.ACCESS_CARDlIST, "r1", flow);
        flow.see("添加银行卡");

        String points = points(flow, walletId);
        assertTrue(points + wallet(walletId).get("requests"), points.contains(" " + OwnerBankCardListActivity.class.getCanonicalName() + ", 页面创建\n"));
    }

    /** A signed-in mall user who opened the wallet card (OpenCardActivity), back on the Mine tab. */
    static WalletFlow onTheMineTab() {
        WalletFlow flow = new WalletFlow();
        Activity main = flow.screen.activity;
        flow.signIn();
        flow.open(new Intent(flow.screen.activity, OpenCardActivity.class)).tap("创建钱包");
        flow.see("我已阅读并同意").tap("我已阅读并同意");
        flow.see("请设置新的支付密码").type(WalletFlow.PASSWORD).see("请再次输入新的支付密码").type(WalletFlow.PASSWORD);
        flow.result();
        flow.results.clear();
        flow.screen.activity = main;
        return flow.tap("我的").see("银行卡");
    }

    /** The mall's settings, then its payment setting: the FIRSTSET_PASSWORD evoke with the mall's token. */
    static WalletFlow paymentSetting(WalletFlow flow) {
        flow.screen.activity.findViewById(com.norsarix.mine.R.id.to_settings).performClick();
        return flow.settle().tap("支付设置").see("安全设置");
    }

    /** The tracker's services, bound in this process as Android binds them (Robolectric binds none by itself). */
    static void trackerServices() {
        for (Class<? extends Service> service : Arrays.asList(UserBehaviorTrackService.class, NetworkBehaviorTrackService.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), service);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                    Robolectric.buildService(service, intent).create().get().onBind(intent));
        }
    }

    /** "source event" of each point of the wallet the stand-in received, once the tracker's reports (a second after a point) are in. */
    static String points(WalletFlow flow, String walletId) {
        String last = null;
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            flow.screen.settle();
            StringBuilder points = new StringBuilder();
            synchronized (StandInServer.class) {
                for (JsonElement e : WalletEndpoints.state().has("trackPoints") ? WalletEndpoints.state().getAsJsonArray("trackPoints") : new JsonArray()) {
                    JsonObject point = e.getAsJsonObject();
                    if (point.has("walletId") && walletId.equals(point.get("walletId").getAsString())) {
                        points.append(point.has("source") ? point.get("source").getAsString() : "").append(' ').append(point.get("event").getAsString()).append('\n');
                    }
                }
            }
            if (points.toString().equals(last)) {
                break;
            }
            last = points.toString();
        }
        return last;
    }

    static JsonObject wallet(String walletId) {
        return WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(walletId);
    }

    /** A file the device's root check finds: an executable at one of the paths it looks at. */
    private static String executable() throws IOException {
        File file = File.createTempFile("wbx-su", "");
        file.deleteOnExit();
        assertTrue(file.setExecutable(true));
        return file.getAbsolutePath();
    }
}
