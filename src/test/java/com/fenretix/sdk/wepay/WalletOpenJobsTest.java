package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.google.gson.JsonObject;
import com.norsarix.mine.view.activity.OpenCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening the wallet from the mall: certificate, agreement and pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletOpenJobsTest {

    @Test
    public void openCardInstallsTheCertificateAndSetsThePayPassword() {
        WalletFlow flow = new WalletFlow();
        JsonObject user = flow.signIn();
        flow.open(new Intent(flow.screen.activity, OpenCardActivity.class)).tap("创建钱包");
        flow.see("我已阅读并同意").tap("我已阅读并同意");
        flow.see("请设置新的支付密码").type(WalletFlow.PASSWORD).see("请再次输入新的支付密码").type(WalletFlow.PASSWORD);

        assertEquals("AUTO_CHECK_CER SUCCESS", flow.result());
        JsonObject card = user.getAsJsonObject("digitCard");
        JsonObject wallet = WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(card.get("walletId").getAsString());
        assertTrue(wallet.get("password").isJsonPrimitive());
        assertEquals("[\"WA001\"]", wallet.get("agreed").toString());
        assertTrue(WalletPay.existsPrivateKeyCerFile(card.get("merchantId").getAsString(), card.get("walletId").getAsString()));
    }
}
