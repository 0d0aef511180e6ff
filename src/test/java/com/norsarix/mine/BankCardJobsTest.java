package com.norsarix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.mine.view.activity.BankCardAddActivity;
import com.norsarix.mine.view.activity.BankCardDetailActivity;
import com.norsarix.mine.view.activity.BankCardListActivity;
import com.norsarix.mine.view.activity.BankCardSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bind, list and unbind bank cards, from the Mine tab's tool grid. */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {

    private static Screen cards(JsonObject user) {
        Screen screen = Mine.tapItem(Mine.loggedIn(user), "我的银行卡");
        assertTrue(screen.activity instanceof BankCardListActivity);
        return screen;
    }

    private static void fill(Screen screen, String number) {
        Mine.type(screen, R.id.bank_card_num, number);
        Mine.type(screen, R.id.person_card_name, "林晓");
        Mine.type(screen, R.id.certificate_num, "350102199003034567");
        Mine.type(screen, R.id.phone_num, "13700000001");
    }

    /** The card the server keeps for this user and number. */
    private static JsonObject card(JsonObject user, String number) {
        synchronized (StandInServer.class) {
            JsonObject found = null;
            for (JsonElement e : StandInServer.state().getAsJsonArray("cards")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userId").getAsLong() == user.get("id").getAsLong() && c.get("number").getAsString().equals(number)) {
                    found = c;
                }
            }
            return found;
        }
    }

    /** Types the SMS code into the code dialog's six boxes. */
    private static void enterCode(Screen screen, String code) {
        ViewGroup boxes = screen.root().findViewById(R.id.verification_code_link);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) {
                ((EditText) boxes.getChildAt(i)).setText(code);
            }
        }
        screen.settle();
    }

    @Test
    public void bindABankCardWithTheSmsCode() {
        JsonObject u = Mine.newUser("{}");
        Screen screen = Mine.tapItem(cards(u), "添加银行卡");
        assertTrue(screen.activity instanceof BankCardAddActivity);
        fill(screen, "6228 4800 1234 5678");
        screen.tap("提交");
        JsonObject card = card(u, "6228480012345678");
        assertEquals("PROCESS", card.get("status").getAsString());
        assertNotNull(screen.find("验证码已发送至 13700000001"));
        enterCode(screen, card.get("code").getAsString());
        assertEquals("SUCCESS", card.get("status").getAsString());
        assertTrue(screen.activity instanceof BankCardSuccessActivity);
        assertNotNull(screen.find("返回"));
    }

    @Test
    public void bindingRulesEmptyFieldsWrongCodeAndACardBoundBefore() {
        JsonObject u = Mine.newUser("{}");
        Mine.add("cards", "{bindCardId: 'CT" + u.get("id") + "', userId: " + u.get("id") + ", number: '6217000011112222',"
                + " phoneNumber: '13700000001', name: '林晓', idCardNum: '350102199003034567', bankName: '中国建设银行', cardType: '借记卡',"
                + " color: '#2E5AAC', status: 'SUCCESS', code: '000000', time: '2026-03-01 10:00:00'}");
        Screen screen = Mine.tapItem(cards(u), "添加银行卡");
        screen.tap("提交");
        assertEquals("请输入卡号", Mine.toast());

        fill(screen, "6217000011112222");
        screen.tap("提交");
        assertEquals("该卡已绑定", Mine.toast());

        fill(screen, "6228480099990000");
        screen.tap("提交");
        String code = card(u, "6228480099990000").get("code").getAsString();
        enterCode(screen, code.equals("111111") ? "222222" : "111111");
        assertEquals("验证码错误", Mine.toast());
        assertTrue(screen.activity instanceof BankCardAddActivity);
    }

    @Test
    public void listMyBankCards() {
        JsonObject u = Mine.newUser("{}");
        Mine.add("cards", "{bindCardId: 'CL" + u.get("id") + "', userId: " + u.get("id") + ", number: '6217000033334444',"
                + " phoneNumber: '13700000001', name: '林晓', idCardNum: '350102199003034567', bankName: '中国建设银行', cardType: '借记卡',"
                + " color: '#2E5AAC', status: 'SUCCESS', code: '000000', time: '2026-03-01 10:00:00'}");
        Screen screen = cards(u);
        assertNotNull(screen.dump(), screen.find("中国建设银行"));
        assertNotNull(screen.find("6217 **** **** 4444"));
    }

    @Test
    public void unbindABankCard() {
        JsonObject u = Mine.newUser("{}");
        JsonObject card = Mine.add("cards", "{bindCardId: 'CU" + u.get("id") + "', userId: " + u.get("id") + ", number: '6228480055556666',"
                + " phoneNumber: '13700000001', name: '林晓', idCardNum: '350102199003034567', bankName: '中国农业银行', cardType: '借记卡',"
                + " color: '#1BA784', status: 'SUCCESS', code: '000000', time: '2026-03-01 10:00:00'}");
        Screen screen = Mine.tapItem(cards(u), "中国农业银行");
        assertTrue(screen.activity instanceof BankCardDetailActivity);
        assertNotNull(screen.find("6228 **** **** 6666"));
        Mine.tapItem(screen, "解绑");
        assertNotNull(screen.find("解绑银行卡？"));
        screen.tap("确定");
        assertEquals("解绑成功", Mine.toast());
        assertEquals("UNBIND", card.get("status").getAsString());
        assertTrue(screen.activity.isFinishing());
    }
}
