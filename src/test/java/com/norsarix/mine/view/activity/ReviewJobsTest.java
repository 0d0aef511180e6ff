package com.norsarix.mine.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.home.Browse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The review centre's jobs from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** Signed in, one finished order of the sku (reviewed with this body when given), on the review centre opened from the Mine tab. */
    private String reviewCentre(long skuId, String review) {
        screen = Orders.signedIn(Orders.newUser());
        String no = Orders.finishedOrder(skuId);
        if (review != null) {
            Orders.call("POST", "/goods/v1/uni02/comment", "{\"orderId\":" + no + ",\"skuId\":" + skuId + "," + review + "}");
        }
        screen.activity.onBackPressed();
        screen.settle().tap("我的");
        Orders.press(screen, "评价中心");
        assertTrue(screen.dump(), screen.activity instanceof EvaluationCenterActivity);
        return no;
    }

    /** 87: a received item waits under 待评价; 已评价 has nothing yet. */
    @Test
    public void listsItemsToReviewAndReviewed() {
        reviewCentre(4003, null);
        assertNotNull(screen.dump(), Orders.shows(screen, "快充数据线 1米"));
        assertNotNull(screen.find("去评价"));
        Orders.press(screen, "已评价");
        assertNotNull(screen.dump(), Orders.shows(screen, "暂无评价"));
    }

    /** 88: writing a review with ratings, text, a photo (uploaded off the UI thread) and anonymity; it moves to 已评价. */
    @Test
    public void writesAReviewWithAPhoto() throws Exception {
        String no = reviewCentre(4007, null);
        Orders.press(screen, "去评价");
        assertTrue(screen.dump(), screen.activity instanceof EvaluatePhotosActivity);
        assertNotNull(screen.find("挂耳咖啡 10 片"));
        ((RatingBar) screen.activity.findViewById(com.norsarix.mine.R.id.rb3)).setRating(3);
        ((EditText) screen.activity.findViewById(com.norsarix.mine.R.id.evaluate_scrollEdit)).setText("香气很足");
        Orders.press(screen, "匿名评价");

        File photo = File.createTempFile("cup", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // an upload that the store's callback answers with no body shows no picture
        String put = "/mall-standin/{folder}/{name}";
        StandInServer.Handler store = StandInServer.on("PUT", put, r -> new StandInServer.Bytes("application/json", new byte[0]));
        try {
            Orders.press(screen, "添加图片");
            Intent pick = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
            shadowOf(screen.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            screen.settle();
        } finally {
            StandInServer.on("PUT", put, store);
        }
        assertNull(screen.find("更换图片"));
        // the picture uploads off the UI thread: the form answers while the store holds it, and it shows once stored
        Screen.beforeTheAnswer("PUT", put, () -> {
            Orders.press(screen, "添加图片");
            Intent pick = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
            shadowOf(screen.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }, () -> assertNull(screen.find("更换图片")));
        screen.settle();
        assertNotNull(screen.dump(), screen.find("更换图片"));

        Orders.press(screen, "提交");
        assertEquals("评价成功", Orders.toast(screen, "评价成功"));
        JsonObject review = review(no);
        assertEquals("香气很足", review.get("content").getAsString());
        assertEquals(1, review.get("isAnonymity").getAsInt());
        assertEquals(3, review.get("speedShipment").getAsInt());
        assertTrue(review.get("pics").getAsString().contains("/appraise/"));
        screen.resumeUnder();
        assertTrue(screen.activity instanceof EvaluationCenterActivity);
        assertTrue(screen.dump(), Orders.gone(screen, "去评价"));
        Orders.press(screen, "已评价");
        assertNotNull(screen.dump(), Orders.shows(screen, "香气很足"));
        assertNotNull(screen.find("已匿名"));
    }

    /** 89: a review's menu turns anonymity off, its details show it, and deleting it leaves "此评论已删除". */
    @Test
    public void togglesAnonymityViewsAndDeletesAReview() {
        String no = reviewCentre(4008, "\"descriptionMatches\":4,\"serviceAttitude\":4,\"speedShipment\":4,\"content\":\"降噪不错\",\"pics\":\"\","
                + "\"isAnonymity\":1");
        Orders.press(screen, "已评价");
        assertNotNull(screen.dump(), Orders.shows(screen, "已匿名"));

        Orders.press(screen, "更多");
        android.view.View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Orders.pressIn(screen, menu, "取消匿名");
        assertEquals(0, review(no).get("isAnonymity").getAsInt());
        assertNotNull(screen.dump(), Orders.shows(screen, "未匿名"));

        Orders.press(screen, "查看评价");
        assertTrue(screen.activity instanceof EvaluateDetailsActivity);
        assertNotNull(screen.dump(), Orders.shows(screen, "降噪不错"));
        assertEquals(4f, ((RatingBar) screen.activity.findViewById(com.norsarix.mine.R.id.evaluate_details_rb)).getRating(), 0);
        Orders.press(screen, "删除");
        Orders.press(screen, "确认删除");
        assertNull(review(no));
        screen.resumeUnder();
        assertTrue(screen.dump(), screen.activity instanceof EvaluationCenterActivity);
        assertNotNull(screen.dump(), Orders.shows(screen, "此评论已删除"));
    }

    /** 88 (edit): a review is edited once from its details; after that it can no longer be edited. */
    @Test
    public void editsAReviewOnlyOnce() {
        String no = reviewCentre(4009, "\"descriptionMatches\":5,\"serviceAttitude\":5,\"speedShipment\":5,\"content\":\"音质好\",\"pics\":\"\","
                + "\"isAnonymity\":0");
        Orders.press(screen, "已评价");
        Orders.press(screen, "查看评价");
        Orders.press(screen, "修改评价");
        Orders.press(screen, "确认修改");
        assertTrue(screen.dump(), screen.activity instanceof EvaluatePhotosActivity);
        EditText text = screen.activity.findViewById(com.norsarix.mine.R.id.evaluate_scrollEdit);
        assertEquals("音质好", text.getText().toString());
        text.setText("音质好，佩戴久了有点压耳");
        Orders.press(screen, "提交");
        assertEquals("修改成功", Orders.toast(screen, "修改成功"));
        assertEquals("音质好，佩戴久了有点压耳", review(no).get("content").getAsString());

        screen.resumeUnder();
        Orders.press(screen, "已评价");
        Orders.press(screen, "查看评价");
        assertNotNull(screen.dump(), Orders.shows(screen, "音质好，佩戴久了有点压耳"));
        assertNull(screen.find("修改评价"));
    }

    /** Signed in with this many finished orders of one sku, the first ones reviewed (anonymously); on the review centre. */
    private void reviewCentreWith(int orders, int reviewed) {
        screen = Orders.signedIn(Orders.newUser());
        for (int i = 0; i < orders; i++) {
            String no = Orders.finishedOrder(4003);
            if (i < reviewed) {
                Orders.call("POST", "/goods/v1/uni02/comment", "{\"orderId\":" + no + ",\"skuId\":4003,\"descriptionMatches\":5,"
                        + "\"serviceAttitude\":5,\"speedShipment\":5,\"content\":\"好用\",\"pics\":\"\",\"isAnonymity\":1}");
            }
        }
        screen.activity.onBackPressed();
        screen.settle().tap("我的");
        Orders.press(screen, "评价中心");
        assertTrue(screen.dump(), screen.activity instanceof EvaluationCenterActivity);
    }

    private int rows(int list) {
        Orders.shows(screen, "快充数据线 1米");
        return ((RecyclerView) screen.activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** 87, 89: eleven items a list, ten a page: reloads (the screen's own, after a change) and pages show each item once. */
    @Test
    public void pagesTheListsWithoutRepeats() {
        reviewCentreWith(22, 11);
        SmartRefreshLayout toReview = screen.activity.findViewById(com.norsarix.mine.R.id.tobe_evaluation_sm);
        assertEquals(10, rows(com.norsarix.mine.R.id.tobe_evaluation_rv));
        Browse.pullUp(screen, toReview);
        assertEquals(11, rows(com.norsarix.mine.R.id.tobe_evaluation_rv));

        Orders.press(screen, "已评价");
        SmartRefreshLayout reviewed = screen.activity.findViewById(com.norsarix.mine.R.id.evaluated_sm);
        assertEquals(10, rows(com.norsarix.mine.R.id.evaluated_rv));
        Browse.pullUp(screen, reviewed);
        assertEquals(11, rows(com.norsarix.mine.R.id.evaluated_rv));
        Orders.press(screen, "更多");
        android.view.View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Orders.pressIn(screen, menu, "取消匿名");
        assertNotNull(screen.dump(), Orders.shows(screen, "未匿名"));
        Browse.pullUp(screen, reviewed);
        assertEquals(11, rows(com.norsarix.mine.R.id.evaluated_rv));
    }

    /** 87, 89: scrolled down, pulling up for the next page adds it below and keeps the list where it was. */
    @Test
    public void loadsMoreItemsWhereTheListWas() {
        reviewCentreWith(22, 11);
        SmartRefreshLayout toReview = screen.activity.findViewById(com.norsarix.mine.R.id.tobe_evaluation_sm);
        assertEquals(10, rows(com.norsarix.mine.R.id.tobe_evaluation_rv));
        assertTrue(scrolledDown(com.norsarix.mine.R.id.tobe_evaluation_rv));
        Browse.pullUp(screen, toReview);
        assertEquals(11, rows(com.norsarix.mine.R.id.tobe_evaluation_rv));
        assertTrue(screen.dump(), firstShown(com.norsarix.mine.R.id.tobe_evaluation_rv) > 0);

        Orders.press(screen, "已评价");
        SmartRefreshLayout reviewed = screen.activity.findViewById(com.norsarix.mine.R.id.evaluated_sm);
        assertEquals(10, rows(com.norsarix.mine.R.id.evaluated_rv));
        assertTrue(scrolledDown(com.norsarix.mine.R.id.evaluated_rv));
        Browse.pullUp(screen, reviewed);
        assertEquals(11, rows(com.norsarix.mine.R.id.evaluated_rv));
        assertTrue(screen.dump(), firstShown(com.norsarix.mine.R.id.evaluated_rv) > 0);
    }

    /** Scrolls the list to its last row; whether its first row then lies above the screen. */
    private boolean scrolledDown(int list) {
        RecyclerView rv = screen.activity.findViewById(list);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        screen.settle();
        return firstShown(list) > 0;
    }

    private int firstShown(int list) {
        RecyclerView rv = screen.activity.findViewById(list);
        return ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** 87: the list's request fails while the user pulls up for more: the failure shows, the footer ends, the next pull gets the page. */
    @Test
    public void tellsWhenMoreItemsCannotLoad() {
        reviewCentreWith(11, 0);
        SmartRefreshLayout toReview = screen.activity.findViewById(com.norsarix.mine.R.id.tobe_evaluation_sm);
        assertEquals(10, rows(com.norsarix.mine.R.id.tobe_evaluation_rv));
        Screen.whileFailing("GET", "/order/v1/appraise/center", () -> {
            toReview.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(Orders.HTTP_500, Orders.toast(screen, Orders.HTTP_500));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(toReview.getState().toString(), !toReview.isLoading());
        });
        Browse.pullUp(screen, toReview);
        assertEquals(11, rows(com.norsarix.mine.R.id.tobe_evaluation_rv));
    }

    /** 88: saving the review fails: the failure shows and the review stays open to try again. */
    @Test
    public void tellsWhenAReviewIsNotSaved() {
        String no = reviewCentre(4007, null);
        Orders.press(screen, "去评价");
        assertTrue(screen.dump(), screen.activity instanceof EvaluatePhotosActivity);
        Screen.whileFailing("POST", "/goods/v1/uni02/comment", () -> {
            Orders.press(screen, "提交");
            assertEquals(Orders.HTTP_500, Orders.toast(screen, Orders.HTTP_500));
        });
        assertTrue(screen.activity instanceof EvaluatePhotosActivity);
        assertTrue(!screen.activity.isFinishing());
        assertNull(review(no));
    }

    /** 88: the photo store's credentials cannot load on the review page: the failure shows. */
    @Test
    public void tellsWhenPhotosCannotBeAdded() {
        reviewCentre(4007, null);
        Screen.whileFailing("GET", "/message/v1/oss/signature/sts", () -> {
            Orders.press(screen, "去评价");
            assertTrue(screen.dump(), screen.activity instanceof EvaluatePhotosActivity);
            assertEquals(Orders.HTTP_500, Orders.toast(screen, Orders.HTTP_500));
        });
    }

    /** 89: a review's details cannot load: the failure shows on the details page. */
    @Test
    public void tellsWhenAReviewCannotOpen() {
        reviewCentre(4008, "\"descriptionMatches\":4,\"serviceAttitude\":4,\"speedShipment\":4,\"content\":\"降噪不错\",\"pics\":\"\","
                + "\"isAnonymity\":1");
        Orders.press(screen, "已评价");
        Screen.whileFailing("GET", "/order/v1/appraise/detail", () -> {
            Orders.press(screen, "查看评价");
            assertTrue(screen.dump(), screen.activity instanceof EvaluateDetailsActivity);
            assertEquals(Orders.HTTP_500, Orders.toast(screen, Orders.HTTP_500));
        });
    }

    /** 89: deleting a review fails: the failure shows, and the review stays on its open details. */
    @Test
    public void tellsWhenAReviewIsNotDeleted() {
        String no = reviewCentre(4008, "\"descriptionMatches\":4,\"serviceAttitude\":4,\"speedShipment\":4,\"content\":\"降噪不错\",\"pics\":\"\","
                + "\"isAnonymity\":1");
        Orders.press(screen, "已评价");
        Orders.press(screen, "查看评价");
        assertNotNull(screen.dump(), Orders.shows(screen, "降噪不错"));
        Screen.whileFailing("DELETE", "/goods/v1/uni02/comment", () -> {
            Orders.press(screen, "删除");
            Orders.press(screen, "确认删除");
            assertEquals(Orders.HTTP_500, Orders.toast(screen, Orders.HTTP_500));
        });
        assertTrue(screen.activity instanceof EvaluateDetailsActivity);
        assertTrue(!screen.activity.isFinishing());
        assertNotNull(review(no));
    }

    private static JsonObject review(String orderNo) {
        for (JsonElement e : StandInServer.state().getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("orderNo") && !c.get("orderNo").isJsonNull() && c.get("orderNo").getAsString().equals(orderNo)) {
                return c;
            }
        }
        return null;
    }
}
