/*
 * Creates RecyclerView grids of goods and sub-categories: a two-column grid whose taps open the
 * goods details screen, a three-column sub-category grid that does not scroll by itself, and a
 * two-column staggered waterfall. Each method builds the RecyclerView, its layout params, a
 * spacing decoration, an adapter and a layout manager, then returns the view with no parent. The
 * class keeps no state between calls.
 */
package com.norsarix.home.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norsarix.home.adapter.GoodsTwoAdapter;
import com.norsarix.home.adapter.GoodsWaterFallNormalAdapter;
import com.norsarix.home.adapter.Uni02ClassificationAdapter;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.home.view.decoration.GoodsDetailsTwoItemDecoration;
import com.norsarix.home.view.decoration.HomeBottomTwoItemDecoration;
import com.norsarix.mvp.bean.HomeGoodsEntity;
import com.norsarix.mvp.bean.Uni02ClassificationEntity;
import com.norsarix.utils.DisplayUtils;

import java.util.List;

public class ClassificationGoodsList {

    /**
     * The grid is 24 px narrower than the screen and fills the parent's height; CENTER gravity
     * centres it when the parent is a LinearLayout.
     */
    public RecyclerView getTwoGoods(Context context, List<HomeGoodsEntity.DataBean> goodsData) {
        int recycler_width = context.getResources().getDisplayMetrics().widthPixels - 24;
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(recycler_width, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(layoutParams);
        // The spacing of 16 is passed as is, while getWaterFall converts 6 dp to pixels first.
        recyclerView.addItemDecoration(new HomeBottomTwoItemDecoration(16));
        GoodsTwoAdapter goodsTwoAdapter = new GoodsTwoAdapter(context, goodsData);
        // Only onItemClick acts; the delete, count, message and pay callbacks are empty because
        // this grid has no such controls.
        goodsTwoAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // goodsData is the same list that was given to the adapter, so the clicked
                // position indexes the matching item.
                intent.putExtra("id", goodsData.get(position).getId());
                context.startActivity(intent);
            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }
        });
        recyclerView.setAdapter(goodsTwoAdapter);
        // Two vertical columns, with canScrollVertically overridden to return true.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        return recyclerView;
    }


    /**
     * Fills the parent in both directions and lays out sub-categories three per row.
     */
    public RecyclerView getUni02ClassificationGoods(Context context, List<Uni02ClassificationEntity.DataBean.ChildrenBeanX.ChildrenBean> list) {
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.addItemDecoration(new GoodsDetailsTwoItemDecoration(16));
        Uni02ClassificationAdapter newGoodsTwoAdapter = new Uni02ClassificationAdapter(context, list);
        recyclerView.setAdapter(newGoodsTwoAdapter);
        // Vertical scrolling is switched off, so the grid does not scroll on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return recyclerView;
    }

    /**
     * dataKey is only passed on to the adapter and is not read here.
     */
    public RecyclerView getWaterFall(Context context, List<HomeGoodsEntity.DataBean> goodsData, String dataKey) {
        int recycler_width = context.getResources().getDisplayMetrics().widthPixels - 24;
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(recycler_width, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.addItemDecoration(new HomeBottomTwoItemDecoration(DisplayUtils.dp2px(context, 6)));
        GoodsWaterFallNormalAdapter goodsWaterFallNormalAdapter = new GoodsWaterFallNormalAdapter(context, goodsData, dataKey);
        recyclerView.setAdapter(goodsWaterFallNormalAdapter);
        recyclerView.setLayoutParams(layoutParams);
        // A staggered two-column layout lets items of different heights pack into uneven columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        return recyclerView;
    }

}
