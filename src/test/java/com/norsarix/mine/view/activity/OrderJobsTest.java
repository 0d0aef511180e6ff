package com.norsarix.mine.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.fenlarex.xcjd.Screen;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.Browse;
import com.norsarix.shop.view.activity.ChoosePayActivity;
import com.norsarix.utils.SharedPreferencesUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The jobs of "my orders", each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** 61: the Mine tab's status entries open the order list filtered by that status; "全部" shows every order. */
    @Test
    public void listsMyOrdersByStatus() {
        screen = Orders.signedIn(Orders.newUser());
        assertTrue(screen.activity instanceof UserOrderActivity);
        assertNotNull(screen.dump(), Orders.shows(screen, "暂无订单"));
        Orders.order(4003, 1);
        Orders.paid(Orders.order(4007, 2));

        Orders.reopen(screen, "待发货");
        assertNotNull(screen.dump(), Orders.shows(screen, "挂耳咖啡 10 片"));
        assertNotNull(screen.find("待发货"));
        assertNull(screen.find("快充数据线 1米"));

        Orders.press(screen, "全部");
        assertNotNull(screen.dump(), Orders.shows(screen, "快充数据线 1米"));
        assertNotNull(screen.find("挂耳咖啡 10 片"));
    }

    /** 63: an unpaid order is cancelled from the list with a chosen reason; the success screen leads to its details. */
    @Test
    public void cancelsAnOrderWithAReason() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 1);
        Orders.reopen(screen, "待付款");

        Orders.press(screen, "取消订单");
        Orders.press(screen, "地址/电话信息填写错误");
        Orders.press(screen, "确定");
        assertTrue(screen.dump(), screen.activity instanceof OrderCancelSuccessActivity);
        assertEquals(4, Orders.stored(no).get("status").getAsInt());
        assertEquals("地址/电话信息填写错误", Orders.stored(no).get("note").getAsString());

        Orders.press(screen, "查看订单");
        assertTrue(screen.activity instanceof UserOrderDetailActivity);
        assertNotNull(screen.dump(), Orders.shows(screen, "已取消"));
        assertNotNull(screen.find(no));
    }

    /** 63: the reason sheet opens on its first reason each time; closed after another pick and opened again, it sends the reason it shows. */
    @Test
    public void aReopenedReasonSheetSendsTheReasonItShows() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 1);
        Orders.reopen(screen, "待付款");

        Orders.press(screen, "取消订单");
        Orders.press(screen, "地址/电话信息填写错误");
        Orders.press(screen, "取消");
        Orders.press(screen, "取消订单");
        Orders.press(screen, "确定");
        assertTrue(screen.dump(), screen.activity instanceof OrderCancelSuccessActivity);
        assertEquals("不想要了", Orders.stored(no).get("note").getAsString());
    }

    /** 65: "立即支付" on an unpaid order opens the payment screen with the order's amount. */
    @Test
    public void paysAnUnpaidOrder() {
        screen = Orders.signedIn(Orders.newUser());
        Orders.order(4007, 3);
        Orders.reopen(screen, "待付款");

        Orders.press(screen, "立即支付");
        assertTrue(screen.dump(), screen.activity instanceof ChoosePayActivity);
        assertNotNull(screen.dump(), Orders.shows(screen, "117.0"));
    }

    /** 66: a shipped order's receipt is confirmed from the list. */
    @Test
    public void confirmsReceipt() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 1);
        Orders.shipped(no);
        Orders.reopen(screen, "待收货");

        Orders.press(screen, "确认收货");
        assertEquals("确认收货成功", Orders.toast(screen, "确认收货成功"));
        assertEquals(3, Orders.stored(no).get("status").getAsInt());
        assertTrue(screen.dump(), Orders.gone(screen, "快充数据线 1米"));
    }

    /** 67: a cancelled order is deleted from the list and leaves it. */
    @Test
    public void deletesAnOrder() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 1);
        Orders.call("POST", "/order/v1/user/order/cancel", "{\"orderNo\":\"" + no + "\",\"cancelCause\":\"x\"}");
        Orders.reopen(screen, "我的订单");

        Orders.press(screen, "删除订单");
        assertEquals("订单删除成功", Orders.toast(screen, "订单删除成功"));
        assertTrue(Orders.stored(no).get("deleted").getAsBoolean());
        assertTrue(screen.dump(), Orders.gone(screen, "快充数据线 1米"));
    }

    /** 67: a finished order is deleted from its details. */
    @Test
    public void deletesAFinishedOrderFromItsDetails() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.finishedOrder(4003);
        Orders.reopen(screen, "我的订单");

        Orders.press(screen, "快充数据线 1米");
        assertTrue(screen.activity instanceof UserOrderDetailActivity);
        Orders.press(screen, "删除订单");
        assertEquals("删除订单成功", Orders.toast(screen, "删除订单成功"));
        assertTrue(Orders.stored(no).get("deleted").getAsBoolean());
    }

    /** 63: an order paid meanwhile is not cancelled from its details; the server's answer shows and the details stay. */
    @Test
    public void aPaidOrderIsNotCancelledFromItsDetails() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 1);
        Orders.reopen(screen, "我的订单");

        Orders.press(screen, "快充数据线 1米");
        Orders.paid(no);
        Orders.press(screen, "取消订单");
        Orders.press(screen, "确定");
        assertEquals("只能取消待付款的订单", Orders.toast(screen, "只能取消待付款的订单"));
        assertTrue(screen.dump(), screen.activity instanceof UserOrderDetailActivity);
    }

    /** 68: a goods row opens the order's details: status, address, amount, order number, which copies. */
    @Test
    public void showsOrderDetails() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 2);
        Orders.reopen(screen, "我的订单");

        Orders.press(screen, "快充数据线 1米");
        assertTrue(screen.activity instanceof UserOrderDetailActivity);
        for (String shown : new String[] {"待付款", "王五", "13700001111", "广东省深圳市海景路 8 号", "￥59.80", no, "取消订单", "立即支付"}) {
            assertNotNull(shown + " in\n" + screen.dump(), Orders.shows(screen, shown));
        }
        Orders.press(screen, "复制");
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
        Orders.reopen(screen, "待收货");

        Orders.press(screen, "查看物流");
        assertTrue(screen.activity instanceof LogisticsActivity);
        for (String shown : new String[] {"SF" + no, "王五", "13700001111", "已签收，签收人：本人", "快件已从深圳发出"}) {
            assertNotNull(shown + " in\n" + screen.dump(), Orders.shows(screen, shown));
        }
        Orders.press(screen, "复制");
        assertEquals("已复制到粘贴板", Orders.toast(screen, "已复制到粘贴板"));
    }

    /** 62: third-party orders show under their keyword tabs; coupons under 卡券, hotel stays under 酒店 with their actions. */
    @Test
    public void listsThirdPartyOrders() {
        screen = Orders.signedIn(Orders.newUser());
        Orders.resourceOrder("COUPON", 1, "话费兑换券");
        Orders.resourceOrder("HOTEL", 0, "湖景大床房");
        Orders.reopen(screen, "我的订单");

        Orders.press(screen, "卡券");
        assertNotNull(screen.dump(), Orders.shows(screen, "话费兑换券"));
        Orders.press(screen, "酒店");
        assertNotNull(screen.dump(), Orders.shows(screen, "湖景大床房"));
        assertNotNull(screen.find("立即支付"));
        assertNotNull(screen.find("取消订单"));
    }

    /** 62: the hotel tab is pulled down and the first tab chosen before the answer comes: the rows land in the hotel tab; the first tab keeps its orders. */
    @Test
    public void aKeywordTabAnswerAfterChangingTabLandsInItsTab() throws InterruptedException {
        screen = Orders.signedIn(Orders.newUser());
        Orders.order(4003, 1);
        Orders.resourceOrder("HOTEL", 0, "湖景大床房");
        Orders.reopen(screen, "我的订单");
        View first = list(Orders.shows(screen, "快充数据线 1米"));
        Orders.press(screen, "酒店");
        View hotel = list(Orders.shows(screen, "湖景大床房"));
        // an error thrown on the main thread by an Rx delivery goes here (on a device it ends the app)
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Screen.beforeTheAnswer("POST", "/order/v1/user/order/resource/list", () -> Browse.pullDown(screen, hotel),
                    () -> ((TabLayout) screen.activity.findViewById(com.norsarix.mine.R.id.user_order_tab)).getTabAt(0).select());
            screen.settle();
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertNotNull(Screen.find(first, "快充数据线 1米"));
        assertNull(Screen.find(first, "湖景大床房"));
        Orders.press(screen, "酒店");
        assertNotNull(Screen.find(hotel, "湖景大床房"));
    }

    /** The refresh layout holding this row. */
    private static View list(View row) {
        while (!(row instanceof SmartRefreshLayout)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** 64: a hotel order is cancelled with a reason from its tab. */
    @Test
    public void cancelsAThirdPartyOrder() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.resourceOrder("HOTEL", 0, "湖景大床房");
        Orders.reopen(screen, "我的订单");

        Orders.press(screen, "酒店");
        Orders.press(screen, "取消订单");
        Orders.press(screen, "其他原因");
        Orders.press(screen, "确定");
        assertTrue(screen.dump(), screen.activity instanceof OrderCancelSuccessActivity);
        assertEquals(4, Orders.storedResource(no).get("status").getAsInt());
    }

    /** 70: customer service about a shipped order: the app signs in to IM with the mall's service account at hand. */
    @Test
    public void chatsWithCustomerServiceAboutAnOrder() {
        screen = Orders.signedIn(Orders.newUser());
        Orders.shipped(Orders.order(4003, 1));
        Orders.reopen(screen, "待收货");
        Orders.press(screen, "快充数据线 1米");

        Orders.press(screen, "联系平台");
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
        Orders.reopen(screen, "我的订单");

        Orders.press(screen, "搜索");
        assertTrue(screen.activity instanceof OrderSearchActivity);
        ((EditText) screen.activity.findViewById(com.norsarix.mine.R.id.order_search_edit)).setText("咖啡");
        Orders.press(screen, "搜索");
        assertNotNull(screen.dump(), Orders.shows(screen, "挂耳咖啡 10 片"));
        assertNull(screen.find("快充数据线 1米"));
        assertEquals("咖啡!#", SharedPreferencesUtils.sharedPreferencesGetString("search_history_order", ""));

        ((EditText) screen.activity.findViewById(com.norsarix.mine.R.id.order_search_edit)).setText("");
        Orders.press(screen, "咖啡");
        assertNotNull(screen.dump(), Orders.shows(screen, "挂耳咖啡 10 片"));
    }
}
