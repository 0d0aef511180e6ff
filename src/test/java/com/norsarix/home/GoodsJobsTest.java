package com.norsarix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.home.view.activity.AppraiseActivity;
import com.norsarix.home.view.activity.BannerActivity;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.home.view.activity.LicensePhotoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Goods details from the home page (chat through the IM stand-in). */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** The app's start, then the tea from the home page's goods block. */
    private Screen tea() {
        screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续");
        Taps.row(screen, "高山乌龙茶 250g");
        assertTrue(screen.dump(), screen.activity instanceof GoodsDetailsActivity);
        return screen;
    }

    /** The tea's details after signing in on the login screen that favouriting asks for. */
    private Screen signedInTea() {
        tea();
        android.app.Activity details = screen.activity;
        Taps.row(screen, "收藏");
        Taps.login(screen, details);
        return screen;
    }

    private static int cartCount(long userId, long skuId) {
        for (JsonElement e : StandInServer.state().getAsJsonArray("carts")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("userId").getAsLong() == userId && line.get("skuId").getAsLong() == skuId) {
                return line.get("count").getAsInt();
            }
        }
        return 0;
    }

    private static boolean favourite(long userId, long spuId) {
        for (JsonElement e : StandInServer.state().getAsJsonArray("goodsCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsLong() == userId && c.get("spuId").getAsLong() == spuId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void viewGoodsDetails() {
        tea();
        for (String text : new String[] {"高山乌龙茶 250g  250g 罐装", "79.00", "88.00", "销量：560", "福建福州", "山间茶舍", "4.6分", "商品评价(1)", "茶香浓郁。"}) {
            assertNotNull(text + " missing in\n" + screen.dump(), screen.find(text));
        }
    }

    @Test
    public void seeRecommendedGoods() {
        tea();
        // the same store's coffee, best sellers of the tea's catalog first
        assertTrue(Taps.shows(screen.activity.findViewById(R.id.details_recommend_goods_rv), "挂耳咖啡 10 片"));
        Taps.row(screen, "挂耳咖啡 10 片");
        assertTrue(screen.activity instanceof GoodsDetailsActivity);
        assertEquals("3004", screen.activity.getIntent().getStringExtra("id"));
    }

    @Test
    public void pickSkuAndAddToCart() {
        signedInTea();
        int before = cartCount(10001, 4006);
        screen.tap("加入购物车");
        Taps.row(screen, "500g 礼盒");
        assertNotNull(screen.find("库存40"));
        screen.tap("+").tap("提交");
        assertEquals(getString(R.string.add_shopping_trolley_hint), Taps.toast());
        assertEquals(before + 2, cartCount(10001, 4006));
        assertNotNull(screen.find("158.00"));
    }

    @Test
    public void buyNow() {
        signedInTea();
        screen.tap(getString(com.fenlarex.xcjd.R.string.lbl_buy));
        Taps.row(screen, "500g 礼盒");
        Intent order = buyInDialog();
        assertTrue(order.getComponent().getClassName().endsWith(".ConfirmOrderActivity"));
        assertEquals(4006L, order.getLongExtra("skuId", 0));
        assertEquals(1, order.getIntExtra("count", 0));
        assertEquals(2002L, order.getLongExtra("merchantId", 0));
    }

    /** Confirms the sku dialog that the buy button opened and returns the order screen it starts (before it opens). */
    private Intent buyInDialog() {
        android.view.View buy = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit);
        buy.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(screen.activity.isFinishing());
        return next;
    }

    @Test
    public void favouriteAndUnfavourite() {
        signedInTea();
        Taps.row(screen, "收藏");
        assertTrue(favourite(10001, 3003));
        assertEquals("商品收藏成功", Taps.toast());
        Taps.row(screen, "收藏");
        assertFalse(favourite(10001, 3003));
        assertEquals("商品取消收藏", Taps.toast());
    }

    @Test
    public void shareGoods() {
        tea();
        Taps.id(screen, R.id.to_share);
        Taps.popup(screen, "复制");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .endsWith("/#/pages/goods/detail/detail?appId=1044&goodsId=4005"));
    }

    @Test
    public void chatWithMerchantFromGoods() {
        signedInTea();
        // a details screen opened after signing in (the screen reads the IM signature when it opens)
        screen.tap("店铺");
        Taps.row(screen, "高山乌龙茶 250g");
        Taps.row(screen, "联系商家");
        assertEquals("TUIC2CChatActivity", com.tencent.qcloud.tuicore.TUICore.lastActivity);
        android.os.Bundle chat = com.tencent.qcloud.tuicore.TUICore.lastParam;
        assertEquals("S2002", chat.getString("chatId"));
        assertEquals("高山乌龙茶 250g", chat.getString("chatGoodsName"));
        assertEquals("3003", chat.getString("chatGoodsId"));
        assertEquals("250g 罐装", chat.getString("chatGoodsSpc"));
    }

    @Test
    public void readAllReviews() {
        screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续");
        Taps.row(screen, "诺氏 N1 智能手机", 1);
        Taps.row(screen, "评价");
        assertTrue(screen.activity instanceof AppraiseActivity);
        assertNotNull(screen.find("全部（2）"));
        assertNotNull(screen.find("白色好看，物流稍慢。"));
        assertNotNull(screen.find("匿名用户"));
        Taps.row(screen, "有图（1）");
        assertNotNull(screen.find("手机很流畅，续航给力。"));
        assertEquals(null, screen.find("白色好看，物流稍慢。"));
    }

    @Test
    public void viewPhotosFullScreen() {
        screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续");
        Taps.row(screen, "诺氏 N1 智能手机", 1);
        android.app.Activity details = screen.activity;
        com.youth.banner.Banner<?, ?> banner = details.findViewById(R.id.banner);
        ((android.view.ViewGroup) banner.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        screen.settle();
        assertTrue(screen.activity instanceof BannerActivity);
        assertEquals("2", ((TextView) screen.activity.findViewById(R.id.big_allSize)).getText().toString());

        screen.activity = details;
        Taps.row(screen, "评价");
        Taps.row(screen, "有图（1）");
        Taps.id(screen, R.id.appraise_pics);
        assertTrue(screen.activity instanceof LicensePhotoActivity);
        assertEquals(StandInServer.start() + "/mall/r/7001.png", screen.activity.getIntent().getStringExtra("photo"));
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
