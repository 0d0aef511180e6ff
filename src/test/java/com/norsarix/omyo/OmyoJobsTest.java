package com.norsarix.omyo;

import static com.norsarix.omyo.OmyoSteps.find;
import static com.norsarix.omyo.OmyoSteps.press;
import static com.norsarix.omyo.OmyoSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.home.Browse;
import com.norsarix.omyo.view.activity.OMYOActivity;
import com.norsarix.omyo.view.activity.OMYOAfterSaleActivity;
import com.norsarix.omyo.view.activity.OMYOAfterSaleDetailsActivity;
import com.norsarix.omyo.view.activity.OMYOListActivity;
import com.norsarix.omyo.view.activity.OMYOLocationActivity;
import com.norsarix.omyo.view.activity.OMYOMerchantDetailsActivity;
import com.norsarix.omyo.view.activity.OMYOPushOrderActivity;
import com.norsarix.omyo.view.activity.OMYOSearchActivity;
import com.norsarix.omyo.view.activity.OMYOSetMealDetailsActivity;
import com.norsarix.shop.view.activity.ChoosePayActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The local-services (吃么) jobs, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = OmyoSteps.PHONE)
public class OmyoJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** 吃么 open with the device's location fix. */
    private Screen home() {
        screen = OmyoSteps.openOmyo();
        return OmyoSteps.locate(screen);
    }

    private Screen loggedInHome() {
        screen = OmyoSteps.openOmyo();
        OmyoSteps.login(screen, "13800138000", "abc123");
        press(screen, "首页");
        return OmyoSteps.locate(screen);
    }

    @Test
    public void opensLocalServicesWithMyLocation() {
        screen = OmyoSteps.openOmyo();
        assertTrue(screen.activity instanceof OMYOActivity);
        // AMap cannot locate here: the tool reports a failure and the screen keeps waiting
        shows("定位中");
        shows("美食");
        shows("休闲");
        assertNull(find("推荐"));

        OmyoSteps.locate(screen);
        shows("南昌市八一大道");
        for (String tab : new String[] {"推荐", "附近", "全部门店"}) {
            shows(tab);
        }
    }

    @Test
    public void browsesRecommendedNearbyAndAllMerchants() {
        home();
        // 推荐: newest recommendation first, distance from my fix
        shows("老街火锅");
        shows("距您367m");
        press(screen, "附近");
        shows("巷口茶馆");
        shows("距您1.5km");
        press(screen, "全部门店");
        shows("老街火锅");
        shows("销量： 200+");

        press(screen, "老街火锅");
        assertTrue(screen.activity instanceof OMYOMerchantDetailsActivity);
    }

    @Test
    public void keepsTheListAfterLoadingMoreAndComingBack() {
        home();
        Activity omyo = screen.activity;
        Browse.pullUp(screen, refreshLayoutOf(shows("老街火锅")));
        press(screen, "巷口茶馆");
        OmyoSteps.back(screen, omyo);
        shows("老街火锅");
        shows("巷口茶馆");
    }

    /** The lists' first requests fail: pulling each list down asks again. */
    @Test
    public void pullsTheListsAgainAfterTheyFailed() {
        screen = OmyoSteps.openOmyo();
        Screen.whileFailing("POST", "/search/v1/uni07/merchant/page", () -> OmyoSteps.locate(screen));
        assertNull(find("老街火锅"));
        Browse.pullDown(screen, OmyoSteps.view(R.id.recommend_sm));
        shows("老街火锅");
        press(screen, "附近");
        assertNull(find("巷口茶馆"));
        Browse.pullDown(screen, OmyoSteps.view(R.id.nearby_sm));
        shows("巷口茶馆");
        press(screen, "全部门店");
        assertNull(find("销量： 200+"));
        Browse.pullDown(screen, OmyoSteps.view(R.id.allStore_sm));
        shows("销量： 200+");
    }

    @Test
    public void browsesACategoryWithSortAndFilter() {
        home();
        press(screen, "美食");
        assertTrue(screen.activity instanceof OMYOListActivity);
        OmyoSteps.locate(screen);
        shows("美食");
        for (String tab : new String[] {"全部", "火锅", "小吃"}) {
            shows(tab);
        }
        // 综合排序: the earliest recommended first
        shows("早点小吃铺");
        shows("休息中");

        press(screen, "综合排序");
        press(screen, "销量优先");
        shows("销量优先");
        shows("早点小吃铺");

        // only merchants open between 20:00 and 23:59
        press(screen, "筛选");
        View bar = OmyoSteps.view(R.id.seekbar);
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        drag(bar, r, r + 1200f / 1439 * (bar.getWidth() - 2 * r));
        shows("20:00");
        press(screen, "确定");
        press(screen, "销量优先");
        press(screen, "距离优先");
        shows("老街火锅");
        assertNull(find("早点小吃铺"));

        press(screen, "小吃");
        assertNull(find("早点小吃铺"));
        shows("暂无数据");
    }

    @Test
    public void loadsMoreOfTheCategoryOnly() {
        home();
        press(screen, "美食");
        OmyoSteps.locate(screen);
        Browse.pullUp(screen, refreshLayoutOf(shows("早点小吃铺")));
        // the next page of 美食: no merchant of another category, none shown twice
        shows("早点小吃铺");
        assertNull(find("巷口茶馆"));
    }

    /** The pull-to-refresh layout around a list row. */
    private static View refreshLayoutOf(View row) {
        while (!(row instanceof SmartRefreshLayout)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void changesMyLocation() {
        home();
        Activity omyo = screen.activity;
        press(screen, "南昌市八一大道");
        assertTrue(screen.activity instanceof OMYOLocationActivity);
        // the places around me, as AMap's place search answers them
        ArrayList<PoiItem> places = new ArrayList<>();
        PoiItem place = new PoiItem("B0FFH1", new LatLonPoint(28.69, 115.87), "秋水广场", "红谷滩区赣江中大道");
        place.setCityName("南昌市");
        places.add(place);
        ((OMYOLocationActivity) screen.activity).onPoiSearched(
                PoiResult.createPagedResult(new PoiSearch.Query("八一大道", "", "南昌市"), null, null, null, 1, 1, places), 1000);
        screen.settle();

        press(screen, "秋水广场");
        assertTrue(screen.activity.isFinishing());
        OmyoSteps.back(screen, omyo);
        shows("南昌市红谷滩区赣江中大道");
        // distances are now from the new place
        shows("距您1.4km");
    }

    @Test
    public void searchesMerchants() {
        home();
        press(screen, "搜索商家、套餐");
        Activity query = screen.activity;
        OmyoSteps.type(screen, R.id.omyo_fuzzy_query_et, "茶");
        screen.settle();
        shows("巷口茶馆");

        press(screen, "搜索");
        assertTrue(screen.activity instanceof OMYOSearchActivity);
        shows("巷口茶馆");
        shows("距您1.5km");

        OmyoSteps.back(screen, query);
        OmyoSteps.type(screen, R.id.omyo_fuzzy_query_et, "");
        shows("搜索历史");
        press(screen, "茶");
        assertTrue(screen.activity instanceof OMYOSearchActivity);
        shows("巷口茶馆");
    }

    @Test
    public void viewsAMerchant() {
        home();
        press(screen, "老街火锅");
        shows("营业中");
        shows("10:00-22:00");
        shows("东湖区老街 18 号");
        shows("双人火锅套餐");

        press(screen, "商家");
        shows("商家信息");
        shows("营业执照");

        press(screen, "电话");
        OmyoSteps.touch(screen, "0791-8600001");
        Intent dial = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:07918600001", dial.getDataString());
    }

    @Test
    public void viewsAMerchantWithoutPhotos() {
        home();
        JsonObject photos = null;
        for (JsonElement m : StandInServer.state().getAsJsonArray("omyoMerchants")) {
            if ("8003".equals(m.getAsJsonObject().get("id").getAsString())) {
                photos = m.getAsJsonObject().getAsJsonObject("shopPhoto");
            }
        }
        JsonElement facades = photos.get("facadeList");
        JsonElement goods = photos.get("goodList");
        synchronized (StandInServer.class) {
            photos.add("facadeList", new JsonArray());
            photos.add("goodList", new JsonArray());
        }
        try {
            press(screen, "早点小吃铺");
            assertTrue(screen.activity instanceof OMYOMerchantDetailsActivity);
            shows("东湖区早市街 3 号");
            press(screen, "电话");
            shows("0791-8600003");
        } finally {
            synchronized (StandInServer.class) {
                photos.add("facadeList", facades);
                photos.add("goodList", goods);
            }
        }
    }

    @Test
    public void viewsSetMealDetails() {
        home();
        press(screen, "老街火锅");
        press(screen, "双人火锅套餐");
        assertTrue(screen.activity instanceof OMYOSetMealDetailsActivity);
        for (String text : new String[] {"锅底", "鸳鸯锅", "(2份)", "128", ".00", "¥168.00", "法定节假日不可用", "10:00-21:00",
                "每桌限用一张", "¥128.00"}) {
            shows(text);
        }
        press(screen, "立即购买");
        assertTrue(screen.activity instanceof OMYOPushOrderActivity);
    }

    /** The set meal's page turned with the phone (the activity made anew): the details and the store name stay. */
    @Test
    public void setMealDetailsSurviveARotation() {
        home();
        press(screen, "老街火锅");
        press(screen, "双人火锅套餐");
        assertTrue(screen.activity instanceof OMYOSetMealDetailsActivity);
        List<ActivityController<?>> started = ReflectionHelpers.getField(screen, "started");
        ActivityController<?> details = started.get(started.size() - 1);
        details.recreate();
        screen.activity = details.get();
        OmyoSteps.settle(screen);
        shows("¥168.00");
        press(screen, "立即购买");
        assertTrue(screen.activity instanceof OMYOPushOrderActivity);
        assertEquals("老街火锅", screen.activity.getIntent().getStringExtra("merchantName"));
    }

    @Test
    public void ordersASetMeal() {
        loggedInHome();
        press(screen, "老街火锅");
        press(screen, "双人火锅套餐");
        press(screen, "立即购买");
        shows("128.00");
        OmyoSteps.click(screen, R.id.car_decrease);
        assertEquals("最小数", OmyoSteps.toast());
        OmyoSteps.click(screen, R.id.car_increase);
        shows("256.00");
        shows("x2");
        OmyoSteps.click(screen, R.id.car_decrease);
        shows("128.00");

        press(screen, "提交订单");
        assertTrue(screen.activity instanceof ChoosePayActivity);
        JsonObject order = OmyoSteps.lastOrder();
        assertEquals(10001, order.get("userId").getAsLong());
        assertEquals("8101", order.getAsJsonArray("items").get(0).getAsJsonObject().get("skuId").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(128.0, order.get("payAmount").getAsDouble(), 0.001);
        assertEquals(screen.activity.getIntent().getStringExtra("orderNo"), order.get("orderNo").getAsString());
    }

    @Test
    public void ordersTheQuantityShown() {
        loggedInHome();
        press(screen, "老街火锅");
        press(screen, "双人火锅套餐");
        press(screen, "立即购买");
        OmyoSteps.click(screen, R.id.car_increase);
        shows("256.00");

        press(screen, "提交订单");
        assertTrue(screen.activity instanceof ChoosePayActivity);
        JsonObject order = OmyoSteps.lastOrder();
        assertEquals(2, order.getAsJsonArray("items").get(0).getAsJsonObject().get("skuQuantity").getAsInt());
        assertEquals(256.0, order.get("payAmount").getAsDouble(), 0.001);
        assertEquals("256.0", screen.activity.getIntent().getStringExtra("payAmount"));
    }

    @Test
    public void showsMyOrderCounters() {
        loggedInHome();
        Activity omyo = screen.activity;
        OmyoSteps.order(screen, "双人火锅套餐");
        OmyoSteps.leaveCashier(screen);
        press(screen, "返回");
        OmyoSteps.back(screen, omyo);
        OmyoSteps.order(screen, "双人火锅套餐");
        OmyoSteps.paid(OmyoSteps.lastOrder());
        OmyoSteps.leaveCashier(screen);
        press(screen, "返回");
        OmyoSteps.back(screen, omyo);

        press(screen, "我的");
        assertEquals(String.valueOf(OmyoSteps.count(10001, 0)), text(R.id.omyo_mine_obligation_num));
        assertEquals(String.valueOf(OmyoSteps.count(10001, 1)), text(R.id.omyo_mine_waitUse_num));
        press(screen, "待使用");
        assertEquals("com.norsarix.mine.view.activity.OmyoOrderListActivity", screen.activity.getClass().getName());
        shows("待消费");
    }

    private String text(int id) {
        return ((TextView) screen.activity.findViewById(id)).getText().toString();
    }

    @Test
    public void requestsARefundAndFollowsIt() {
        screen = OmyoSteps.openOmyo();
        JsonObject order = OmyoSteps.ordered(screen, "13800138000", true);
        Activity detail = screen.activity;
        shows("待使用");

        press(screen, "申请退款");
        shows("¥128.00");
        press(screen, "提交申请");
        assertEquals("请选择一项退款原因", OmyoSteps.toast());
        press(screen, "请选择");
        OmyoSteps.check(screen, "买多了");
        press(screen, "确定");
        shows("买多了");
        press(screen, "提交申请");

        assertTrue(screen.activity instanceof OMYOAfterSaleDetailsActivity);
        for (String text : new String[] {"退款成功", "退款将原路退回", "￥128.00", "原路退回", "提交申请"}) {
            shows(text);
        }
        assertEquals(4, OmyoSteps.order(order.get("orderNo").getAsString()).get("status").getAsInt());

        // back from there: the order, then my orders (newest first) lead to the refund's progress again
        OmyoSteps.back(screen, detail);
        shows("已退款");
        press(screen, "返回");
        shows("退款成功");
        press(screen, "退款进度");
        assertTrue(screen.activity instanceof OMYOAfterSaleDetailsActivity);
        shows("退款成功");
    }

    @Test
    public void saysWhenTheRefundReasonsOrTheRefundRequestFail() {
        screen = OmyoSteps.openOmyo();
        JsonObject order = OmyoSteps.ordered(screen, "13800138000", true);
        Activity detail = screen.activity;
        Screen.whileFailing("GET", "/as/v1/omyo/apply/reasons", () -> {
            press(screen, "申请退款");
            assertEquals("HTTP 500 Internal Server Error", OmyoSteps.toast());
        });
        OmyoSteps.back(screen, detail);

        press(screen, "申请退款");
        press(screen, "请选择");
        OmyoSteps.check(screen, "买多了");
        press(screen, "确定");
        ShadowToast.reset();
        Screen.whileFailing("POST", "/as/v1/omyo/apply/create", () -> {
            press(screen, "提交申请");
            assertEquals("HTTP 500 Internal Server Error", OmyoSteps.toast());
        });
        assertTrue(screen.activity instanceof OMYOAfterSaleActivity);
        assertEquals(1, OmyoSteps.order(order.get("orderNo").getAsString()).get("status").getAsInt());

        // a voucher of the order was used meanwhile: the server refuses, and the form stays
        for (JsonElement code : OmyoSteps.order(order.get("orderNo").getAsString()).getAsJsonArray("codes")) {
            code.getAsJsonObject().addProperty("writeoffStatus", 1);
        }
        press(screen, "提交申请");
        assertEquals("券码已使用，不能退款", OmyoSteps.toast());
        assertTrue(screen.activity instanceof OMYOAfterSaleActivity);
    }
}
