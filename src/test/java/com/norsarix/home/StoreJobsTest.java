package com.norsarix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.fenlarex.xcjd.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.home.view.activity.DetailQRActivity;
import com.norsarix.home.view.activity.DocumentsActivity;
import com.norsarix.home.view.activity.LicenseActivity;
import com.norsarix.home.view.activity.StoreActivity;
import com.norsarix.home.view.activity.StoreDetailActivity;
import com.norsarix.home.view.activity.TypeListActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.qcloud.tuicore.TUICore;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A store, reached from a goods' details, and sharing to WeChat. */
@RunWith(RobolectricTestRunner.class)
// the tests share the stand-in server's state: followAndUnfollowStore must find the store not yet followed
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StoreJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** The app's start, the tea from the home page, then its store. */
    private Screen store() {
        screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续");
        Taps.row(screen, "高山乌龙茶 250g");
        screen.tap("店铺");
        assertTrue(screen.dump(), screen.activity instanceof StoreActivity);
        return screen;
    }

    /** The store, opened after signing in on the login screen that favouring the tea asks for. */
    private Screen signedInStore() {
        screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续");
        Taps.row(screen, "高山乌龙茶 250g");
        Activity details = screen.activity;
        Taps.row(screen, "收藏");
        Taps.login(screen, details);
        screen.tap("店铺");
        assertTrue(screen.dump(), screen.activity instanceof StoreActivity);
        return screen;
    }

    private static boolean following(long userId, long merchantId) {
        for (JsonElement e : StandInServer.state().getAsJsonArray("merchantCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsLong() == userId && c.get("merchantId").getAsLong() == merchantId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void visitStore() {
        store();
        for (String text : new String[] {"山间茶舍", "4.6分", "高山好茶", "挂耳咖啡 10 片", "店铺", "全部", "分类"}) {
            assertNotNull(text + " missing in\n" + screen.dump(), screen.find(text));
        }
        Taps.row(screen, "全部");
        androidx.recyclerview.widget.RecyclerView all = screen.activity.findViewById(R.id.allBaby_sort_rv);
        assertEquals(2, all.getAdapter().getItemCount());
        // by price: cheapest first, a second tap turns the order
        Taps.row(screen, "价格");
        assertTrue(Taps.shows(all.getChildAt(0), "挂耳咖啡 10 片"));
        Taps.row(screen, "价格");
        assertTrue(Taps.shows(all.getChildAt(0), "高山乌龙茶 250g"));
        Taps.row(screen, "分类");
        assertNotNull(screen.dump(), screen.find("咖啡"));
    }

    @Test
    public void browseOneStoreCategory() {
        store();
        Taps.row(screen, "分类");
        Taps.row(screen, "咖啡");
        assertTrue(screen.activity instanceof TypeListActivity);
        assertNotNull(screen.dump(), screen.find("挂耳咖啡 10 片"));
        assertEquals(null, screen.find("高山乌龙茶 250g"));
    }

    @Test
    public void followAndUnfollowStore() {
        signedInStore();
        Taps.row(screen, "收藏");
        assertTrue(following(10001, 2002));
        assertNotNull(screen.find("已收藏"));
        Taps.row(screen, "已收藏");
        assertFalse(following(10001, 2002));
        assertNotNull(screen.find("收藏"));
    }

    /** Favouring the store asks a guest to sign in; back on the store, the tap favours it. */
    @Test
    public void followStoreAfterSigningInFromIt() {
        store();
        Activity store = screen.activity;
        Taps.row(screen, "收藏");
        Taps.login(screen, store);
        Taps.row(screen, "收藏");
        assertTrue(following(10001, 2002));
        assertNotNull(screen.find("已收藏"));
    }

    @Test
    public void shareStore() {
        store();
        Taps.id(screen, R.id.store_recommend_to_share);
        Taps.popup(screen, "复制");
        assertEquals("复制成功", Taps.toast());
        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .endsWith("/#/pages/shop/tabbar/index?appId=1044&merchantId=2002"));
    }

    @Test
    public void storeDetailsAndQrCode() {
        store();
        Taps.row(screen, "店铺");
        assertTrue(screen.activity instanceof StoreDetailActivity);
        for (String text : new String[] {"山间茶舍", "高山好茶", "福建省福州市", "0755-88882002"}) {
            assertNotNull(text + " missing in\n" + screen.dump(), screen.find(text));
        }
        Taps.row(screen, "店铺二维码");
        assertTrue(screen.activity instanceof DetailQRActivity);
        assertNotNull(screen.find("山间茶舍"));
        assertNotNull(((ImageView) screen.activity.findViewById(R.id.detail_qr_code_img)).getDrawable());
    }

    /** The store's details and its collect button, each when the server fails: the page says so. */
    @Test
    public void storeRequestsThatFailAreShown() {
        signedInStore();
        Screen.whileFailing("GET", "/merchant/v1/shop/uni02/detail", () -> {
            Taps.row(screen, "店铺");
            assertTrue(screen.activity instanceof StoreDetailActivity);
            assertEquals("获取失败", Taps.toast());
        });
        Taps.id(screen, R.id.store_detail_back);
        screen.resumeUnder();
        Taps.row(screen, "店铺");
        assertTrue(screen.activity instanceof StoreDetailActivity);
        boolean followed = following(10001, 2002);
        Screen.whileFailing("POST", "/user/v1/collect/merchant/add", () ->
                Screen.whileFailing("POST", "/user/v1/collect/merchant/cancel", () -> {
                    Taps.id(screen, R.id.store_detail_ll);
                    assertEquals("操作失败", Taps.toast());
                    assertEquals(followed, following(10001, 2002));
                }));
    }

    /** The store's QR code when the server fails: the page says so. */
    @Test
    public void storeQrCodeThatFailsIsShown() {
        store();
        Taps.row(screen, "店铺");
        Screen.whileFailing("GET", "/merchant/v1/shop/share/url", () -> {
            Taps.row(screen, "店铺二维码");
            assertTrue(screen.activity instanceof DetailQRActivity);
            assertEquals("二维码获取失败", Taps.toast());
        });
    }

    /** A picture, a banner and a title on the store's page that link nowhere are shown all the same. */
    @Test
    public void storePartsWithoutALinkAreShown() {
        StandInServer.Handler[] page = new StandInServer.Handler[1];
        page[0] = StandInServer.on("GET", "/ahp/v1/home", r -> {
            JsonObject p = (JsonObject) page[0].handle(r);
            if (r.q("merchantId") != null) {
                p.getAsJsonObject("pages").getAsJsonArray("componentList").add(com.google.gson.JsonParser.parseString(
                        "{\"component\": \"McImg\", \"imageStyle\": {\"cmpRadius\": 8}, \"imageValue\": {\"imagePath\": \""
                                + StandInServer.start() + "/mall/ad/help.png\"}}"));
                p.getAsJsonObject("pages").getAsJsonArray("componentList").add(com.google.gson.JsonParser.parseString(
                        "{\"component\": \"McSwiper\", \"list\": [{\"image\": \"a.png\"}]}"));
            }
            return p;
        });
        try {
            store();
            android.widget.LinearLayout all = screen.activity.findViewById(R.id.store_all);
            boolean picture = false;
            boolean banner = false;
            for (int i = 0; i < all.getChildCount(); i++) {
                picture |= all.getChildAt(i) instanceof ImageView;
                banner |= all.getChildAt(i) instanceof android.widget.LinearLayout
                        && ((android.widget.LinearLayout) all.getChildAt(i)).getChildAt(0) instanceof com.youth.banner.Banner;
            }
            assertTrue(picture);
            assertTrue(banner);
            assertNotNull(Screen.find(all, "全部商品"));
        } finally {
            StandInServer.on("GET", "/ahp/v1/home", page[0]);
        }
    }

    /** One of the store's categories when the server fails: the list says so. */
    @Test
    public void storeCategoryThatFailsIsShown() {
        store();
        Taps.row(screen, "分类");
        Screen.whileFailing("GET", "/search/v1/uni02/commodity/page", () -> {
            Taps.row(screen, "咖啡");
            assertTrue(screen.activity instanceof TypeListActivity);
            assertEquals("获取失败", Taps.toast());
        });
    }

    @Test
    public void storeBusinessLicence() {
        signedInStore();
        Taps.row(screen, "店铺");
        Taps.row(screen, "营业执照");
        assertTrue(screen.activity instanceof DocumentsActivity);
        Taps.type(screen, R.id.documents_et, "abcd");
        screen.tap("确定");
        assertEquals("验证码输入错误", Taps.toast());
        TextView code = screen.activity.findViewById(R.id.documents_random_btn);
        Taps.type(screen, R.id.documents_et, code.getText().toString());
        screen.tap("确定");
        assertTrue(screen.activity instanceof LicenseActivity);
        for (String text : new String[] {"福州山间茶业有限公司", "91350100MA2Y000002", "陈山"}) {
            assertTrue(text + " missing in\n" + screen.dump(), screen.dump().contains(text));
        }
    }

    @Test
    public void chatWithStore() {
        signedInStore();
        Taps.id(screen, R.id.store_to_chat);
        assertEquals("TUIC2CChatActivity", TUICore.lastActivity);
        assertEquals("S2002", TUICore.lastParam.getString("chatId"));
        assertEquals("2", TUICore.lastParam.getString("chatUserType"));
    }

    @Test
    public void shareToWeChatAndGetTheResult() {
        store();
        Taps.row(screen, "店铺");
        Taps.row(screen, "店铺二维码");
        // no WeChat app here: the SDK sends nothing out
        Taps.row(screen, "微信好友");
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // WeChat answers the share through the app's WXEntryActivity
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup();
        assertEquals("分享成功", Taps.toast());
        resp.errCode = -4;
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup();
        assertEquals("分享失败，认证被否决", Taps.toast());
    }

    /** The intent WeChat sends back with an answer (the SDK's message format and checksum). */
    private static Intent fromWeChat(SendMessageToWX.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx";
        int sdkVersion = 0x27000D41;
        String pkg = "com.tencent.mm";
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, pkg))
                .putExtra("_wxapi_command_type", resp.getType());
        return intent;
    }
}
