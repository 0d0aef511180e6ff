package com.norsarix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonObject;
import com.norsarix.mine.view.activity.ChangeGuarantorActivity;
import com.norsarix.mine.view.activity.GuaranteeContractActivity;
import com.norsarix.mine.view.activity.GuaranteesShopDetailsActivity;
import com.norsarix.mine.view.activity.GuaranteesTypeActivity;
import com.norsarix.mine.view.activity.MyGuaranteesActivity;
import com.norsarix.mine.view.activity.MyStoreGuaranteesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Store guarantees, from the Mine tab's tool grid. */
@RunWith(RobolectricTestRunner.class)
public class GuaranteeJobsTest {

    /** A store's request that the guarantor vouch for it. */
    private static JsonObject guarantee(String id, long owner, JsonObject guarantor, String shopName, String status) {
        return Mine.add("guarantees", "{id: '" + id + "', mallId: '1044', shopType: 0, merchantId: 'M" + id + "', shopName: '" + shopName + "',"
                + " shopPhotoUrl: '', ownerUserId: " + owner + ", guarantorUserId: " + guarantor.get("id") + ", guarantorName: '"
                + guarantor.get("nickName").getAsString() + "', guarantorPhone: '" + guarantor.get("phone").getAsString() + "',"
                + " guarantorStatus: '" + status + "', applyTime: 1772330400000, person: '陈山', phone: '13700137000', region: '福建省福州市',"
                + " addressDetail: '鼓楼区茶园路 8 号', yellowIntegral: '100', vproportion: '5', customerServicePhone: '0591-8888000',"
                + " businessCategory: [{categoryName1: '食品', categoryName2: '茶饮', categoryName3: '茶叶'}],"
                + " business: {businessName: '" + shopName + "有限公司', codeSocialCredit: '91350100MA2Y000002', legalPersonName: '陈山',"
                + " businessScope: '茶叶销售', businessLicenseUrl: ''}}");
    }

    private static Screen guarantees(JsonObject user) {
        Screen screen = Mine.tapItem(Mine.loggedIn(user), "我的担保");
        assertTrue(screen.activity instanceof GuaranteesTypeActivity);
        return screen;
    }

    /** Taps the row's button that shows this text, in the row that shows the shop name. */
    private static void tapInRow(Screen screen, String shopName, String button) {
        View row = screen.find(shopName);
        while (row.findViewById(R.id.guarantee_left_btn) == null) {
            row = (View) row.getParent();
        }
        for (int id : new int[] {R.id.guarantee_left_btn, R.id.guarantee_center_btn, R.id.guarantee_right_btn}) {
            android.widget.Button b = row.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && button.contentEquals(b.getText())) {
                b.performClick();
                screen.settle();
                return;
            }
        }
        throw new AssertionError("no " + button + " for " + shopName + " in\n" + screen.dump());
    }

    /** Confirms the first mall on the shop wheel. */
    private static void chooseFirstShop(Screen screen) {
        PopupWindow shops = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shops.isShowing());
        assertEquals("Norsarix Mall", ((android.widget.NumberPicker) shops.getContentView().findViewById(R.id.guarantee_type_shop_list_wheel))
                .getDisplayedValues()[0]);
        shops.getContentView().findViewById(R.id.guarantee_type_shop_list_affirm).performClick();
        screen.settle();
    }

    @Test
    public void chooseTheStoreTypeAndShopOfMyStore() {
        JsonObject owner = Mine.newUser("{}");
        JsonObject guarantor = Mine.newUser("{nickName: '担保人甲'}");
        guarantee("91" + owner.get("id"), owner.get("id").getAsLong(), guarantor, "甲的茶铺", "0");
        Screen screen = Mine.tapItem(guarantees(owner), "我的Uni02店铺");
        chooseFirstShop(screen);
        assertTrue(screen.activity instanceof MyStoreGuaranteesActivity);
        assertNotNull(screen.dump(), screen.find("甲的茶铺"));
        assertNotNull(screen.find(guarantor.get("phone").getAsString()));
        assertNotNull(screen.find("正在等待担保人担保..."));
    }

    @Test
    public void withoutAStoreOfThatTypeTheChoiceOpensNothing() {
        Screen screen = Mine.tapItem(guarantees(Mine.newUser("{}")), "我的OMYO店铺");
        chooseFirstShop(screen);
        assertTrue(screen.activity instanceof GuaranteesTypeActivity);
    }

    @Test
    public void guaranteesIAmAskedForApproveAndRefuse() {
        JsonObject me = Mine.newUser("{}");
        JsonObject agreed = guarantee("92" + me.get("id"), 10002, me, "乙的书店", "0");
        JsonObject refused = guarantee("93" + me.get("id"), 10002, me, "丙的花店", "0");
        Screen screen = Mine.click(guarantees(me), R.id.to_uni02_cloud_warehouse);
        assertTrue(screen.activity instanceof MyGuaranteesActivity);
        assertNotNull(screen.dump(), screen.find("乙的书店"));
        ((androidx.recyclerview.widget.RecyclerView) screen.activity.findViewById(R.id.my_guarantees_rv)).scrollToPosition(1);
        assertNotNull(screen.settle().find("丙的花店"));
        ((androidx.recyclerview.widget.RecyclerView) screen.activity.findViewById(R.id.my_guarantees_rv)).scrollToPosition(0);
        screen.settle();

        tapInRow(screen, "乙的书店", "同意");
        assertNotNull(screen.find("确认同意吗？"));
        screen.tap("确定");
        assertEquals("1", agreed.get("guarantorStatus").getAsString());
        assertNotNull(screen.dump(), screen.find("乙的书店"));
        ((androidx.recyclerview.widget.RecyclerView) screen.activity.findViewById(R.id.my_guarantees_rv)).scrollToPosition(1);
        screen.settle();

        tapInRow(screen, "丙的花店", "拒绝");
        assertNotNull(screen.find("确认拒绝吗？"));
        screen.tap("确定");
        assertEquals("3", refused.get("guarantorStatus").getAsString());

        Mine.tapItem(screen, "担保中");
        assertNotNull(screen.dump(), screen.find("乙的书店"));
        Mine.tapItem(screen, "担保失败");
        assertNotNull(screen.find("丙的花店"));
    }

    @Test
    public void storeAndCompanyDetailsOfAGuaranteeRequest() {
        JsonObject me = Mine.newUser("{}");
        JsonObject asked = guarantee("94" + me.get("id"), 10002, me, "丁的果园", "0");
        Screen screen = Mine.click(guarantees(me), R.id.to_uni02_cloud_warehouse);
        tapInRow(screen, "丁的果园", "店铺详情");
        assertTrue(screen.activity instanceof GuaranteesShopDetailsActivity);
        assertNotNull(screen.dump(), screen.find("丁的果园"));
        assertNotNull(screen.dump(), screen.find("数字ID:10002"));
        assertNotNull(screen.find("茶叶"));
        Mine.tapItem(screen, "企业信息");
        assertNotNull(screen.dump(), screen.find("丁的果园有限公司"));
        assertNotNull(screen.find("91350100MA2Y000002"));
    }

    @Test
    public void signTheGuaranteeContract() {
        downloadServiceBinds();
        JsonObject me = Mine.newUser("{}");
        guarantee("95" + me.get("id"), 10002, me, "戊的茶园", "1");
        Screen screen = Mine.click(guarantees(me), R.id.to_uni02_cloud_warehouse);
        tapInRow(screen, "戊的茶园", "签署");
        assertTrue(screen.activity instanceof GuaranteeContractActivity);
        Intent sign = Mine.started(Mine.row(screen, "签署合同"));
        assertEquals("com.norsarix.home.view.activity.WebActivity", sign.getComponent().getClassName());
        assertEquals("https://sign.example/guarantee?id=95" + me.get("id"), sign.getStringExtra("url"));
    }

    /** 69: the contract's request fails: the contract screen tells it. */
    @Test
    public void aFailedContractIsTold() {
        JsonObject me = Mine.newUser("{}");
        guarantee("90" + me.get("id"), 10002, me, "癸的茶园", "1");
        Screen screen = Mine.click(guarantees(me), R.id.to_uni02_cloud_warehouse);
        Screen.whileFailing("GET", "/merchant/v1/shop/guarantee/sign", () -> tapInRow(screen, "癸的茶园", "签署"));
        assertTrue(screen.activity instanceof GuaranteeContractActivity);
        assertToldOfTheFailure();
    }

    /** The contract's download service connects in process, as it does on a device (Robolectric binds services to nothing). */
    private static void downloadServiceBinds() {
        for (Class<? extends android.app.Service> service : java.util.Arrays.asList(
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class,
                com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class)) {
            android.os.IBinder binder = org.robolectric.Robolectric.buildService(service).create().get().onBind(new Intent());
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new android.content.ComponentName(RuntimeEnvironment.getApplication(), service), binder);
        }
    }

    @Test
    public void remindMyGuarantorAndChangeTheGuarantorWhoRefused() {
        JsonObject owner = Mine.newUser("{}");
        JsonObject first = Mine.newUser("{nickName: '担保人乙'}");
        JsonObject second = Mine.newUser("{nickName: '担保人丙'}");
        JsonObject mine = guarantee("96" + owner.get("id"), owner.get("id").getAsLong(), first, "己的面馆", "0");
        Screen screen = guarantees(owner);
        android.app.Activity types = screen.activity;
        Mine.tapItem(screen, "我的Uni02店铺");
        chooseFirstShop(screen);
        assertEquals(View.GONE, screen.activity.findViewById(R.id.my_store_guarantees_stateBtn).getVisibility());
        screen.tap("发送短信提醒担保人");
        assertEquals("发送成功", Mine.toast());
        assertTrue(mine.has("remindedAt"));

        mine.addProperty("guarantorStatus", "3");
        screen.activity.finish();
        screen.activity = types;
        Mine.tapItem(screen, "我的Uni02店铺");
        chooseFirstShop(screen);
        assertNotNull(screen.dump(), screen.find("您的担保人未同意"));
        screen.tap("更换担保人");
        assertTrue(screen.activity instanceof ChangeGuarantorActivity);
        Mine.type(screen, R.id.change_guarantor_et_id, second.get("id").getAsString());
        Mine.type(screen, R.id.change_guarantor_et_phone, second.get("phone").getAsString());
        screen.tap("更换担保人");
        assertEquals(second.get("id").getAsLong(), mine.get("guarantorUserId").getAsLong());
        assertEquals("0", mine.get("guarantorStatus").getAsString());
        assertTrue(screen.activity.isFinishing());
    }

    /** A guarantor change that the server refuses or does not get is told, and the screen stays for another try. */
    @Test
    public void aFailedGuarantorChangeIsToldAndTheScreenStays() {
        JsonObject owner = Mine.newUser("{}");
        JsonObject first = Mine.newUser("{nickName: '担保人丁'}");
        JsonObject second = Mine.newUser("{nickName: '担保人戊'}");
        JsonObject mine = guarantee("97" + owner.get("id"), owner.get("id").getAsLong(), first, "庚的米铺", "3");
        Screen screen = Mine.tapItem(guarantees(owner), "我的Uni02店铺");
        chooseFirstShop(screen);
        screen.tap("更换担保人");
        assertTrue(screen.activity instanceof ChangeGuarantorActivity);
        Mine.type(screen, R.id.change_guarantor_et_id, second.get("id").getAsString());
        Mine.type(screen, R.id.change_guarantor_et_phone, first.get("phone").getAsString());
        screen.tap("更换担保人");
        assertEquals("担保人ID或手机号不正确", Mine.toast());
        assertFalse(screen.activity.isFinishing());
        Mine.type(screen, R.id.change_guarantor_et_phone, second.get("phone").getAsString());
        Screen.whileFailing("PUT", "/merchant/v1/shop/guarantee/update", () -> screen.tap("更换担保人"));
        assertToldOfTheFailure();
        assertFalse(screen.activity.isFinishing());
        assertEquals(first.get("id").getAsLong(), mine.get("guarantorUserId").getAsLong());
    }

    private static void assertToldOfTheFailure() {
        assertTrue(String.valueOf(Mine.toast()), String.valueOf(Mine.toast()).startsWith("HTTP 500"));
    }

    /** A store's details or an answer from its details screen that fail are told; the request keeps waiting. */
    @Test
    public void failedStoreDetailsAndAnswerAreTold() {
        JsonObject me = Mine.newUser("{}");
        JsonObject asked = guarantee("98" + me.get("id"), 10002, me, "辛的茶馆", "0");
        Screen screen = Mine.click(guarantees(me), R.id.to_uni02_cloud_warehouse);
        android.app.Activity list = screen.activity;
        Screen.whileFailing("GET", "/merchant/v1/shop/guarantee/detail", () -> tapInRow(screen, "辛的茶馆", "店铺详情"));
        assertTrue(screen.activity instanceof GuaranteesShopDetailsActivity);
        assertToldOfTheFailure();

        screen.activity.finish();
        screen.activity = list;
        ShadowToast.reset();
        tapInRow(screen, "辛的茶馆", "店铺详情");
        assertNotNull(screen.dump(), screen.find("辛的茶馆"));
        Mine.click(screen, R.id.basicInformation_two_agree);
        Screen.whileFailing("POST", "/merchant/v1/shop/guarantee/audit", () -> screen.tap("确定"));
        assertToldOfTheFailure();
        assertFalse(screen.activity.isFinishing());
        assertEquals("0", asked.get("guarantorStatus").getAsString());
    }

    /** An answer from the list of requests that fails is told; the request keeps waiting. */
    @Test
    public void aFailedAnswerFromTheListIsTold() {
        JsonObject me = Mine.newUser("{}");
        JsonObject asked = guarantee("99" + me.get("id"), 10002, me, "壬的酒坊", "0");
        Screen screen = Mine.click(guarantees(me), R.id.to_uni02_cloud_warehouse);
        tapInRow(screen, "壬的酒坊", "同意");
        Screen.whileFailing("POST", "/merchant/v1/shop/guarantee/audit", () -> screen.tap("确定"));
        assertToldOfTheFailure();
        assertEquals("0", asked.get("guarantorStatus").getAsString());
        assertNotNull(screen.find("壬的酒坊"));
    }
}
