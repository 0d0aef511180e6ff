package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;

import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.WalletPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet's security settings (ACCESS_SAFETY) and the holder's real-name information (sdk jobs 14, 17). */
@RunWith(RobolectricTestRunner.class)
public class WalletSettingsJobsTest {

    static WalletFlow settings(WalletFlow flow, String walletId) {
        WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_SAFETY", walletId, null), AuthType.ACCESS_SAFETY, "r1", flow);
        return flow.see("Security settings");
    }

    @Test
    public void securitySettingsOpenWithThePortraitStatus() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        settings(flow, walletId);

        assertEquals("ACCESS_SAFETY SUCCESS", flow.result());
        flow.see("Change payment password").see("Forgot payment password").see("Digital certificate");
    }

    @Test
    public void userInfoShowsTheHolderMasked() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        settings(flow, walletId).tap("Personal information");

        flow.see("Real-name centre").see("**福").see("110***********1234").see("身份证").see("已上传");
    }
}
