package com.norsarix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.fenlarex.xcjd.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /** The cart tab lists the lines by store with the count and the checked total. */
    @Test
    public void viewCart() {
        Screen s = Shopper.cartWith(4001, 1, 4003, 2, 4005, 1);
        assertNotNull(s.find("诺氏自营旗舰店"));
        assertNotNull(s.find("山间茶舍"));
        assertNotNull(s.find("快充数据线 1米"));
        assertEquals("购物车(4)", Shopper.text(s, R.id.count_num_text));
        assertEquals("已选(3)", Shopper.text(s, R.id.selected_count_text));
        assertEquals("2137.80", Shopper.text(s, R.id.car_total_price_text));
    }

    /** Unticking a line and ticking a store change the selection here and on the server. */
    @Test
    public void selectAndDeselect() {
        Screen s = Shopper.cartWith(4001, 1, 4003, 2, 4005, 1);
        Shopper.clickIn(s, "快充数据线 1米", R.id.car_check);
        assertEquals("已选(2)", Shopper.text(s, R.id.selected_count_text));
        assertEquals("2078.00", Shopper.text(s, R.id.car_total_price_text));
        assertEquals(0, Shopper.cartLine(4003).get("checked").getAsInt());

        CheckBox store = (CheckBox) Shopper.row(s, "快充数据线 1米").getRootView().findViewById(R.id.car_check_main);
        assertTrue(!store.isChecked());
        store.performClick();
        s.settle();
        assertEquals("已选(3)", Shopper.text(s, R.id.selected_count_text));
        assertEquals(1, Shopper.cartLine(4003).get("checked").getAsInt());
    }

    /** Plus and minus change the quantity; the lowest is 1. */
    @Test
    public void changeQuantity() {
        Screen s = Shopper.cartWith(4003, 2);
        Shopper.clickIn(s, "快充数据线 1米", R.id.car_increase);
        assertEquals("3", ((android.widget.TextView) Shopper.row(s, "快充数据线 1米").findViewById(R.id.car_item_count)).getText().toString());
        assertEquals("89.70", Shopper.text(s, R.id.car_total_price_text));
        assertEquals(3, Shopper.cartLine(4003).get("count").getAsInt());

        Shopper.clickIn(s, "快充数据线 1米", R.id.car_decrease);
        Shopper.clickIn(s, "快充数据线 1米", R.id.car_decrease);
        assertEquals(1, Shopper.cartLine(4003).get("count").getAsInt());
        Shopper.clickIn(s, "快充数据线 1米", R.id.car_decrease);
        assertEquals("最低了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Shopper.cartLine(4003).get("count").getAsInt());
    }

    /** 删除 asks first, then removes the ticked lines and shows the rest. */
    @Test
    public void deleteItems() {
        Screen s = Shopper.cartWith(4001, 1, 4005, 1);
        Shopper.clickIn(s, "高山乌龙茶 250g", R.id.car_check);
        s.tap("删除");
        s.tap("删除");
        assertNull(Shopper.cartLine(4001));
        assertNotNull(Shopper.cartLine(4005));
        assertNotNull(s.find("完成"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(s.find("完成"));
        assertNull(s.find("诺氏 N1 智能手机"));
        assertNotNull(s.find("高山乌龙茶 250g"));
    }

    /**
     * Signed out, the cart tab offers only the login, which is told it comes from the cart; signed in, the login
     * opens the main screen (singleTask): the one already open comes back, with the cart.
     */
    @Test
    public void signedOutCartOffersLogin() {
        Screen s = Screen.start(com.fenlarex.xcjd.StartActivity.class, new android.content.Intent()).tap("同意并继续").tap("购物车");
        android.app.Activity main = s.activity;
        assertNull(s.find("结算"));
        s.tap("登录");
        android.app.Activity login = s.activity;
        assertTrue(login instanceof com.norsarix.login.view.VerifyLoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("from_shop", false));
        Shopper.click(s, com.norsarix.login.R.id.login_username_login_btn);
        Shopper.type(s, com.norsarix.login.R.id.numId_phone_et, Shopper.PHONE);
        Shopper.type(s, com.norsarix.login.R.id.numId_pwd_et, "abc123");
        Shopper.click(s, com.norsarix.login.R.id.numId_agrement_radio);
        android.content.Intent back = Shopper.started(() -> s.root().findViewById(com.norsarix.login.R.id.numId_btn).performClick());
        assertNotNull("the login opened nothing", back);
        assertEquals(main.getClass().getName(), back.getComponent().getClassName());
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, Shopper.launchMode(back));
        // singleTask: the login screens above the open main screen close, and it comes to the front
        login.finish();
        s.resumeUnder();
        assertEquals(main, s.activity);
        assertNotNull(s.find("结算"));
        s.close();
    }

    /** A line opens its goods; the goods page's cart opens the cart on its own screen, whose 返回 closes it. */
    @Test
    public void cartOnItsOwnScreen() {
        Screen s = Shopper.cartWith(4005, 1);
        Shopper.press(s, "高山乌龙茶 250g");
        assertTrue(s.activity instanceof com.norsarix.home.view.activity.GoodsDetailsActivity);
        Shopper.click(s, com.norsarix.home.R.id.to_car);
        assertTrue(s.activity instanceof com.norsarix.shop.view.activity.ShopActivity);
        assertNotNull(s.find("高山乌龙茶 250g"));
        s.tap("返回");
        assertTrue(s.activity.isFinishing());
        com.norsarix.utils.SaaSUtils.ISSHOPBACK = false;
        s.close();
    }

    /** Leaving the cart tab while the cart is still loading: the answer that comes later does not reach the closed tab. */
    @Test
    public void cartAnswerAfterLeavingIsDropped() throws InterruptedException {
        Screen s = Shopper.cartWith(4005, 1);
        // an error thrown on the main thread by an Rx delivery goes here (on a device it ends the app)
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Screen.beforeTheAnswer("POST", "/goods/v1/cart/list", () -> s.tap("首页").tap("购物车"), () -> s.tap("首页"));
            s.settle();
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        s.close();
    }

    /** A line of goods on sale but out of stock shows the run-out mark. */
    @Test
    public void outOfStockLineIsMarked() {
        Screen s = Shopper.cartWith(4003, 1);
        com.google.gson.JsonObject sku = Shopper.goods(3002).getAsJsonArray("skus").get(0).getAsJsonObject();
        sku.addProperty("stock", 0);
        try {
            s.tap("首页").tap("购物车");
            assertEquals(android.view.View.VISIBLE, Shopper.row(s, "快充数据线 1米").findViewById(R.id.car_goods_item_state).getVisibility());
        } finally {
            sku.addProperty("stock", 200);
        }
        s.close();
    }
}
