/*
 * Builds the container views for a list of goods in four layouts: one column, two columns, one
 * column with the big-cols adapter, and a two-column staggered waterfall. Each method wraps a new
 * RecyclerView in a new RelativeLayout and picks its adapter, item decoration and layout manager.
 * The goods list, goodsSize and stylesBean go straight to the adapter. No state is shared between
 * calls, so every call returns a fresh view tree that the caller must attach itself.
 */
package com.norsarix.home.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norsarix.home.adapter.GoodsBigColsAdapter;
import com.norsarix.home.adapter.GoodsOneColsAdapter;
import com.norsarix.home.adapter.GoodsTwoColsAdapter;
import com.norsarix.home.adapter.GoodsWaterFallAdapter;
import com.norsarix.home.view.decoration.GoodsOneItemDecoration;
import com.norsarix.home.view.decoration.GoodsTwoItemDecoration;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.DisplayUtils;

import java.util.List;

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
public class GoodsListView {

    /**
     * 商品变成1行小图
     *
     * @param context context
     * @param list    list
     */
    public RelativeLayout getOneCols(final Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> list,
                                     String goodsSize, HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean stylesBean) {
        int dm = context.getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width in raw pixels minus 24, which matches the 12-pixel left and
        // right margins below. On a 1080-pixel-wide screen the list is 1056 pixels wide.
        int size = dm - 24;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels with no dp conversion, so the gap looks narrower on denser
        // screens. getTwoCols converts its margins instead.
        relativeParams.setMargins(12, 0, 12, 0);
        relativeLayout.setLayoutParams(relativeParams);
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(params);
        // A spacing of 16 is given to the one-column decoration. getBigCols uses the same value.
        recyclerView.addItemDecoration(new GoodsOneItemDecoration(16));
        recyclerView.setAdapter(new GoodsOneColsAdapter(context, list, goodsSize, stylesBean));
        // A single span turns the grid into a plain vertical list. The anonymous subclass only
        // changes scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Returning false turns off the list's own vertical scrolling, so drags are not
                // taken by this RecyclerView.
                return false;
            }
        });
        relativeLayout.addView(recyclerView);
        return relativeLayout;
    }

    /**
     * 商品变成2列小图
     *
     * @param context context
     * @param list    list
     */
    public RelativeLayout getTwoCols(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> list,
                                     String goodsSize, HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean stylesBean) {
        int dm = context.getResources().getDisplayMetrics().widthPixels;
        int size = dm - 24;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A 4 dp margin is converted to pixels on each side, unlike the fixed 12 pixels of the
        // one-column and big layouts. The RecyclerView width is still screen width minus 24
        // pixels.
        relativeParams.setMargins(DisplayUtils.dp2px(context, 4), 0, DisplayUtils.dp2px(context, 4), 0);
        relativeLayout.setLayoutParams(relativeParams);
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(params);
        // The decoration spacing is the same 4 dp value as the outer margins.
        recyclerView.addItemDecoration(new GoodsTwoItemDecoration(DisplayUtils.dp2px(context, 4)));
        recyclerView.setAdapter(new GoodsTwoColsAdapter(context, list, goodsSize, stylesBean));
        // A span count of 2 places the goods in rows of two of equal cell width. With five items
        // the last row holds one.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is off here as well, just as in the other layouts.
                return false;
            }
        });
        relativeLayout.addView(recyclerView);
        return relativeLayout;
    }

    /**
     * 商品变成1行大图
     *
     * @param context context
     * @param list    list
     */
    public RelativeLayout getBigCols(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> list,
                                     String goodsSize, HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean stylesBean) {
        int dm = context.getResources().getDisplayMetrics().widthPixels;
        int size = dm - 24;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The fixed 12-pixel margins and the width calculation match getOneCols. Only the adapter
        // differs.
        relativeParams.setMargins(12, 0, 12, 0);
        relativeLayout.setLayoutParams(relativeParams);
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(params);
        recyclerView.addItemDecoration(new GoodsOneItemDecoration(16));
        // Uses the big-cols adapter. The one-column decoration and a single span are the same as
        // in getOneCols.
        recyclerView.setAdapter(new GoodsBigColsAdapter(context, list, goodsSize, stylesBean));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        relativeLayout.addView(recyclerView);
        return relativeLayout;
    }

    /**
     * 商品变成瀑布流
     *
     * @param context context
     * @param list    list
     */
    public RelativeLayout getWaterFall(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> list,
                                       String goodsSize, HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean stylesBean) {
        int dm = context.getResources().getDisplayMetrics().widthPixels;
        int size = dm - 24;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The wrapper gets no margins here. The 12-pixel side margins are set on the
        // RecyclerView's own params below.
        relativeLayout.setLayoutParams(relativeParams);
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(12, 0, 12, 0);
        params.gravity = Gravity.CENTER;
        // The adapter is set before the layout manager here. RecyclerView does not lay out items
        // until both are present.
        recyclerView.setAdapter(new GoodsWaterFallAdapter(context, list, goodsSize, stylesBean));
        recyclerView.addItemDecoration(new GoodsTwoItemDecoration(DisplayUtils.dp2px(context, 4)));
        // Two staggered spans let each column stack items of unequal height on its own, so rows
        // don't line up.
        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);
        // These params carry the 12-pixel margins and the screen width minus 24 pixels.
        recyclerView.setLayoutParams(params);
        relativeLayout.addView(recyclerView);

        return relativeLayout;
    }


}
