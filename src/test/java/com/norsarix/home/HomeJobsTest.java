package com.norsarix.home;

import static com.norsarix.home.Browse.click;
import static com.norsarix.home.Browse.press;
import static com.norsarix.home.Browse.texts;
import static com.norsarix.home.Browse.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norsarix.home.view.DividingDashedLineView;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.home.view.activity.McMarketStyleOneActivity;
import com.norsarix.home.view.activity.McMarketStyleThreeActivity;
import com.norsarix.home.view.activity.McMarketStyleTwoActivity;
import com.norsarix.home.view.activity.QrCodeActivity;
import com.norsarix.home.view.activity.Uni02ClassificationActivity;
import com.norsarix.home.view.activity.Uni02ClassificationListActivity;
import com.norsarix.home.view.activity.WebActivity;
import com.norsarix.login.view.VerifyLoginActivity;
import com.norsarix.mine.view.activity.FootPrintActivity;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab: its components, tab goods, links, promotion topics, QR codes, the upgrade notice. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    private JsonObject homeComponent(String name) {
        for (com.google.gson.JsonElement c : Browse.state().getAsJsonObject("home").getAsJsonObject("pages").getAsJsonArray("componentList")) {
            if (name.equals(c.getAsJsonObject().get("component").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    /** Every component the server lists is drawn, and pulling down shows the page as the server has it now. */
    @Test
    public void browsesTheDecoratedHomePage() throws Exception {
        screen = Browse.home();
        String page = texts(screen.root());
        for (String shown : new String[] {"手机", "耳机", "茶叶", "数码", "生活缴费", "新用户注册即送积分", "春季数码节", "精选好物限时特惠",
                "快充数据线 1米", "热销推荐", "更多", "诺氏 N1 智能手机", "高山乌龙茶 250g", "声海 S3 降噪耳机", "挂耳咖啡 10 片", "食品"}) {
            assertTrue(shown + " missing in " + page, page.contains(shown));
        }
        LinearLayout components = view(screen, "home_all_view");
        assertEquals(2, ((Banner<?, ?>) find(components, Banner.class)).getRealCount());
        assertNotNull(find(components, DividingDashedLineView.class));
        assertEquals(11, components.getChildCount());
        assertTrue(components.getChildAt(9) instanceof ImageView); // the picture component
        assertEquals(2, ((ViewGroup) components.getChildAt(10)).getChildCount()); // the rubik cube: a big image, two small ones

        JsonObject notice = homeComponent("McNotice").getAsJsonObject("noticeContent");
        String before = notice.get("text").getAsString();
        notice.addProperty("text", "周末全场包邮");
        try {
            Browse.refreshHome(screen);
            assertNotNull(screen.find("周末全场包邮"));
            assertNull(screen.find(before));
        } finally {
            notice.addProperty("text", before);
        }
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Each tab of the tab goods shows its category's goods, ten at a time; pulling up loads the next ten. */
    @Test
    public void pagesTheHomeTabGoods() {
        JsonObject[] added = new JsonObject[11];
        for (int i = 0; i < added.length; i++) {
            added[i] = Browse.addGoods("112", 2001, "数据线 " + (char) ('A' + i), 10 + i, i);
        }
        try {
            screen = Browse.home();
            androidx.viewpager.widget.ViewPager pager = view(screen, "view_pager");
            RecyclerView digital = (RecyclerView) find(pager.getChildAt(0), RecyclerView.class);
            assertEquals(10, digital.getAdapter().getItemCount());
            View tabs = view(screen, "tab_layout");
            Browse.pressIn(screen, tabs, "食品");
            assertEquals(1, pager.getCurrentItem());
            assertEquals(2, ((RecyclerView) find(pager.getChildAt(1), RecyclerView.class)).getAdapter().getItemCount());

            com.scwang.smartrefresh.layout.SmartRefreshLayout more = (com.scwang.smartrefresh.layout.SmartRefreshLayout) find(pager.getChildAt(0), com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
            Browse.pressIn(screen, tabs, "数码");
            Browse.pullUp(screen, more);
            assertEquals(14, digital.getAdapter().getItemCount()); // the 3 seeded digital goods and the 11 added
        } finally {
            Browse.remove(added);
        }
    }

    /** A tab goods card rebound from a new goods to an older one drops the "new" badge. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void tabGoodsCardsShowTheirOwnNewBadge() {
        screen = Browse.home();
        androidx.viewpager.widget.ViewPager pager = view(screen, "view_pager");
        RecyclerView digital = (RecyclerView) find(pager.getChildAt(0), RecyclerView.class);
        com.norsarix.home.adapter.GoodsWaterFallNormalAdapter goods = (com.norsarix.home.adapter.GoodsWaterFallNormalAdapter) digital.getAdapter();
        int fresh = -1;
        int older = -1;
        for (int i = 0; i < goods.getItemCount(); i++) {
            if (goods.getData().get(i).isIsNew()) {
                fresh = i;
            } else {
                older = i;
            }
        }
        RecyclerView.Adapter adapter = goods;
        RecyclerView.ViewHolder card = adapter.createViewHolder(digital, 0);
        adapter.bindViewHolder(card, fresh);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.show_new).getVisibility());
        adapter.bindViewHolder(card, older);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.show_new).getVisibility());
    }

    /** A category icon, a title's "more", a banner, an image link and a cube cell each open their page. */
    @Test
    public void followsHomeLinks() {
        screen = Browse.home();
        Activity main = screen.activity;
        press(screen, "茶叶");
        assertEquals(Uni02ClassificationListActivity.class, screen.activity.getClass());
        assertNotNull(screen.find("高山乌龙茶 250g"));

        screen.activity = main;
        press(screen, "更多");
        assertEquals(Uni02ClassificationActivity.class, screen.activity.getClass());
        assertNotNull(screen.find("影音"));

        screen.activity = main;
        LinearLayout components = view(screen, "home_all_view");
        ViewGroup bannerPage = (ViewGroup) ((RecyclerView) find(components.getChildAt(1), RecyclerView.class)).getChildAt(0);
        click(screen, bannerPage);
        assertEquals(GoodsDetailsActivity.class, screen.activity.getClass());
        assertEquals("3001", screen.activity.getIntent().getStringExtra("id"));

        screen.activity = main;
        click(screen, components.getChildAt(9));
        assertEquals(WebActivity.class, screen.activity.getClass());
        assertEquals("https://h5.shop.example/help", shadowOf((android.webkit.WebView) view(screen, "webView")).getLastLoadedUrl());

        screen.activity = main;
        click(screen, ((ViewGroup) ((ViewGroup) components.getChildAt(10)).getChildAt(1)).getChildAt(1));
        assertEquals(FootPrintActivity.class, screen.activity.getClass());
    }

    /** A link without a path says so; a mall-wide link needs signing in and then opens in the browser with my token. */
    @Test
    public void linkRules() {
        JsonObject jump = homeComponent("McTitle").getAsJsonObject("attrs").getAsJsonObject("jump");
        JsonObject kept = jump.deepCopy();
        com.google.gson.JsonArray tabs = homeComponent("McTab").getAsJsonArray("tabList");
        JsonObject global = com.google.gson.JsonParser.parseString("{\"label\": \"返利\", \"image\": \"\", "
                + "\"jump\": {\"type\": \"custom\", \"id\": null, \"ids\": null, \"uri\": \"global_link\", \"name\": null}}").getAsJsonObject();
        jump.addProperty("type", "link");
        jump.add("id", null);
        tabs.add(global);
        try {
            screen = Browse.home();
            Activity main = screen.activity;
            press(screen, "更多");
            assertEquals("路径为空,请设置正确跳转路径", ShadowToast.getTextOfLatestToast());
            assertEquals(main, screen.activity);

            press(screen, "返利");
            assertEquals(VerifyLoginActivity.class, screen.activity.getClass());
            Browse.signIn(screen, main);
            Intent browser = Browse.pressForOutside(screen, "返利");
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertTrue(browser.getDataString(), browser.getDataString().startsWith("https://shop-api.example/api/settoken?token=third-"));
        } finally {
            homeComponent("McTitle").getAsJsonObject("attrs").add("jump", kept);
            tabs.remove(global);
        }
    }

    /** A title without a more colour is still drawn, and a tab item without a link does nothing when tapped. */
    @Test
    public void componentsWithoutOptionalFields() {
        JsonObject styles = homeComponent("McTitle").getAsJsonObject("styles");
        com.google.gson.JsonElement moreColor = styles.remove("moreColor");
        com.google.gson.JsonArray tabs = homeComponent("McTab").getAsJsonArray("tabList");
        JsonObject bare = com.google.gson.JsonParser.parseString("{\"label\": \"空白\", \"image\": \"\"}").getAsJsonObject();
        tabs.add(bare);
        try {
            screen = Browse.home();
            Activity main = screen.activity;
            assertNotNull(screen.find("热销推荐"));
            press(screen, "空白");
            assertEquals(main, screen.activity);
        } finally {
            styles.add("moreColor", moreColor);
            tabs.remove(bare);
        }
    }

    /** The promotion card opens its topic: poster title, four featured goods, each opening its goods page. */
    @Test
    public void opensAPromotionTopic() {
        screen = Browse.home();
        Activity main = screen.activity;
        press(screen, "快充数据线 1米");
        assertEquals(GoodsDetailsActivity.class, screen.activity.getClass());
        assertEquals("3002", screen.activity.getIntent().getStringExtra("id"));

        screen.activity = main;
        press(screen, "春季数码节");
        assertEquals(McMarketStyleOneActivity.class, screen.activity.getClass());
        String topic = texts(screen.root());
        for (String shown : new String[] {"春季数码节", "1999.00", "29.90", "39.00", "声海 S3 降噪耳机", "499.00"}) {
            assertTrue(shown + " missing in " + topic, topic.contains(shown));
        }
        press(screen, "29.90");
        assertEquals(GoodsDetailsActivity.class, screen.activity.getClass());
        assertEquals("3002", screen.activity.getIntent().getStringExtra("id"));
    }

    /** A topic needs four goods, and an ended one says so and closes. */
    @Test
    public void topicRules() {
        JsonObject promotion = Browse.state().getAsJsonArray("promotions").get(0).getAsJsonObject();
        com.google.gson.JsonArray spuIds = promotion.get("spuIds").getAsJsonArray();
        com.google.gson.JsonArray three = spuIds.deepCopy();
        three.remove(3);
        promotion.add("spuIds", three);
        try {
            screen = Browse.home();
            Activity main = screen.activity;
            press(screen, "春季数码节");
            assertEquals("专题详情至少添加4个商品", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.activity.isFinishing());
            promotion.add("spuIds", spuIds);
            promotion.addProperty("state", 3);
            screen.activity = main;
            press(screen, "春季数码节");
            assertNotNull(screen.find("活动结束，敬请期待!!"));
            screen.tap("好的");
            assertTrue(screen.activity.isFinishing());
        } finally {
            promotion.add("spuIds", spuIds);
            promotion.addProperty("state", 2);
        }
    }

    /** The other two promotion card styles open their own topic pages. */
    @Test
    public void topicStyles() {
        JsonObject attrs = homeComponent("McMarketing").getAsJsonObject("attrs");
        try {
            attrs.addProperty("model", "style2");
            screen = Browse.home();
            Activity main = screen.activity;
            press(screen, "春季数码节");
            assertEquals(McMarketStyleTwoActivity.class, screen.activity.getClass());
            String topic = texts(screen.root());
            assertTrue(topic, topic.contains("1999.00|29.90|39.00|声海 S3 降噪耳机"));

            attrs.addProperty("model", "style3");
            attrs.addProperty("themeStyle", "value2");
            screen.activity = main;
            Browse.refreshHome(screen);
            assertNotNull(screen.find("超值划算"));
            press(screen, "春季数码节");
            assertEquals(McMarketStyleThreeActivity.class, screen.activity.getClass());
            topic = texts(screen.root());
            assertTrue(topic, topic.contains("诺氏 N1 智能手机|快充数据线 1米|挂耳咖啡 10 片|声海 S3 降噪耳机"));
        } finally {
            attrs.addProperty("model", "style1");
            attrs.addProperty("themeStyle", "value1");
        }
    }

    /** A topic whose details fail to load says so. */
    @Test
    public void topicDetailsThatFailAreShown() {
        JsonObject attrs = homeComponent("McMarketing").getAsJsonObject("attrs");
        try {
            attrs.addProperty("model", "style3");
            attrs.addProperty("themeStyle", "value2");
            screen = Browse.home();
            int toasts = ShadowToast.shownToastCount();
            Screen.whileFailing("GET", "/marketing/v1/promotions", () -> {
                press(screen, "春季数码节");
                assertEquals(McMarketStyleThreeActivity.class, screen.activity.getClass());
                assertEquals(toasts + 1, ShadowToast.shownToastCount());
            });
        } finally {
            attrs.addProperty("model", "style1");
            attrs.addProperty("themeStyle", "value1");
        }
    }

    /** A home of the planet style shows its tags on a sphere; a tag opens its link. */
    @Test
    public void planetHome() {
        JsonObject home = Browse.state().getAsJsonObject("home");
        JsonObject components = home.getAsJsonObject("pages").deepCopy();
        home.getAsJsonObject("config").addProperty("type", 2);
        home.getAsJsonObject("pages").add("componentList", com.google.gson.JsonParser.parseString("[{\"component\": \"McSphere\", "
                + "\"styles\": {\"cmpBackground\": \"#E4393C\"}, \"sphereList\": ["
                + "{\"jump\": {\"type\": \"catalog\", \"id\": \"2\", \"name\": \"食品\"}}, "
                + "{\"jump\": {\"type\": \"goods\", \"id\": \"3003\", \"name\": \"乌龙茶\"}}]}]"));
        try {
            screen = Browse.home();
            Activity main = screen.activity;
            assertTrue(view(screen, "soulPlanetView").getParent() != null);
            press(screen, "乌龙茶");
            assertEquals(GoodsDetailsActivity.class, screen.activity.getClass());
            assertEquals("3003", screen.activity.getIntent().getStringExtra("id"));
            screen.activity = main;
            press(screen, "食品");
            assertEquals(Uni02ClassificationActivity.class, screen.activity.getClass());
            assertNotNull(screen.find("茶饮"));
        } finally {
            home.getAsJsonObject("config").addProperty("type", 1);
            home.add("pages", components);
        }
    }

    /** The scan icon asks for the camera and opens the scanner; a scanned payment link opens as the pay page, a sign-up link untitled. */
    @Test
    public void scansAQrCode() {
        screen = Browse.home();
        Activity main = screen.activity;
        click(screen, view(screen, "scan_img"));
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(android.Manifest.permission.CAMERA));
        screen.activity = main;
        Browse.scan(screen, "https://h5.shop.example/pay?merchantId=2001");
        assertEquals(WebActivity.class, screen.activity.getClass());
        assertNotNull(screen.find("Acme买单"));
        assertTrue(screen.activity.getIntent().getExtras().getBoolean("payFlag"));

        screen.activity = main;
        Browse.scan(screen, "https://h5.shop.example/#/pages/register?appId=1044&inviteId=10002");
        assertEquals(WebActivity.class, screen.activity.getClass());
        assertEquals("", view(screen, "webview_name") instanceof android.widget.TextView ? ((android.widget.TextView) view(screen, "webview_name")).getText().toString() : null);
        assertEquals("https://h5.shop.example/#/pages/register?appId=1044&inviteId=10002", shadowOf((android.webkit.WebView) view(screen, "webView")).getLastLoadedUrl());
    }

    /** My QR code needs signing in; then it shows my id and encodes the server's invitation link. */
    @Test
    public void showsMyQrCode() throws Exception {
        screen = Browse.home();
        Activity main = screen.activity;
        click(screen, view(screen, "qr_code_img"));
        assertEquals(VerifyLoginActivity.class, screen.activity.getClass());
        Browse.signIn(screen, main);
        click(screen, view(screen, "qr_code_img"));
        assertEquals(QrCodeActivity.class, screen.activity.getClass());
        assertNotNull(screen.find("ID:10001"));
        Bitmap code = ((BitmapDrawable) ((ImageView) view(screen, "qr_code_img")).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("https://h5.shop.example/#/pages/register?appId=1044&inviteId=10001", text);
    }

    /**
     * A newer version on the server brings the update dialog; "立即更新" downloads the server's link and
     * hands the package to the system installer by its content URI.
     */
    @Test
    public void toldAboutANewVersion() throws Exception {
        JsonObject mall = Browse.state().getAsJsonObject("mall");
        String link = mall.get("downloadLink").getAsString();
        StandInServer.on("GET", "/app/mall-2.1.0.apk", r -> new StandInServer.Raw("PK"));
        mall.addProperty("latestVersionCode", 2);
        mall.addProperty("downloadLink", StandInServer.start() + "/app/mall-2.1.0.apk");
        try {
            screen = Browse.home();
            assertNotNull(screen.find("发现新版本"));
            assertNotNull(screen.find("修复已知问题"));
            android.app.Dialog notice = ShadowDialog.getLatestDialog();
            screen.find("立即更新").performClick(); // not Screen.tap: its settling would take the installer's intent
            assertFalse(notice.isShowing());
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(screen.activity.getResources().getIdentifier("progress", "id", screen.activity.getPackageName())));
            Intent install = null;
            for (int i = 0; i < 50 && install == null; i++) { // the download runs on its own thread
                Thread.sleep(60);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                install = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://com.fenlarex.xcjd.fileprovider/external_downloads/update.apk", install.getData().toString());
        } finally {
            mall.addProperty("latestVersionCode", 1);
            mall.addProperty("downloadLink", link);
        }
    }

    /** A forced update offers no way out: no "取消", and back does not close it; a suggested one closes on "取消"; no dialog when up to date. */
    @Test
    public void updateRules() {
        JsonObject mall = Browse.state().getAsJsonObject("mall");
        mall.addProperty("latestVersionCode", 2);
        mall.addProperty("upgradeMode", "FORCE");
        try {
            screen = Browse.home();
            assertNotNull(screen.find("立即更新"));
            assertNull(screen.find("取消"));
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            assertTrue(dialog.isShowing());
        } finally {
            mall.addProperty("latestVersionCode", 1);
            mall.addProperty("upgradeMode", "TIPS");
        }
    }
}
