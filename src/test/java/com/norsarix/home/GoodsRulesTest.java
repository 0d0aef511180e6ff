package com.norsarix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.home.view.activity.StoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the goods and store jobs rest on: goods off the shelf, closed stores, SKU choice and quantity. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    private Screen goods(String id) {
        screen = Screen.start(GoodsDetailsActivity.class, new Intent().putExtra("id", id));
        return screen;
    }

    private static boolean touchable(android.app.Activity activity) {
        long now = SystemClock.uptimeMillis();
        return activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void goodsOffTheShelfIsMaskedAndUnknownGoodsCloses() {
        goods("3007");
        assertTrue(popup().isShowing());
        assertFalse(touchable(screen.activity));
        popup().getContentView().findViewById(com.norsarix.utils.R.id.back).performClick();
        assertTrue(screen.activity.isFinishing());
        close();
        goods("9999");
        assertEquals("商品已下架", Taps.toast());
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void closedStoreIsMasked() {
        JsonObject store = null;
        for (JsonElement e : StandInServer.state().getAsJsonArray("merchants")) {
            if (e.getAsJsonObject().get("id").getAsLong() == 2003) {
                store = e.getAsJsonObject();
            }
        }
        store.addProperty("shopStatus", 0);
        try {
            screen = Screen.start(StoreActivity.class, new Intent().putExtra("merchantId", "2003"));
            assertTrue(popup().isShowing());
            assertFalse(touchable(screen.activity));
        } finally {
            store.addProperty("shopStatus", 1);
        }
    }

    @Test
    public void skuChoiceNeedsEveryAttributeStockAndBoundsTheQuantity() {
        goods("3002");
        Taps.row(screen, "规格");
        screen.tap("提交");
        assertEquals("请选择 长度", Taps.toast());
        // the 2 m cable is sold out: its value cannot be picked
        assertFalse(screen.find("2米").isEnabled());
        View soldOut = (View) screen.find("2米").getParent();
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.specification_stock).getVisibility());
        Taps.row(screen, "1米");
        EditText quantity = screen.root().findViewById(R.id.et_sku_quantity_input);
        quantity.setText("500");
        screen.tap("+");
        // bounded by the stock left, which other jobs' orders change
        String stock = "";
        for (JsonElement e : StandInServer.state().getAsJsonArray("goods")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("skus")) {
                if (k.getAsJsonObject().get("id").getAsLong() == 4003) {
                    stock = k.getAsJsonObject().get("stock").getAsString();
                }
            }
        }
        assertEquals(stock, quantity.getText().toString());
        quantity.setText("1");
        screen.tap("-");
        assertEquals("1", quantity.getText().toString());
        // choosing the same value again clears the choice
        Taps.row(screen, "1米");
        assertTrue(screen.find("请选择 长度") != null);
    }
}
