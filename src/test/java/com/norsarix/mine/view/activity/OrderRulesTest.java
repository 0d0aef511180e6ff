package com.norsarix.mine.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the order jobs rest on: states and their actions, the pay window, after-sales checks, prepaid third-party cancels. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** Each order state shows its label and actions; an unpaid order past the pay window is closed by the server. */
    @Test
    public void eachStateShowsItsActionsAndOverdueOrdersClose() {
        screen = Orders.signedIn(Orders.newUser());
        Orders.order(4003, 1);
        Orders.paid(Orders.order(4007, 1));
        Orders.shipped(Orders.order(4009, 1));
        Orders.finishedOrder(4008);
        Orders.call("POST", "/order/v1/user/order/cancel", "{\"orderNo\":\"" + Orders.order(4001, 1) + "\",\"cancelCause\":\"x\"}");
        String overdue = Orders.order(4002, 1);
        Orders.stored(overdue).addProperty("createTime", System.currentTimeMillis() - 31 * 60 * 1000);
        Orders.reopen(screen, "我的订单");

        for (String shown : new String[] {"待付款", "立即支付", "取消订单", "待发货", "修改地址", "申请退款", "待收货",
                "确认收货", "申请售后", "已完成", "评价", "已取消", "已关闭", "删除订单", "查看详情"}) {
            assertNotNull(shown + " in\n" + screen.dump(), Orders.shows(screen, shown));
        }
        assertEquals(5, Orders.stored(overdue).get("status").getAsInt());
        int restocked = 0;
        for (JsonElement g : StandInServer.state().getAsJsonArray("goods")) {
            for (JsonElement k : g.getAsJsonObject().getAsJsonArray("skus")) {
                if (k.getAsJsonObject().get("id").getAsLong() == 4002) {
                    restocked = k.getAsJsonObject().get("stock").getAsInt();
                }
            }
        }
        assertTrue("stock back after closing", restocked > 0);
    }

    /** An unpaid order's details count down the pay window; an order in after-sales no longer offers receipt. */
    @Test
    public void payWindowCountsDownAndAfterSalesHidesReceipt() {
        screen = Orders.signedIn(Orders.newUser());
        Orders.order(4003, 1);
        String shipped = Orders.order(4007, 1);
        Orders.shipped(shipped);
        String item = Orders.stored(shipped).getAsJsonArray("items").get(0).getAsJsonObject().get("orderItemNo").getAsString();
        Orders.call("POST", "/as/v1/uni02/apply/create", "{\"orderNo\":\"" + shipped + "\",\"type\":2,\"totalAmount\":39,\"applyReasonId\":2,"
                + "\"applyReason\":\"商品质量问题\",\"merchantGoodsInfos\":[{\"goodsItems\":[{\"orderItemNo\":\"" + item + "\"}]}]}");
        Orders.reopen(screen, "待付款");

        Orders.press(screen, "快充数据线 1米");
        TextView countdown = screen.activity.findViewById(com.norsarix.mine.R.id.sub_title);
        assertTrue(String.valueOf(countdown.getText()), countdown.getText().toString().matches("剩29分\\d+秒自动关闭"));
        screen.activity.onBackPressed();
        screen.resumeUnder();

        Orders.press(screen, "待收货");
        assertTrue(screen.dump(), Orders.gone(screen, "确认收货"));
        Orders.press(screen, "挂耳咖啡 10 片");
        assertNotNull(screen.dump(), Orders.shows(screen, "售后中"));
        assertNull(screen.find("确认收货"));
    }

    /** A return needs a reason and at least one chosen item; the amount follows the chosen items, and select-all waits for them. */
    @Test
    public void returnNeedsAReasonAndChosenGoods() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 2);
        Orders.shipped(no);
        Orders.reopen(screen, "待收货");

        // select-all while the goods have not loaded leaves the form open with nothing chosen
        Screen.whileFailing("GET", "/as/v1/uni02/apply/goods/items", () -> {
            Orders.press(screen, "申请售后");
            Orders.press(screen, "全选");
            assertTrue(screen.dump(), screen.activity instanceof ApplyAfterSalesActivity);
            assertNotNull(screen.find("￥0.00"));
            screen.activity.onBackPressed();
        });
        screen.resumeUnder();
        Orders.press(screen, "申请售后");
        assertNotNull(screen.dump(), Orders.shows(screen, "申请退款退货"));
        assertNotNull(screen.find("￥0.00"));
        Orders.press(screen, "提交");
        assertEquals("请选择售后原因", Orders.toast(screen, "请选择售后原因"));
        Orders.press(screen, "退款原因");
        Orders.press(screen, "发错货");
        Orders.press(screen, "确定");
        Orders.press(screen, "提交");
        assertEquals("请选择商品", Orders.toast(screen, "请选择商品"));
        assertEquals(0, StandInServer.state().getAsJsonArray("afterSales").toString().split(no, -1).length - 1);

        Orders.press(screen, "全选");
        assertNotNull(screen.dump(), screen.find("￥59.80"));
        Orders.press(screen, "提交");
        assertEquals("提交成功", Orders.toast(screen, "提交成功"));
        assertEquals("1", Orders.stored(no).getAsJsonArray("items").get(0).getAsJsonObject().get("serviceStatus").getAsString());
    }

    /** A prepaid (goodsType 1) hotel order cancels at once, without the reason sheet, and the tab reloads. */
    @Test
    public void prepaidThirdPartyOrderCancelsAtOnce() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.resourceOrder("HOTEL", 1, "江景套房");
        Orders.reopen(screen, "我的订单");

        Orders.press(screen, "酒店");
        Orders.press(screen, "取消订单");
        assertEquals("订单取消完成", Orders.toast(screen, "订单取消完成"));
        assertEquals(4, Orders.storedResource(no).get("status").getAsInt());
        assertTrue(screen.activity instanceof UserOrderActivity);
    }
}
