package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Bank cards of the wallet: the list (ACCESS_CARDlIST), binding by number, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class WalletCardJobsTest {

    private static WalletFlow cardList(WalletFlow flow, String walletId) {
        WalletPay.evoke(WalletEndpoints.issueToken("ACCESS_CARDlIST", walletId, null), AuthType.ACCESS_CARDlIST, "r1", flow);
        return flow.see("添加银行卡");
    }

    @Test
    public void bindsACardByItsNumber() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        cardList(flow, walletId).tap("添加银行卡").type(WalletFlow.PASSWORD);
        flow.fill(R.id.webox_edit_add_bank_card_number, "6222020000000001").see("中国工商银行").tap("下一步");
        flow.see("验证手机号").fill(R.id.webox_edit_authentication_msg, WalletEndpoints.lastSmsCode()).tap("下一步");
        flow.see("您已成功添加中国工商银行储蓄卡").tap("完成");

        flow.see("6222********0001");
        assertEquals("ACCESS_CARDlIST SUCCESS", flow.result());
    }

    @Test
    public void unbindsACardAfterThePayPassword() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        JsonObject card = card(walletId, "6217000000000002");
        cardList(flow, walletId).hold("6217********0002").tap("确定");
        flow.see("请输入支付密码,以验证身份").type(WalletFlow.PASSWORD);

        flow.see("添加银行卡");
        assertNull(flow.screen.find("6217********0002"));
        assertEquals("UNBIND", card.get("status").getAsString());
    }

    /** A card the wallet already has (bound earlier). */
    static JsonObject card(String walletId, String number) {
        synchronized (StandInServer.class) {
            String id = "CT" + number;
            JsonObject card = StandInServer.GSON.fromJson("{\"bindCardId\":\"" + id + "\",\"walletId\":\"" + walletId + "\",\"number\":\""
                    + number + "\",\"bankCode\":\"CCB\",\"bankName\":\"中国建设银行\",\"cardType\":\"DEBIT_CARD\",\"status\":\"SUCCESS\","
                    + "\"phone\":\"13900139000\"}", JsonObject.class);
            if (!WalletEndpoints.state().has("cards")) {
                WalletEndpoints.state().add("cards", new JsonObject());
            }
            WalletEndpoints.state().getAsJsonObject("cards").add(id, card);
            return card;
        }
    }

    @Test
    public void refusesAWrongPasswordAnUnknownCardAndAWrongCode() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        cardList(flow, walletId).tap("添加银行卡").type("111111");
        flow.see("支付密码错误，还可输入4次").tap("重试").type(WalletFlow.PASSWORD);

        flow.fill(R.id.webox_edit_add_bank_card_number, "9999990000000001");
        assertEquals("请输入正确银行卡号", ((TextView) flow.screen.activity.findViewById(R.id.webox_edit_add_bank_name)).getHint().toString());

        flow.fill(R.id.webox_edit_add_bank_card_number, "6222020000000001").see("中国工商银行").tap("下一步");
        flow.see("验证手机号").fill(R.id.webox_edit_authentication_msg, "000000").tap("下一步");
        flow.see("短信验证码错误");
        for (Map.Entry<String, JsonElement> card : WalletEndpoints.state().getAsJsonObject("cards").entrySet()) {
            if (walletId.equals(card.getValue().getAsJsonObject().get("walletId").getAsString())) {
                assertEquals("PROCESS", card.getValue().getAsJsonObject().get("status").getAsString());
            }
        }
    }
}
