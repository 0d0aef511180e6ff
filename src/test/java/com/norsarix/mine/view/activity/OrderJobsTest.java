package com.norsarix.mine.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.fenlarex.xcjd.Screen;
import com.norsarix.shop.view.activity.ChoosePayActivity;
import com.norsarix.utils.SharedPreferencesUtils;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs of "my orders" (app-jobs 61-72), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** 61: the Mine tab's status entries open the order list filtered by that status; "All" shows every order. */
    @Test
    public void listsMyOrdersByStatus() {
        screen = Orders.signedIn(Orders.newUser());
        assertTrue(screen.activity instanceof UserOrderActivity);
        assertNotNull(screen.dump(), Orders.shows(screen, "No orders yet"));
        Orders.order(4003, 1);
        Orders.paid(Orders.order(4007, 2));

        Orders.reopen(screen, "Wait shipments");
        assertNotNull(screen.dump(), Orders.shows(screen, "挂耳咖啡 10 片"));
        assertNotNull(screen.find("To ship"));
        assertNull(screen.find("快充数据线 1米"));

        Orders.press(screen, "All");
        assertNotNull(screen.dump(), Orders.shows(screen, "快充数据线 1米"));
        assertNotNull(screen.find("挂耳咖啡 10 片"));
    }

    /** 63: an unpaid order is cancelled from the list with a chosen reason; the success screen leads to its details. */
    @Test
    public void cancelsAnOrderWithAReason() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 1);
        Orders.reopen(screen, "Wait payment");

        Orders.press(screen, "Cancel order");
        Orders.press(screen, "Wrong address or phone");
        Orders.press(screen, "Confirm");
        assertTrue(screen.dump(), screen.activity instanceof OrderCancelSuccessActivity);
        assertEquals(4, Orders.stored(no).get("status").getAsInt());
        assertEquals("Wrong address or phone", Orders.stored(no).get("note").getAsString());

        Orders.press(screen, "View order");
        assertTrue(screen.activity instanceof UserOrderDetailActivity);
        assertNotNull(screen.dump(), Orders.shows(screen, "Cancelled"));
        assertNotNull(screen.find(no));
    }

    /** 65: "Pay now" on an unpaid order opens the payment screen with the order's amount. */
    @Test
    public void paysAnUnpaidOrder() {
        screen = Orders.signedIn(Orders.newUser());
        Orders.order(4007, 3);
        Orders.reopen(screen, "Wait payment");

        Orders.press(screen, "Pay now");
        assertTrue(screen.dump(), screen.activity instanceof ChoosePayActivity);
        assertNotNull(screen.dump(), Orders.shows(screen, "117.0"));
    }

    /** 66: a shipped order's receipt is confirmed from the list. */
    @Test
    public void confirmsReceipt() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 1);
        Orders.shipped(no);
        Orders.reopen(screen, "Receive goods");

        Orders.press(screen, "Confirm receipt");
        assertEquals("确认收货成功", Orders.toast(screen, "确认收货成功"));
        assertEquals(3, Orders.stored(no).get("status").getAsInt());
        assertNotNull(screen.dump(), Orders.shows(screen, "Completed"));
    }

    /** 67: a cancelled order is deleted from the list and leaves it. */
    @Test
    public void deletesAnOrder() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 1);
        Orders.call("POST", "/order/v1/user/order/cancel", "{\"orderNo\":\"" + no + "\",\"cancelCause\":\"x\"}");
        Orders.reopen(screen, "User order");

        Orders.press(screen, "Delete order");
        assertEquals("订单删除成功", Orders.toast(screen, "订单删除成功"));
        assertTrue(Orders.stored(no).get("deleted").getAsBoolean());
        assertTrue(screen.dump(), Orders.gone(screen, "快充数据线 1米"));
    }

    /** 68: a goods row opens the order's details: status, address, amount, order number, which copies. */
    @Test
    public void showsOrderDetails() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 2);
        Orders.reopen(screen, "User order");

        Orders.press(screen, "快充数据线 1米");
        assertTrue(screen.activity instanceof UserOrderDetailActivity);
        for (String shown : new String[] {"To pay", "王五", "13700001111", "广东省深圳市海景路 8 号", "￥59.80", no, "Cancel order", "Pay now"}) {
            assertNotNull(shown + " in\n" + screen.dump(), Orders.shows(screen, shown));
        }
        Orders.press(screen, "Copy");
        assertEquals("已复制到粘贴板", Orders.toast(screen, "已复制到粘贴板"));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(no, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** 71: a delivered order's logistics show the courier number, the consignee and the tracking steps. */
    @Test
    public void tracksAShipment() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 1);
        Orders.shipped(no);
        Orders.reopen(screen, "Receive goods");

        Orders.press(screen, "View logistics");
        assertTrue(screen.activity instanceof LogisticsActivity);
        for (String shown : new String[] {"SF" + no, "王五", "13700001111", "已签收，签收人：本人", "快件已从深圳发出"}) {
            assertNotNull(shown + " in\n" + screen.dump(), Orders.shows(screen, shown));
        }
        Orders.press(screen, "Copy");
        assertEquals("已复制到粘贴板", Orders.toast(screen, "已复制到粘贴板"));
    }

    /** 62: third-party orders show under their keyword tabs; coupons under 卡券, hotel stays under 酒店 with their actions. */
    @Test
    public void listsThirdPartyOrders() {
        screen = Orders.signedIn(Orders.newUser());
        Orders.resourceOrder("COUPON", 1, "话费兑换券");
        Orders.resourceOrder("HOTEL", 0, "湖景大床房");
        Orders.reopen(screen, "User order");

        Orders.press(screen, "卡券");
        assertNotNull(screen.dump(), Orders.shows(screen, "话费兑换券"));
        Orders.press(screen, "酒店");
        assertNotNull(screen.dump(), Orders.shows(screen, "湖景大床房"));
        assertNotNull(screen.find("Pay now"));
        assertNotNull(screen.find("Cancel order"));
    }

    /** 64: a hotel order is cancelled with a reason from its tab. */
    @Test
    public void cancelsAThirdPartyOrder() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.resourceOrder("HOTEL", 0, "湖景大床房");
        Orders.reopen(screen, "User order");

        Orders.press(screen, "酒店");
        Orders.press(screen, "Cancel order");
        Orders.press(screen, "Other reason");
        Orders.press(screen, "Confirm");
        assertTrue(screen.dump(), screen.activity instanceof OrderCancelSuccessActivity);
        assertEquals(4, Orders.storedResource(no).get("status").getAsInt());
    }

    /** 70: customer service about a shipped order: the app signs in to IM with the mall's service account at hand. */
    @Test
    public void chatsWithCustomerServiceAboutAnOrder() {
        screen = Orders.signedIn(Orders.newUser());
        Orders.shipped(Orders.order(4003, 1));
        Orders.reopen(screen, "Receive goods");
        Orders.press(screen, "快充数据线 1米");

        Orders.press(screen, "Contact platform");
        assertEquals("M1044", SharedPreferencesUtils.sharedPreferencesGetString("mall_im_userId", ""));
        assertTrue(TUILogin.isUserLogined());
        assertTrue(screen.activity instanceof UserOrderDetailActivity);
    }

    /** 72: the search finds my orders by goods name, keeps the keyword in the history, and a history chip searches again. */
    @Test
    public void searchesMyOrders() {
        screen = Orders.signedIn(Orders.newUser());
        Orders.order(4003, 1);
        Orders.order(4007, 1);
        Orders.reopen(screen, "User order");

        Orders.press(screen, "Search");
        assertTrue(screen.activity instanceof OrderSearchActivity);
        ((EditText) screen.activity.findViewById(com.norsarix.mine.R.id.order_search_edit)).setText("咖啡");
        Orders.press(screen, "Search");
        assertNotNull(screen.dump(), Orders.shows(screen, "挂耳咖啡 10 片"));
        assertNull(screen.find("快充数据线 1米"));
        assertEquals("咖啡!#", SharedPreferencesUtils.sharedPreferencesGetString("search_history_order", ""));

        ((EditText) screen.activity.findViewById(com.norsarix.mine.R.id.order_search_edit)).setText("");
        Orders.press(screen, "咖啡");
        assertNotNull(screen.dump(), Orders.shows(screen, "挂耳咖啡 10 片"));
    }
}
