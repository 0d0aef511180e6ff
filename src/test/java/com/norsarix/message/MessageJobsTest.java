package com.norsarix.message;

import static com.norsarix.login.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.home.Browse;
import com.norsarix.login.view.VerifyLoginActivity;
import com.norsarix.message.view.ChatListActivity;
import com.norsarix.message.view.MessageActivity;
import com.norsarix.message.view.SystemNotificationActivity;
import com.norsarix.message.view.TransactionLogisticsActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /** A user with two unread trade notifications, logged in; the message centre opened from Mine. */
    private static Screen messageCentre(JsonObject u) {
        for (String title : new String[] {"订单已发货", "订单已签收"}) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", u.get("id").getAsLong());
            m.addProperty("title", title);
            m.addProperty("content", title + "：NO" + u.get("id"));
            m.addProperty("createTime", "2026-03-01 10:00:00");
            m.addProperty("read", false);
            StandInServer.state().getAsJsonArray("messages").add(m);
        }
        Screen screen = logIn(mainScreen(), u.get("phone").getAsString());
        click(screen, com.norsarix.mine.R.id.to_message_img);
        assertTrue(screen.activity instanceof MessageActivity);
        return screen;
    }

    private static int unread(JsonObject u) {
        int n = 0;
        for (JsonElement e : StandInServer.state().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            n += m.get("userId").getAsLong() == u.get("id").getAsLong() && !m.get("read").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    /** The message centre shows the unread count and marks everything read. */
    @Test
    public void messageCentreCountsAndMarksAllRead() {
        JsonObject u = newUser("pw1");
        Screen screen = messageCentre(u);
        TextView count = screen.activity.findViewById(R.id.message_transaction_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());
        screen.tap("清除未读");
        assertEquals("已清除", toast());
        assertEquals(0, unread(u));
        assertEquals(View.GONE, count.getVisibility());
    }

    /** The chat conversation list opens and its unread counts are cleared. */
    @Test
    public void chatConversationList() {
        Screen screen = messageCentre(newUser("pw1")).tap("聊天消息");
        assertTrue(screen.activity instanceof ChatListActivity);
        screen.tap("清除未读");
        assertEquals("已清除", toast());
    }

    /** The trade and logistics notifications are listed and marked read. */
    @Test
    public void tradeAndLogisticsNotifications() {
        JsonObject u = newUser("pw1");
        Screen screen = messageCentre(u).tap("交易物流");
        assertTrue(screen.activity instanceof TransactionLogisticsActivity);
        assertNotNull(screen.dump(), screen.find("订单已发货"));
        assertNotNull(screen.find("订单已签收：NO" + u.get("id")));
        assertEquals(0, unread(u));
    }

    /** A further page of trade notifications that fails keeps the first page shown; pulling up again loads it. */
    @Test
    public void tradeAndLogisticsFurtherPageFailing() {
        JsonObject u = newUser("pw1");
        for (int i = 1; i <= 10; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", u.get("id").getAsLong());
            m.addProperty("title", "订单已付款" + i);
            m.addProperty("content", "订单已付款" + i);
            m.addProperty("createTime", "2026-02-01 10:00:00");
            m.addProperty("read", false);
            StandInServer.state().getAsJsonArray("messages").add(m);
        }
        Screen screen = messageCentre(u).tap("交易物流");
        RecyclerView list = screen.activity.findViewById(R.id.transaction_recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout more = screen.activity.findViewById(R.id.smart);
        Screen.whileFailing("GET", "/message/v1/message/transaction/consumer/page", () -> {
            more.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        });
        assertTrue(screen.dump(), screen.activity instanceof TransactionLogisticsActivity);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotNull(screen.dump(), screen.find("订单已发货"));
        assertFalse(more.getState().toString(), more.isLoading());
        Browse.pullUp(screen, more);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** Not logged in, the trade and logistics page closes and the login screen opens in its place. */
    @Test
    public void tradeAndLogisticsNotLoggedInLeadsToLogin() {
        Screen screen = mainScreen();
        assertFalse(SaaSUtils.ISLOGIN);
        screen.activity.startActivity(new Intent(screen.activity, TransactionLogisticsActivity.class));
        screen.settle();
        assertTrue(screen.dump(), screen.activity instanceof VerifyLoginActivity);
    }

    /** The system notifications page. */
    @Test
    public void systemNotifications() {
        Screen screen = messageCentre(newUser("pw1")).tap("系统通知");
        assertTrue(screen.activity instanceof SystemNotificationActivity);
        assertNotNull(screen.find("暂无数据"));
    }

    /** Logging in registers the device for push and fetches the IM signature. */
    @Test
    public void loginRegistersForPush() {
        JsonObject u = newUser("pw1");
        logIn(mainScreen(), u.get("phone").getAsString());
        assertEquals(1, u.getAsJsonObject("push").get("registerType").getAsInt());
        String sig = StandInServer.state().getAsJsonObject("userSigs").get("U1044" + u.get("id")).getAsString();
        assertEquals(sig, SharedPreferencesUtils.sharedPreferencesGetString("userSig", ""));
        assertFalse(sig.isEmpty());
    }
}
