package com.norsarix.mine.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonObject;
import com.fenlarex.standin.StandInServer;
import com.norsarix.home.Browse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** After-sales jobs from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** 73: a refund for a paid, unshipped order: its goods, a reason, a photo, submit; the request lands in after-sales. */
    @Test
    public void appliesForARefundWithAPhoto() throws Exception {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 2);
        Orders.paid(no);
        Orders.reopen(screen, "待发货");

        Orders.press(screen, "申请退款");
        assertTrue(screen.dump(), screen.activity instanceof ApplyAfterSalesActivity);
        for (String shown : new String[] {"申请退款", "诺氏自营旗舰店", "快充数据线 1米", "￥59.80"}) {
            assertNotNull(shown + " in\n" + screen.dump(), Orders.shows(screen, shown));
        }
        Orders.press(screen, "退款原因");
        Orders.press(screen, "商品质量问题");
        Orders.press(screen, "确定");
        assertNotNull(screen.dump(), screen.find("商品质量问题"));

        File photo = File.createTempFile("receipt", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        screen.activity.findViewById(com.norsarix.mine.R.id.apply_after_sales_upload_photo).performClick();
        Intent pick = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        screen.settle();
        androidx.recyclerview.widget.RecyclerView photos = screen.activity.findViewById(com.norsarix.mine.R.id.apply_after_sales_upload_photo_rv);
        assertEquals(1, photos.getAdapter().getItemCount());
        JsonObject upload = StandInServer.state().getAsJsonArray("ossObjects").get(StandInServer.state().getAsJsonArray("ossObjects").size() - 1)
                .getAsJsonObject();
        assertTrue(upload.get("key").getAsString().startsWith("afterSales/"));

        Orders.press(screen, "提交");
        assertEquals("提交成功", Orders.toast(screen, "提交成功"));
        JsonObject request = afterSale(no);
        assertEquals("商品质量问题", request.get("applyReason").getAsString());
        assertEquals("59.80", request.get("totalAmount").getAsString());
        assertEquals(1, Orders.stored(no).get("isService").getAsInt());
        assertTrue(screen.dump(), screen.activity instanceof AfterSalesActivity);
        assertNotNull(screen.dump(), Orders.shows(screen, "仅退款"));
    }

    /** 73: the refund's submit request fails: the failure shows and the form stays open. */
    @Test
    public void tellsWhenARefundCannotBeSubmitted() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4003, 2);
        Orders.paid(no);
        Orders.reopen(screen, "待发货");
        Orders.press(screen, "申请退款");
        Orders.press(screen, "退款原因");
        Orders.press(screen, "商品质量问题");
        Orders.press(screen, "确定");
        Screen.whileFailing("POST", "/as/v1/uni02/apply/create", () -> {
            Orders.press(screen, "提交");
            assertEquals(Orders.HTTP_500, Orders.toast(screen, Orders.HTTP_500));
            assertTrue(screen.dump(), screen.activity instanceof ApplyAfterSalesActivity);
        });
    }

    /** 73: the picked photo uploads off the UI thread: the form answers while the store holds the upload, and the photo shows once it is stored. */
    @Test
    public void uploadsARefundPhotoOffTheUiThread() throws Exception {
        screen = Orders.signedIn(Orders.newUser());
        Orders.paid(Orders.order(4003, 1));
        Orders.reopen(screen, "待发货");
        Orders.press(screen, "申请退款");
        File photo = File.createTempFile("receipt", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        RecyclerView photos = screen.activity.findViewById(com.norsarix.mine.R.id.apply_after_sales_upload_photo_rv);
        String put = "/mall-standin/{folder}/{name}";
        Screen.beforeTheAnswer("PUT", put, () -> {
            screen.activity.findViewById(com.norsarix.mine.R.id.apply_after_sales_upload_photo).performClick();
            Intent pick = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
            shadowOf(screen.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }, () -> assertEquals(0, photos.getAdapter().getItemCount()));
        screen.settle();
        assertEquals(1, photos.getAdapter().getItemCount());

        // an upload that the store's callback answers with no body adds nothing
        StandInServer.Handler store = StandInServer.on("PUT", put, r -> new StandInServer.Bytes("application/json", new byte[0]));
        try {
            screen.activity.findViewById(com.norsarix.mine.R.id.apply_after_sales_upload_photo).performClick();
            Intent again = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
            shadowOf(screen.activity).receiveResult(again, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            screen.settle();
        } finally {
            StandInServer.on("PUT", put, store);
        }
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    /** 74: the Mine tab's after-sales list shows each request's state; its details show reason, amount and progress, and copy the number. */
    @Test
    public void tracksAfterSalesRequests() {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.order(4007, 1);
        Orders.shipped(no);
        String item = Orders.stored(no).getAsJsonArray("items").get(0).getAsJsonObject().get("orderItemNo").getAsString();
        Orders.call("POST", "/as/v1/uni02/apply/create", "{\"orderNo\":\"" + no + "\",\"type\":2,\"totalAmount\":39,\"applyReasonId\":3,"
                + "\"applyReason\":\"发错货\",\"merchantGoodsInfos\":[{\"goodsItems\":[{\"orderItemNo\":\"" + item + "\",\"afterServiceQuantity\":1}]}]}");
        String serviceNo = afterSale(no).get("afterServiceNo").getAsString();
        screen.activity.onBackPressed();
        screen.settle().tap("我的");

        Orders.press(screen, "退款/售后");
        assertTrue(screen.dump(), screen.activity instanceof AfterSalesActivity);
        for (String shown : new String[] {"山间茶舍", "挂耳咖啡 10 片", "提交申请", "发错货", "退款退货"}) {
            assertNotNull(shown + " in\n" + screen.dump(), Orders.shows(screen, shown));
        }
        Orders.press(screen, "查看详情");
        assertTrue(screen.activity instanceof Uni02AfterSalesDetailsActivity);
        for (String shown : new String[] {"待商家处理", "发错货", "￥39.00", serviceNo, "挂耳咖啡 10 片"}) {
            assertNotNull(shown + " in\n" + screen.dump(), Orders.shows(screen, shown));
        }
        Orders.press(screen, "复制");
        assertEquals("已复制到剪切板", Orders.toast(screen, "已复制到剪切板"));
    }

    /** 74: an after-sales request's details cannot load: the failure shows on the details page. */
    @Test
    public void tellsWhenAfterSalesDetailsCannotLoad() {
        screen = Orders.signedIn(Orders.newUser());
        applied(1);
        screen.activity.onBackPressed();
        screen.settle().tap("我的");
        Orders.press(screen, "退款/售后");
        Screen.whileFailing("GET", "/as/v1/uni02/apply/detail", () -> {
            Orders.press(screen, "查看详情");
            assertTrue(screen.dump(), screen.activity instanceof Uni02AfterSalesDetailsActivity);
            assertEquals(Orders.HTTP_500, Orders.toast(screen, Orders.HTTP_500));
        });
    }

    /** 74: the list's request fails on opening (the failure and the empty view show) and on pulling up for more (the footer ends; the next pull gets the page). */
    @Test
    public void tellsWhenTheAfterSalesListCannotLoad() {
        screen = Orders.signedIn(Orders.newUser());
        for (int i = 0; i < 11; i++) {
            String no = Orders.order(4007, 1);
            Orders.shipped(no);
            String item = Orders.stored(no).getAsJsonArray("items").get(0).getAsJsonObject().get("orderItemNo").getAsString();
            Orders.call("POST", "/as/v1/uni02/apply/create", "{\"orderNo\":\"" + no + "\",\"type\":2,\"totalAmount\":39,\"applyReasonId\":3,"
                    + "\"applyReason\":\"发错货\",\"merchantGoodsInfos\":[{\"goodsItems\":[{\"orderItemNo\":\"" + item + "\",\"afterServiceQuantity\":1}]}]}");
        }
        screen.activity.onBackPressed();
        screen.settle().tap("我的");
        Screen.whileFailing("GET", "/as/v1/uni02/apply/page", () -> {
            Orders.press(screen, "退款/售后");
            assertTrue(screen.dump(), screen.activity instanceof AfterSalesActivity);
            assertEquals(Orders.HTTP_500, Orders.toast(screen, Orders.HTTP_500));
            assertNotNull(screen.dump(), Orders.shows(screen, "暂无售后申请"));
        });

        screen.activity.onBackPressed();
        screen.resumeUnder();
        Orders.press(screen, "退款/售后");
        RecyclerView list = screen.activity.findViewById(com.norsarix.mine.R.id.uni02_after_sales_rv);
        assertNotNull(screen.dump(), Orders.shows(screen, "发错货"));
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout more = screen.activity.findViewById(com.norsarix.mine.R.id.uni02_after_sales_sm);
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        Screen.whileFailing("GET", "/as/v1/uni02/apply/page", () -> {
            more.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(Orders.HTTP_500, Orders.toast(screen, Orders.HTTP_500));
            assertEquals(toasts + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(more.getState().toString(), !more.isLoading());
        });
        Browse.pullUp(screen, more);
        assertEquals(11, ((RecyclerView) screen.activity.findViewById(com.norsarix.mine.R.id.uni02_after_sales_rv)).getAdapter().getItemCount());
    }

    /** 74: scrolled down the list, pulling up for more adds the next page below; the rows seen stay where they were. */
    @Test
    public void loadsTheNextAfterSalesPageInPlace() {
        screen = Orders.signedIn(Orders.newUser());
        applied(11);
        screen.activity.onBackPressed();
        screen.settle().tap("我的");
        Orders.press(screen, "退款/售后");
        RecyclerView list = screen.activity.findViewById(com.norsarix.mine.R.id.uni02_after_sales_rv);
        assertNotNull(screen.dump(), Orders.shows(screen, "发错货"));
        list.scrollToPosition(9);
        screen.settle();
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue("first visible " + first, first > 0);
        Browse.pullUp(screen, screen.activity.findViewById(com.norsarix.mine.R.id.uni02_after_sales_sm));
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** 74: leaving the after-sales list before its first page comes: the answer that comes later does not reach the closed list. */
    @Test
    public void afterSalesAnswerAfterLeavingIsDropped() throws InterruptedException {
        screen = Orders.signedIn(Orders.newUser());
        applied(1);
        screen.activity.onBackPressed();
        screen.settle().tap("我的");
        // an error thrown on the main thread by an Rx delivery goes here (on a device it ends the app)
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Screen.beforeTheAnswer("GET", "/as/v1/uni02/apply/page", () -> Orders.press(screen, "退款/售后"), screen::close);
            screen.settle();
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** After-sales requests of the signed-in user, one per new shipped order, made through the server's endpoints. */
    private static void applied(int count) {
        for (int i = 0; i < count; i++) {
            String no = Orders.order(4007, 1);
            Orders.shipped(no);
            String item = Orders.stored(no).getAsJsonArray("items").get(0).getAsJsonObject().get("orderItemNo").getAsString();
            Orders.call("POST", "/as/v1/uni02/apply/create", "{\"orderNo\":\"" + no + "\",\"type\":2,\"totalAmount\":39,\"applyReasonId\":3,"
                    + "\"applyReason\":\"发错货\",\"merchantGoodsInfos\":[{\"goodsItems\":[{\"orderItemNo\":\"" + item + "\",\"afterServiceQuantity\":1}]}]}");
        }
    }

    private static JsonObject afterSale(String orderNo) {
        for (com.google.gson.JsonElement e : StandInServer.state().getAsJsonArray("afterSales")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no after-sales request for " + orderNo);
    }
}
