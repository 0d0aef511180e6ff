package com.norsarix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonObject;
import com.norsarix.shop.view.activity.ChoosePayActivity;
import com.norsarix.shop.view.activity.ConfirmOrderActivity;
import com.norsarix.shop.view.activity.RemarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /** 结算 shows the order to confirm; submitting creates it and opens the payment screen. */
    @Test
    public void checkOut() {
        Screen s = Shopper.cartWith(4003, 2);
        s.tap("结算");
        assertTrue(s.activity instanceof ConfirmOrderActivity);
        assertNotNull(s.find("快充数据线 1米"));
        assertNotNull(s.find("×2"));
        assertNotNull(s.find("小诺"));
        assertEquals("59.80", Shopper.text(s, R.id.confirm_order_total));

        s.tap("提交订单");
        assertTrue(s.activity instanceof ChoosePayActivity);
        assertEquals("59.80", Shopper.text(s, R.id.pay_num));
        JsonObject order = Shopper.lastOrder();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(59.8, order.get("payAmount").getAsDouble(), 0.001);
        assertEquals("科技园路 1 号", order.getAsJsonObject("address").get("fullAddress").getAsString());
        assertNull(Shopper.cartLine(4003));
        s.close();
    }

    /** The note typed for the merchant comes back to the order and is sent with it. */
    @Test
    public void leaveANote() {
        Screen s = Shopper.cartWith(4005, 1);
        s.tap("结算");
        Activity confirm = s.activity;
        s.tap("给商家留言");
        note(s).setText("随便写写");
        s.activity.onBackPressed();
        Shopper.backTo(s, confirm);
        assertNotNull(s.find("给商家留言"));

        s.tap("给商家留言");
        assertTrue(s.activity instanceof RemarkActivity);
        note(s).setText("请下午送货");
        s.tap("确定");
        Shopper.backTo(s, confirm);
        assertNotNull(s.find("请下午送货"));

        s.tap("提交订单");
        assertEquals("请下午送货", Shopper.lastOrder().get("note").getAsString());
        s.close();
    }

    /** Going back from the note screen without a change keeps the note already left. */
    @Test
    public void backKeepsTheNote() {
        Screen s = Shopper.cartWith(4005, 1);
        s.tap("结算");
        Activity confirm = s.activity;
        s.tap("给商家留言");
        note(s).setText("请下午送货");
        s.tap("确定");
        Shopper.backTo(s, confirm);
        s.tap("请下午送货");
        s.activity.onBackPressed();
        Shopper.backTo(s, confirm);
        assertNotNull(s.find("请下午送货"));
        s.close();
    }

    /** 结算 refuses nothing ticked, goods taken off the shelf, two stores, and virtual with physical goods. */
    @Test
    public void checkoutRules() {
        Screen s = Shopper.cartWith(4003, 1);
        Shopper.clickIn(s, "快充数据线 1米", R.id.car_check);
        s.tap("结算");
        assertEquals("请选中商品", Shopper.toast());

        Shopper.clickIn(s, "快充数据线 1米", R.id.car_check);
        JsonObject goods = Shopper.goods(3002);
        goods.addProperty("state", 3);
        try {
            s.tap("首页").tap("购物车").tap("结算");
            assertEquals("您购买的商品已下架，请重新选择", Shopper.toast());
        } finally {
            goods.addProperty("state", 2);
        }

        Shopper.post("/goods/v1/cart/add", Shopper.line(4005, 1));
        s.tap("首页").tap("购物车").tap("结算");
        assertEquals("您好，目前多店铺结算功能暂无开通，请选择同一店铺下商品下单", Shopper.toast());

        Shopper.clickIn(s, "高山乌龙茶 250g", R.id.car_check);
        Shopper.post("/goods/v1/cart/add", Shopper.line(4010, 1));
        s.tap("首页").tap("购物车").tap("结算");
        assertEquals("虚拟商品和实物商品不能同时购买，请分开下单", Shopper.toast());
        assertTrue(s.activity instanceof com.fenlarex.xcjd.MainActivity);
    }

    private static android.widget.EditText note(Screen s) {
        return (android.widget.EditText) ((android.view.ViewGroup) s.activity.findViewById(R.id.limitEditText)).getChildAt(0);
    }
}
