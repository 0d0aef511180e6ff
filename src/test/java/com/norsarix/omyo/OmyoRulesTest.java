package com.norsarix.omyo;

import static com.norsarix.omyo.OmyoSteps.find;
import static com.norsarix.omyo.OmyoSteps.press;
import static com.norsarix.omyo.OmyoSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonObject;
import com.norsarix.omyo.view.activity.OMYOListActivity;
import com.norsarix.omyo.view.activity.OMYOLocationActivity;
import com.norsarix.omyo.view.activity.OMYOMerchantDetailsActivity;
import com.norsarix.omyo.view.activity.OMYOPushOrderActivity;
import com.norsarix.omyo.view.activity.OMYOSearchActivity;
import com.norsarix.omyo.view.activity.OMYOSetMealDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** What the local-services screens do with empty or unmatched input, repeated taps and a merchant without set meals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = OmyoSteps.PHONE)
public class OmyoRulesTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    @Test
    public void searchRefusesEmptyInputAndSaysWhenNothingMatches() {
        screen = OmyoSteps.locate(OmyoSteps.openOmyo());
        press(screen, "搜索商家、套餐");
        press(screen, "搜索");
        assertEquals("请输入正确搜索项", OmyoSteps.toast());

        OmyoSteps.type(screen, R.id.omyo_fuzzy_query_et, "火星");
        shows("没有找到相关商家");
        press(screen, "搜索");
        assertTrue(screen.activity instanceof OMYOSearchActivity);
        shows("没有找到相关商家");
        OmyoSteps.type(screen, R.id.omyoSearch_et, "");
        press(screen, "搜索");
        assertEquals("请输入正确的搜索项", OmyoSteps.toast());
    }

    @Test
    public void categoryListRefusesASecondPlacePickBeforeReloading() {
        screen = OmyoSteps.locate(OmyoSteps.openOmyo());
        press(screen, "美食");
        OmyoSteps.locate(screen);
        Activity list = screen.activity;
        assertTrue(list instanceof OMYOListActivity);
        press(screen, "南昌市八一大道");
        assertTrue(screen.activity instanceof OMYOLocationActivity);
        OmyoSteps.back(screen, list);

        OmyoSteps.touch(screen, "南昌市八一大道");
        assertEquals("请勿频繁操作~", OmyoSteps.toast());
        screen.settle();
        assertEquals(list, screen.activity);
    }

    @Test
    public void placeTipsWithoutACityOrWithoutAPlace() {
        screen = OmyoSteps.locate(OmyoSteps.openOmyo());
        Activity omyo = screen.activity;
        press(screen, "南昌市八一大道");
        assertTrue(screen.activity instanceof OMYOLocationActivity);
        // AMap's input tips: a bare keyword (no district, no point) and a place in a prefecture (地区), not a city (市)
        Tip keyword = new Tip();
        keyword.setName("景区");
        keyword.setDistrict("");
        keyword.setAddress("");
        Tip tip = new Tip();
        tip.setName("喀纳斯景区");
        tip.setDistrict("新疆维吾尔自治区阿勒泰地区布尔津县");
        tip.setAddress("喀纳斯村");
        tip.setPostion(new LatLonPoint(48.7, 87.0));
        ((OMYOLocationActivity) screen.activity).onGetInputtips(new ArrayList<>(List.of(keyword, tip)), 1000);
        screen.settle();

        press(screen, "景区");
        assertTrue(screen.activity instanceof OMYOLocationActivity);
        assertTrue(!screen.activity.isFinishing());
        press(screen, "喀纳斯景区");
        assertTrue(screen.activity.isFinishing());
        OmyoSteps.back(screen, omyo);
        shows("南昌市喀纳斯村");
    }

    @Test
    public void aClosedMerchantWithoutSetMeals() {
        screen = OmyoSteps.locate(OmyoSteps.openOmyo());
        press(screen, "美食");
        OmyoSteps.locate(screen);
        press(screen, "小吃");
        press(screen, "早点小吃铺");
        assertTrue(screen.activity instanceof OMYOMerchantDetailsActivity);
        shows("休息中");
        shows("06:00-10:00");
        shows("暂无套餐");
        assertNull(find("抢购"));
    }

    @Test
    public void aSetMealPricedInWholeYuan() {
        screen = OmyoSteps.locate(OmyoSteps.openOmyo());
        // the server writes the deal price without a decimal point
        StandInServer.Handler[] meal = new StandInServer.Handler[1];
        meal[0] = StandInServer.on("GET", "/goods/v1/omyo/meal", r -> {
            JsonObject m = (JsonObject) meal[0].handle(r);
            m.addProperty("dealPrice", "128");
            return m;
        });
        try {
            press(screen, "老街火锅");
            press(screen, "双人火锅套餐");
            assertTrue(screen.activity instanceof OMYOSetMealDetailsActivity);
            shows("128");
            shows(".00");
            shows("¥128");
        } finally {
            StandInServer.on("GET", "/goods/v1/omyo/meal", meal[0]);
        }
    }

    @Test
    @Config(qualifiers = "de-rDE-" + OmyoSteps.PHONE)
    public void aSetMealOrderOnAPhoneSetToGerman() {
        screen = OmyoSteps.locate(OmyoSteps.openOmyo());
        press(screen, "老街火锅");
        press(screen, "抢购");
        assertTrue(screen.activity instanceof OMYOPushOrderActivity);
        shows("128");
        shows(".00");
    }

    @Test
    public void theTimeFilterWidensAgainAfterBothEndsMeetAtMidnight() {
        screen = OmyoSteps.locate(OmyoSteps.openOmyo());
        press(screen, "美食");
        OmyoSteps.locate(screen);
        press(screen, "筛选");
        View bar = OmyoSteps.view(R.id.seekbar);
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        drag(bar, bar.getWidth() - r, r);
        drag(bar, r, r + 1200f / 1439 * (bar.getWidth() - 2 * r));
        shows("20:00");
    }

    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
    }
}
