package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet's digital certificate: installed by hand, updated, other devices' ones disabled. */
@RunWith(RobolectricTestRunner.class)
public class WalletCertJobsTest {

    private static final String ID_CARD = "110101199001011234";

    @Test
    public void installsTheCertificateAgainAfterThisPhonesOneWasDisabled() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        synchronized (StandInServer.class) { // the holder disabled this phone's certificate from another phone
            for (String key : WalletEndpoints.state().getAsJsonObject("devices").keySet()) {
                if (key.startsWith(walletId + "/")) {
                    WalletEndpoints.state().getAsJsonObject("devices").getAsJsonObject(key).addProperty("active", false);
                }
            }
        }
        WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_SAFETY", walletId, null), AuthType.ACCESS_SAFETY, "r1", flow);
        flow.see("未启用数字证书").tap("启用数字证书");
        flow.see("身份验证").fill(R.id.webox_edit_authentication_num, ID_CARD)
                .fill(R.id.webox_edit_authentication_msgCode, WalletEndpoints.lastSmsCode()).tap("安装证书");
        flow.see("数字证书安装成功").tap("确定");

        flow.see("安全设置");
        assertEquals("ACCESS_SAFETY SUCCESS", flow.result());
        assertTrue(WalletPay.existsPrivateKeyCerFile(WalletFlow.MERCHANT, walletId));
        assertEquals(1, activeDevices(walletId));
    }

    @Test
    public void disablesAnotherDevicesCertificateAndUpdatesItsOwn() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        JsonObject old = device(walletId, "Old phone");
        WalletSettingsJobsTest.settings(flow, walletId).tap("数字证书");
        flow.see("已启用数字证书").see("Old phone");
        row("Old phone", flow).findViewById(R.id.disable_btn).performClick();
        flow.settle().see("是否停用该设备的数字证书：Old phone？").tap("停用");

        flow.see("更新数字证书");
        assertNull(flow.screen.find("Old phone"));
        assertFalse(old.get("active").getAsBoolean());

        flow.tap("更新数字证书").see("身份验证").tap("获取验证码");
        flow.fill(R.id.webox_edit_authentication_num, ID_CARD).fill(R.id.webox_edit_authentication_msgCode, WalletEndpoints.lastSmsCode())
                .tap("安装证书");
        flow.see("数字证书安装成功").tap("确定");
        flow.results.clear(); // the new certificate signs the next visit
        WalletSettingsJobsTest.settings(flow, walletId);
        assertEquals("ACCESS_SAFETY SUCCESS", flow.result());
    }

    @Test
    public void keepsEachCertificateOnceWhenTheListComesBack() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        for (int i = 1; i <= 21; i++) { // more than the list's first page of 20
            device(walletId + "P" + i, walletId, "Phone " + i);
        }
        WalletSettingsJobsTest.settings(flow, walletId).tap("数字证书");
        flow.see("Phone 1");
        RecyclerView list = flow.screen.activity.findViewById(R.id.recyclerView);
        int rows = list.getAdapter().getItemCount();
        row("Phone 1", flow).findViewById(R.id.disable_btn).performClick();
        flow.settle().see("是否停用该设备的数字证书：Phone 1？");
        flow.screen.tap("取消").resumeUnder();

        flow.settle().see("Phone 1");
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void manualCheckPassesWithTheCertificateAndAWrongIdIsRefused() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletPay.evoke(WalletFlow.MERCHANT, walletId, "", AuthType.MANUAL_CHECK_CER, flow);
        assertEquals("MANUAL_CHECK_CER SUCCESS", flow.result());

        WalletPay.deleteCert(WalletFlow.MERCHANT, walletId);
        WalletPay.evoke(WalletFlow.MERCHANT, walletId, "", AuthType.INSTALL_CERT, flow);
        flow.see("启用数字证书").tap("启用数字证书").see("身份验证");
        flow.fill(R.id.webox_edit_authentication_num, "110101199001019999")
                .fill(R.id.webox_edit_authentication_msgCode, WalletEndpoints.lastSmsCode()).tap("安装证书");
        assertEquals("认证失败", toast(flow));
        assertFalse(WalletPay.existsPrivateKeyCerFile(WalletFlow.MERCHANT, walletId));
        assertEquals(1, activeDevices(walletId));
    }

    /** Another phone of the holder that has the wallet's certificate. */
    private static JsonObject device(String walletId, String name) {
        return device("DX" + walletId, walletId, name);
    }

    private static JsonObject device(String deviceNo, String walletId, String name) {
        synchronized (StandInServer.class) {
            JsonObject d = StandInServer.GSON.fromJson("{\"deviceNo\":\"" + deviceNo + "\",\"walletId\":\"" + walletId
                    + "\",\"deviceDesc\":\"" + name + "\",\"osVersion\":\"Android 13\",\"active\":true}", JsonObject.class);
            WalletEndpoints.state().getAsJsonObject("devices").add(walletId + "/" + deviceNo, d);
            return d;
        }
    }

    private static int activeDevices(String walletId) {
        int n = 0;
        for (String key : WalletEndpoints.state().getAsJsonObject("devices").keySet()) {
            JsonObject d = WalletEndpoints.state().getAsJsonObject("devices").getAsJsonObject(key);
            n += walletId.equals(d.get("walletId").getAsString()) && d.get("active").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    /** The text of the SDK's last toast (its own view). */
    static String toast(WalletFlow flow) {
        flow.settle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_text)).getText().toString();
    }

    /** The list row that shows the text. */
    private static View row(String text, WalletFlow flow) {
        View v = flow.screen.find(text);
        while (v.findViewById(R.id.disable_btn) == null) {
            v = (View) v.getParent();
        }
        return v;
    }
}
