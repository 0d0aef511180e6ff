/*
 * Builds a cart-item RecyclerView in code. The view fills its parent and is centred as a
 * LinearLayout child. It spaces items with RecyclerItemDecoration, binds a RecyclerCarAdapter over
 * the given list, and lays items out vertically with vertical scrolling turned off.
 */
package com.norsarix.shop.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.bean.ShoppingTrolleyEntity;
import com.norsarix.shop.adapter.RecyclerCarAdapter;

import java.util.List;

public class RecyclerViewList {
    /**
     * 购物车RecyclerView显示列表
     */
    public RecyclerView getRecyclerCar(Context context, List<ShoppingTrolleyEntity.DataBean.MerchantCartItemListBean.CartItemDTOSBean> cartItemList){
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayoutParams.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(linearLayoutParams);
        // The 15 is used directly as pixels and is not converted from dp, so the visible gap
        // changes with screen density.
        recyclerView.addItemDecoration(new RecyclerItemDecoration(15));
        RecyclerCarAdapter recyclerCarAdapter = new RecyclerCarAdapter(context, cartItemList);
        recyclerView.setAdapter(recyclerCarAdapter);
        /*创建LinearLayoutManager的对象，其中content为上下文对象，VERTICAL为垂直布局*/
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
            // Returning false stops this RecyclerView from taking vertical scroll gestures, which
            // leaves scrolling to any parent that handles them.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return recyclerView;
    }
}
