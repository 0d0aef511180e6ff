package com.norsarix.home;

import static com.norsarix.home.Browse.click;
import static com.norsarix.home.Browse.press;
import static com.norsarix.home.Browse.texts;
import static com.norsarix.home.Browse.type;
import static com.norsarix.home.Browse.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonObject;
import com.norsarix.home.view.activity.GoodsSearchActivity;
import com.norsarix.home.view.activity.StoreActivity;
import com.norsarix.home.view.activity.Uni02ClassificationListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A category's goods with sorting, searching goods, stores and one store's goods. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** The goods names a list shows, in its order. */
    private List<String> names(String listId, String nameId) {
        List<String> names = new ArrayList<>();
        ViewGroup list = view(screen, listId);
        int id = screen.activity.getResources().getIdentifier(nameId, "id", screen.activity.getPackageName());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(id);
            names.add(name.getText().toString());
        }
        return names;
    }

    private List<String> results() {
        return names("goods_search_result_recycler", "details_recommend_name");
    }

    /** A category's goods, sorted by price both ways and by sales, and searched within the category. */
    @Test
    public void sortsCategoryGoods() {
        JsonObject white = Browse.addGoods("211", 2002, "白毫银针 100g", 120, 50);
        JsonObject black = Browse.addGoods("211", 2002, "正山小种 200g", 45, 900);
        try {
            screen = Browse.home();
            press(screen, "茶叶");
            assertEquals(Uni02ClassificationListActivity.class, screen.activity.getClass());
            assertEquals(3, names("uni02_list_recycler", "details_recommend_name").size());
            press(screen, "价格");
            assertEquals(Arrays.asList("白毫银针 100g", "高山乌龙茶 250g", "正山小种 200g"), names("uni02_list_recycler", "details_recommend_name"));
            press(screen, "价格");
            assertEquals(Arrays.asList("正山小种 200g", "高山乌龙茶 250g", "白毫银针 100g"), names("uni02_list_recycler", "details_recommend_name"));
            press(screen, "销量");
            assertEquals(Arrays.asList("正山小种 200g", "高山乌龙茶 250g", "白毫银针 100g"), names("uni02_list_recycler", "details_recommend_name"));
            type(screen, "uni02_search_edit", "银针");
            click(screen, view(screen, "uni02_search_btn"));
            assertEquals(Arrays.asList("白毫银针 100g"), names("uni02_list_recycler", "details_recommend_name"));
        } finally {
            Browse.remove(white, black);
        }
    }

    /** Results come ten at a time: pulling up the category list or the search results adds the next page. */
    @Test
    public void pagesResults() {
        JsonObject[] added = new JsonObject[11];
        for (int i = 0; i < added.length; i++) {
            added[i] = Browse.addGoods("112", 2001, "数据线 " + (char) ('A' + i), 10 + i, i);
        }
        try {
            screen = Browse.home();
            android.app.Activity main = screen.activity;
            screen.tap("分类");
            press(screen, "手机配件");
            androidx.recyclerview.widget.RecyclerView list = view(screen, "uni02_list_recycler");
            assertEquals(10, list.getAdapter().getItemCount());
            Browse.pullUp(screen, view(screen, "smart"));
            assertEquals(12, list.getAdapter().getItemCount());

            screen.activity = main;
            screen.tap("首页");
            press(screen, "搜索");
            type(screen, "goods_search_edit", "数据线");
            click(screen, view(screen, "end"));
            androidx.recyclerview.widget.RecyclerView found = view(screen, "goods_search_result_recycler");
            assertEquals(10, found.getAdapter().getItemCount());
            Browse.pullUp(screen, view(screen, "smart"));
            assertEquals(12, found.getAdapter().getItemCount());
        } finally {
            Browse.remove(added);
        }
    }

    /** The chosen sort stays when the results are pulled down; a new search starts again in the default order. */
    @Test
    public void keepsSortOnRefresh() {
        JsonObject a = Browse.addGoods("112", 2001, "保温杯 A", 20, 1);
        JsonObject b = Browse.addGoods("112", 2001, "保温杯 B", 30, 2);
        JsonObject c = Browse.addGoods("112", 2001, "保温杯 C", 10, 3);
        try {
            screen = Browse.home();
            press(screen, "搜索");
            type(screen, "goods_search_edit", "保温杯");
            click(screen, view(screen, "end"));
            assertEquals(Arrays.asList("保温杯 A", "保温杯 B", "保温杯 C"), results());
            press(screen, "价格");
            assertEquals(Arrays.asList("保温杯 B", "保温杯 A", "保温杯 C"), results());
            Browse.pullDown(screen, view(screen, "smart"));
            assertEquals(Arrays.asList("保温杯 B", "保温杯 A", "保温杯 C"), results());

            type(screen, "goods_search_edit", "保温杯");
            click(screen, view(screen, "end"));
            Browse.pullDown(screen, view(screen, "smart"));
            assertEquals(Arrays.asList("保温杯 A", "保温杯 B", "保温杯 C"), results());
        } finally {
            Browse.remove(a, b, c);
        }
    }

    /** Hot words and history, suggestions while typing, results for a suggestion and for a hot word. */
    @Test
    public void searchesGoods() {
        screen = Browse.home();
        press(screen, "搜索");
        assertEquals(GoodsSearchActivity.class, screen.activity.getClass());
        String panel = texts(screen.root());
        for (String hot : new String[] {"手机", "耳机", "乌龙茶", "咖啡"}) {
            assertTrue(hot + " missing in " + panel, panel.contains(hot));
        }
        type(screen, "goods_search_edit", "耳");
        assertEquals(Arrays.asList("挂耳咖啡 10 片", "声海 S3 降噪耳机"), names("search_hint_recycler", "search_hint_item_text"));
        press(screen, "声海 S3 降噪耳机");
        assertEquals(Arrays.asList("声海 S3 降噪耳机"), results());

        type(screen, "goods_search_edit", "");
        assertNotNull(screen.find("声海 S3 降噪耳机"));
        press(screen, "乌龙茶");
        assertEquals(Arrays.asList("高山乌龙茶 250g"), results());
        type(screen, "goods_search_edit", "");
        assertEquals(Arrays.asList("乌龙茶", "声海 S3 降噪耳机"), names("search_linear_recycler", "hot_search_item_text"));
    }

    /** Nothing found shows the empty page; the bin empties the history. */
    @Test
    public void searchRules() {
        screen = Browse.home();
        press(screen, "搜索");
        type(screen, "goods_search_edit", "不存在的商品");
        click(screen, view(screen, "end"));
        assertNotNull(screen.find("暂无数据"));
        type(screen, "goods_search_edit", "");
        assertNotNull(screen.find("不存在的商品"));
        click(screen, view(screen, "search_linear_img"));
        assertEquals(0, ((ViewGroup) view(screen, "search_linear_recycler")).getChildCount());
    }

    /** The store tab of the results lists the stores matching the words; a store opens its page. */
    @Test
    public void searchesStores() {
        screen = Browse.home();
        press(screen, "搜索");
        type(screen, "goods_search_edit", "茶");
        click(screen, view(screen, "end"));
        press(screen, "店铺");
        assertNotNull(screen.find("山间茶舍"));
        press(screen, "山间茶舍");
        assertEquals(StoreActivity.class, screen.activity.getClass());
        assertEquals("2002", screen.activity.getIntent().getStringExtra("merchantId"));
    }

    /** From a store's page, the search finds only that store's goods. */
    @Test
    public void searchesWithinAStore() {
        screen = Browse.home();
        press(screen, "搜索");
        type(screen, "goods_search_edit", "1");
        click(screen, view(screen, "end"));
        assertEquals(3, results().size());
        type(screen, "goods_search_edit", "茶");
        click(screen, view(screen, "end"));
        press(screen, "店铺");
        press(screen, "山间茶舍");
        click(screen, view(screen, "store_to_search"));
        assertEquals(GoodsSearchActivity.class, screen.activity.getClass());
        type(screen, "goods_search_edit", "1");
        click(screen, view(screen, "end"));
        assertEquals(Arrays.asList("挂耳咖啡 10 片"), results());
        assertEquals(null, screen.find("店铺"));
    }
}
