package com.norsarix.mine;

import static com.norsarix.omyo.OmyoSteps.find;
import static com.norsarix.omyo.OmyoSteps.press;
import static com.norsarix.omyo.OmyoSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonObject;
import com.norsarix.mine.view.activity.OmyoOrderDetailActivity;
import com.norsarix.mine.view.activity.OmyoOrderListActivity;
import com.norsarix.omyo.OmyoSteps;
import com.norsarix.shop.view.activity.ChoosePayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My set-meal orders: the list, an order with its vouchers, cancelling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = OmyoSteps.PHONE)
public class OmyoOrderJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    private String text(int id) {
        return ((TextView) screen.activity.findViewById(id)).getText().toString();
    }

    private String string(int id) {
        return screen.activity.getString(id);
    }

    @Test
    public void listsMyOmyoOrders() {
        screen = OmyoSteps.openOmyo();
        // the second seed user: no other test orders for them
        JsonObject order = OmyoSteps.ordered(screen, "13900139000", false);
        press(screen, "返回");
        assertTrue(screen.activity instanceof OmyoOrderListActivity);
        shows("老街火锅");
        shows("双人火锅套餐");
        shows("订单已提交");

        press(screen, string(R.string.wait_use));
        shows(string(R.string.no_order));
        press(screen, string(R.string.wait_payments));
        shows("订单已提交");
        press(screen, string(R.string.immediately_pay));
        assertTrue(screen.activity instanceof ChoosePayActivity);
        assertEquals(order.get("orderNo").getAsString(), screen.activity.getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void viewsAnOrderWithItsVouchers() {
        screen = OmyoSteps.openOmyo();
        JsonObject order = OmyoSteps.ordered(screen, "13800138000", true);
        assertTrue(screen.activity instanceof OmyoOrderDetailActivity);
        shows("待使用");
        assertTrue(text(R.id.omyo_order_detail_expire_time).endsWith("到期"));
        shows("请在2026/12/31前到店使用");
        String code = order.getAsJsonArray("codes").get(0).getAsJsonObject().get("writeoffCode").getAsString();
        shows(code);
        shows("未使用");
        assertEquals("1", text(R.id.omyo_order_detail_surplus_num));
        assertEquals("￥128.00", text(R.id.order_detail_actual_payment_text));
        assertNotNull(((ImageView) screen.activity.findViewById(R.id.order_qr_code)).getDrawable());
        shows("老街火锅");
        shows("店铺位置：东湖区老街 18 号");
        shows(order.get("orderNo").getAsString());
        assertNull(find("取消订单"));
    }

    @Test
    public void cancelsAnUnpaidOrder() {
        screen = OmyoSteps.openOmyo();
        JsonObject order = OmyoSteps.ordered(screen, "13800138000", false);
        shows("待付款");
        assertNull(find("申请退款"));
        press(screen, "取消订单");
        press(screen, "没时间消费");
        press(screen, "确定取消");

        assertTrue(screen.activity.isFinishing());
        JsonObject now = OmyoSteps.order(order.get("orderNo").getAsString());
        assertEquals(2, now.get("status").getAsInt());
        assertEquals("没时间消费", now.get("cancelCause").getAsString());
    }

    @Test
    public void aCancelledOrderOffersItsDetailAndOrderingAgain() {
        screen = OmyoSteps.openOmyo();
        android.app.Activity omyo = screen.activity;
        OmyoSteps.ordered(screen, "13800138000", false);
        press(screen, "取消订单");
        press(screen, "确定取消");
        OmyoSteps.back(screen, omyo);

        press(screen, "我的");
        press(screen, "全部订单");
        press(screen, string(R.string.already_cancel));
        shows("订单已取消");
        press(screen, "订单详情");
        assertTrue(screen.activity instanceof OmyoOrderDetailActivity);
        shows("订单已取消");
        assertNull(find("申请退款"));
        press(screen, "再来一单");
        assertTrue(screen.activity instanceof com.norsarix.omyo.view.activity.OMYOPushOrderActivity);
        shows("双人火锅套餐");
    }
}
