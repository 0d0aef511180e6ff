package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.wepay.features.settings.SecuritySettingsActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.EvokeResultStatus;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.biz.BusinessBinaryTree;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** What the SDK's core refuses: tokens that do not validate, an agreement left unaccepted, tracking where its policy forbids it. */
@RunWith(RobolectricTestRunner.class)
public class WalletCoreRulesTest {

    @Test
    public void tokensThatDoNotValidateEndInFailWithTheirCause() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletPay.evoke(WalletFlow.MERCHANT, walletId, "no-such-token", AuthType.ACCESS_CARDlIST, flow);
        assertEquals("ACCESS_CARDlIST FAIL 令牌无效或已过期", flow.result());

        flow.results.clear();
        String othersToken = WalletEndpoints.issueToken("ACCESS_CARDlIST", WalletFlow.newWallet(), null);
        WalletPay.evoke(othersToken, AuthType.ACCESS_CARDlIST, "r2", flow);
        assertEquals("ACCESS_CARDlIST FAIL 令牌无效或已过期", flow.result());

        flow.results.clear();
        String paid = WalletEndpoints.issueToken("APP_PAY", walletId, "1.00");
        synchronized (StandInServer.class) {
            WalletEndpoints.state().getAsJsonObject("tokens").getAsJsonObject(paid).addProperty("status", "SUCCESS");
        }
        WalletPay.evoke(paid, AuthType.APP_PAY, "r3", flow);
        assertEquals("APP_PAY FAIL 订单已支付", flow.result());

        flow.results.clear();
        assertEquals(EvokeResultStatus.FAILED, WalletPay.evoke("", AuthType.ACCESS_CARDlIST, "r4", flow).get("result"));
        assertEquals("ACCESS_CARDlIST FAIL 钱包初始化失败,token不能为空", flow.result());
        assertNull(flow.screen.find("添加银行卡"));
    }

    @Test
    public void aNewAgreementClosedUnacceptedEndsInFail() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        JsonArray agreed = WalletCoreJobsTest.wallet(walletId).getAsJsonArray("agreed");
        synchronized (StandInServer.class) {
            agreed.remove(0);
        }
        WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_CARDlIST", walletId, null), AuthType.ACCESS_CARDlIST, "r1", flow);
        flow.see("请阅读并同意《钱包服务协议》").screen.activity.onBackPressed();

        assertEquals("ACCESS_CARDlIST FAIL 用户未同意协议", flow.result());
        assertEquals("[]", agreed.toString());
    }

    @Test
    public void noPointsAreKeptOrUploadedWhenTheServersTrackerConfigSaysNo() {
        WalletFlow flow = new WalletFlow();
        WalletCoreJobsTest.trackerServices();
        synchronized (StandInServer.class) {
            WalletEndpoints.state().add("trackConfig", StandInServer.GSON.fromJson("{\"uploadStatus\":\"NO\",\"uploadSize\":50}", JsonObject.class));
        }
        String walletId;
        try {
            walletId = cardList(flow); // setting the wallet fetches the tracker's config
            assertTrue(WalletCoreJobsTest.wallet(walletId).get("requests").toString().contains("wallet/track/config"));
            flow.screen.activity.onBackPressed();
            WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_SAFETY", walletId, null), AuthType.ACCESS_SAFETY, "r2", flow);
            flow.see("安全设置");
            assertFalse(WalletCoreJobsTest.points(flow, walletId).contains("ACCESS_SAFETY"));
        } finally {
            synchronized (StandInServer.class) {
                WalletEndpoints.state().remove("trackConfig");
            }
        }
        flow.screen.activity.onBackPressed();
        WalletPay.setWallet(WalletFlow.MERCHANT, walletId);
        flow.settle();
        WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_SAFETY", walletId, null), AuthType.ACCESS_SAFETY, "r3", flow);
        flow.see("安全设置");
        String points = WalletCoreJobsTest.points(flow, walletId);
        assertTrue(points + WalletCoreJobsTest.wallet(walletId).get("requests"), points.contains(SecuritySettingsActivity.class.getCanonicalName() + ", 页面创建"));
    }

    @Test
    public void aBulkReplaceHangsTheRestUnderTheReplacement() {
        BusinessBinaryTree.Node a = new BusinessBinaryTree.Node(), b = new BusinessBinaryTree.Node(), c = new BusinessBinaryTree.Node(),
                b2 = new BusinessBinaryTree.Node(), x = new BusinessBinaryTree.Node();
        BusinessBinaryTree<BusinessBinaryTree.Node> tree = new BusinessBinaryTree<>(Arrays.asList(a, b, c));
        assertTrue(tree.replace(Arrays.asList(b2, x), false, node -> node == b));
        assertEquals(b2, x.parent);
        assertEquals(x, b2.left);
        assertEquals(c, b2.right);
    }

    /** A new wallet's card list, evoked with its merchant and wallet as a caller of the SDK does. */
    private static String cardList(WalletFlow flow) {
        String walletId = flow.openWallet();
        WalletPay.evoke(WalletFlow.MERCHANT, walletId, WalletEndpoints.issueToken("ACCESS_CARDlIST", walletId, null), AuthType.ACCESS_CARDlIST, flow);
        flow.see("添加银行卡");
        return walletId;
    }
}
