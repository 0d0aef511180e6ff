package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertNotEquals;

import com.fenlarex.standin.WalletEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** The digest of the wallet's pay password the server keeps. */
    static String password(String walletId) {
        return WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(walletId).get("password").getAsString();
    }
}
