package com.norsarix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.google.gson.JsonObject;
import com.norsarix.home.view.activity.WebActivity;
import com.norsarix.mine.view.activity.EssenceIdShowActivity;
import com.norsarix.mine.view.activity.FootPrintActivity;
import com.norsarix.mine.view.activity.GoodsCollectActivity;
import com.norsarix.mine.view.activity.MerchantCollectActivity;
import com.norsarix.mine.view.activity.MoreFunctionActivity;
import com.norsarix.mine.view.activity.UserIntegralActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The Mine tab's header, tool grid, favourites, history, points, inviter and more-function links. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {

    @Test
    public void profileHeaderOrderBadgesAndGrowthValue() {
        JsonObject u = Mine.newUser("{nickName: '小岚', groupV: '35'}");
        long id = u.get("id").getAsLong();
        long now = System.currentTimeMillis();
        for (int status : new int[] {0, 0, 1}) {
            Mine.add("orders", "{orderNo: 'T59" + status + now % 1000 + Math.random() + "', userId: " + id + ", status: " + status
                    + ", deleted: false, createTime: " + now + ", items: []}");
        }
        Screen screen = Mine.loggedIn(u);
        assertNotNull(screen.dump(), screen.find("小岚"));
        assertNotNull(screen.find("账号：" + id));
        assertEquals("35", Mine.text(screen, R.id.v_text));
        assertEquals("2", Mine.text(screen, R.id.red_one));
        assertEquals("1", Mine.text(screen, R.id.red_two));
        assertEquals(View.GONE, screen.activity.findViewById(R.id.red_three).getVisibility());
    }

    @Test
    public void toolGridFromTheServerOpensItsScreens() {
        Screen screen = Mine.loggedIn(Mine.newUser("{}"));
        for (String tool : new String[] {"我的银行卡", "我的足迹", "我的担保", "更多功能"}) {
            assertNotNull(tool + " missing in\n" + screen.dump(), Screen.find(screen.activity.findViewById(R.id.mine_tool_recycler), tool));
        }
        Mine.tapItem(screen, "更多功能");
        assertTrue(screen.activity instanceof MoreFunctionActivity);
    }

    @Test
    public void moreFunctionLinkOpensTheServersAddress() {
        Screen screen = Mine.tapItem(Mine.loggedIn(Mine.newUser("{}")), "更多功能");
        Intent link = Mine.started(Mine.row(screen, "数据中心"));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://assets.example/third/datacenter", link.getDataString());
    }

    /** 67: leaving the more-function screen before its link comes: the late answer opens nothing. */
    @Test
    public void moreFunctionAnswerAfterLeavingOpensNothing() throws InterruptedException {
        Screen screen = Mine.tapItem(Mine.loggedIn(Mine.newUser("{}")), "更多功能");
        Screen.beforeTheAnswer("POST", "/ahp/v1/getMoreIconThirdPath", Mine.row(screen, "数据中心"), screen::close);
        assertNull(Mine.started(() -> { }));
    }

    @Test
    public void favouriteGoodsListOpensTheGoods() {
        JsonObject u = Mine.newUser("{}");
        Mine.add("goodsCollects", "{userId: " + u.get("id") + ", spuId: 3003, merchantId: 2002, time: '2026-03-01 10:00:00'}");
        Screen screen = Mine.tapItem(Mine.loggedIn(u), "商品收藏");
        assertTrue(screen.activity instanceof GoodsCollectActivity);
        Intent goods = Mine.started(Mine.row(screen, "高山乌龙茶 250g"));
        assertEquals("com.norsarix.home.view.activity.GoodsDetailsActivity", goods.getComponent().getClassName());
        assertEquals("3003", String.valueOf(goods.getExtras().get("id")));
    }

    @Test
    public void favouriteStoresListOpensTheStore() {
        JsonObject u = Mine.newUser("{}");
        Mine.add("merchantCollects", "{userId: " + u.get("id") + ", merchantId: '2002', time: '2026-03-01 10:00:00'}");
        Screen screen = Mine.tapItem(Mine.loggedIn(u), "店铺收藏");
        assertTrue(screen.activity instanceof MerchantCollectActivity);
        assertNotNull(screen.dump(), screen.find("山间茶舍"));
        Intent store = Mine.started(Mine.row(screen, "进店"));
        assertEquals("2002", store.getStringExtra("merchantId"));
    }

    /** 62: leaving the favourite stores before the list comes: the late answer puts no list into the closed screen. */
    @Test
    public void favouriteStoresAnswerAfterLeavingIsDropped() throws InterruptedException {
        JsonObject u = Mine.newUser("{}");
        Mine.add("merchantCollects", "{userId: " + u.get("id") + ", merchantId: '2002', time: '2026-03-01 10:00:00'}");
        Screen screen = Mine.loggedIn(u);
        Activity[] stores = new Activity[1];
        Screen.beforeTheAnswer("POST", "/user/v1/collect/merchant/list", () -> Mine.tapItem(screen, "店铺收藏"), () -> {
            stores[0] = screen.activity;
            screen.close();
        });
        screen.settle();
        assertTrue(stores[0] instanceof MerchantCollectActivity);
        assertNull(stores[0].findViewById(R.id.merchant_collect_recycler_view));
    }

    @Test
    public void browsingHistoryOpensTheGoods() {
        JsonObject u = Mine.newUser("{}");
        Mine.add("footprints", "{userId: " + u.get("id") + ", spuId: 3001, time: '2026-03-01 10:00:00'}");
        Screen screen = Mine.tapItem(Mine.loggedIn(u), "我的足迹");
        assertTrue(screen.activity instanceof FootPrintActivity);
        Intent goods = Mine.started(Mine.row(screen, "诺氏 N1 智能手机"));
        assertEquals("3001", String.valueOf(goods.getExtras().get("id")));
    }

    @Test
    public void pointsLedgerWithTotalAndMonthFilter() {
        JsonObject u = Mine.newUser("{}");
        Mine.add("integral", "{userId: " + u.get("id") + ", jiFen: '+30', orderId: '', addTime: '2026-03-02 10:00:00', content: '每日签到',"
                + " sourcePicURL: '', sourceName: '签到', vtype: 0}");
        Mine.add("integral", "{userId: " + u.get("id") + ", jiFen: '+20', orderId: '502600000099', addTime: '2026-02-10 09:00:00',"
                + " content: '购物返积分', sourcePicURL: '', sourceName: '购物', vtype: 2}");
        Screen screen = Mine.tapItem(Mine.loggedIn(u), "我的积分");
        assertTrue(screen.activity instanceof UserIntegralActivity);
        assertNotNull(screen.dump(), screen.find("签到"));
        assertNotNull(screen.find("购物"));
        assertEquals("50.0V", Mine.text(screen, R.id.green_v_size));

        Mine.tapItem(screen, "选择日期");
        NumberPicker[] wheels = wheels(screen.activity.findViewById(android.R.id.content));
        wheels[0].setValue(Arrays.asList(wheels[0].getDisplayedValues()).indexOf("2026年"));
        wheels[1].setValue(1);
        screen.tap("确定");
        assertEquals("2026年2月", Mine.text(screen, R.id.integral_date));
        assertNotNull(screen.find("购物"));
        assertNull(screen.find("签到"));
    }

    @Test
    public void inviterIdFromSettings() {
        Screen screen = Mine.loggedIn(Mine.newUser("{inviteId: '10001'}"));
        Mine.click(screen, R.id.to_settings).tap("邀请人ID");
        assertTrue(screen.activity instanceof EssenceIdShowActivity);
        assertNotNull(screen.dump(), screen.find("10001"));
    }

    /** The scan icon asks for the camera and opens the scanner; the code read opens in the web screen. */
    @Test
    public void scanOpensTheCodeRead() {
        Screen screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续").tap("我的");
        Activity main = screen.activity;
        Mine.click(screen, R.id.to_scan_qr_code_img);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(screen.settle().activity instanceof CaptureActivity);
        screen.activity = main;
        String code = "https://h5.shop.example/pay?merchantId=2001";
        shadowOf(main).receiveResult(new Intent(main, CaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
        screen.settle();
        assertEquals(WebActivity.class, screen.activity.getClass());
        assertEquals(code, screen.activity.getIntent().getStringExtra("url"));
        assertTrue(screen.activity.getIntent().getBooleanExtra("payFlag", false));
    }

    private static NumberPicker[] wheels(View root) {
        java.util.List<NumberPicker> found = new java.util.ArrayList<>();
        collect(root, found);
        return found.toArray(new NumberPicker[0]);
    }

    private static void collect(View v, java.util.List<NumberPicker> found) {
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) {
            found.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }
}
