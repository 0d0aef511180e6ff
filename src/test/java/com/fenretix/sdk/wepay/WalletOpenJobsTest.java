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

/** Opening the wallet from the mall: certificate, agreement and pay password (sdk job 1). */
@RunWith(RobolectricTestRunner.class)
public class WalletOpenJobsTest {

    @Test
    public void openCardInstallsTheCertificateAndSetsThePayPassword() {
        WalletFlow flow = new WalletFlow();
        JsonObject user = flow.signIn();
        flow.open(new Intent(flow.screen.activity, OpenCardActivity.class)).tap("Create wallet");
        flow.see("I have read and agree").tap("I have read and agree");
        flow.see("Set a new payment password").type(WalletFlow.PASSWORD).see("Enter the new password again").type(WalletFlow.PASSWORD);

        assertEquals("AUTO_CHECK_CER SUCCESS", flow.result());
        JsonObject card = user.getAsJsonObject("digitCard");
        JsonObject wallet = WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(card.get("walletId").getAsString());
        assertTrue(wallet.get("password").isJsonPrimitive());
        assertEquals("[\"WA001\"]", wallet.get("agreed").toString());
        assertTrue(WalletPay.existsPrivateKeyCerFile(card.get("merchantId").getAsString(), card.get("walletId").getAsString()));
    }
}
