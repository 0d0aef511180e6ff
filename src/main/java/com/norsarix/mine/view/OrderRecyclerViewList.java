/*
 * Builds ready-to-insert RecyclerViews for the order screens: a plain order list, a coupon
 * variant, a second order-item list, the items of one order, search results for one order and a
 * search result list. Each method creates the view with full-width, wrap-content, centred
 * LinearLayout params, adds a 15 px RecyclerItemDecoration, attaches its adapter with a
 * RecyclerItemClickListener and installs a vertical LinearLayoutManager that refuses vertical
 * scrolling. Only onItemClick ever does anything, and in the search-list builder not even that.
 * The class keeps no state, so one instance can build any number of lists.
 */
package com.norsarix.mine.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.adapter.RecyclerOmyoOrderAdapter;
import com.norsarix.mine.adapter.RecyclerOrderAdapter;
import com.norsarix.mine.adapter.RecyclerOrderDetailAdapter;
import com.norsarix.mine.adapter.RecyclerOrderSearchAdapter;
import com.norsarix.mine.adapter.RecyclerOrderSearchListAdapter;
import com.norsarix.mine.view.activity.UserOrderDetailActivity;
import com.norsarix.mvp.bean.OrderSearchEntity;
import com.norsarix.mvp.bean.UserOrderDetailEntity;
import com.norsarix.mvp.bean.UserOrderEntity;
import com.norsarix.mvp.bean.UserOrderOmyoEntity;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class OrderRecyclerViewList {
    /**
     * Plain order list: tapping a row opens UserOrderDetailActivity for that row's order number.
     * The context both builds the view and starts the activity, so it should be an Activity;
     * starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is not set.
     */
    public RecyclerView getRecyclerCar(final Context context, final List<UserOrderEntity.DataBean.UserOrderItemInfoDTOSBean> goodsData, int mOrderType) {
        RecyclerView recyclerView = new RecyclerView(context);

        // LinearLayout params, so the returned view is meant to be added to a LinearLayout;
        // MATCH_PARENT width and WRAP_CONTENT height let it size to its rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(params);

        // Adds 15 px to the right and bottom of every row, the last one included.
        RecyclerItemDecoration listDecoration = new RecyclerItemDecoration(15);
        recyclerView.addItemDecoration(listDecoration);


        RecyclerOrderAdapter adapter = new RecyclerOrderAdapter(context, goodsData, mOrderType);
        adapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(context, UserOrderDetailActivity.class);
                // position indexes the same goodsData list the adapter was built with, so that
                // list must not shrink or be replaced without refreshing the adapter, or
                // get(position) can throw.
                intent.putExtra("orderNo", goodsData.get(position).getOrderNo());
                context.startActivity(intent);
            }

            // The remaining callbacks are required by the interface and take no action in this
            // list.
            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {


            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {


            }
        });
        recyclerView.setAdapter(adapter);
        // canScrollVertically returns false, so this list never consumes vertical drags and the
        // enclosing scrolling view moves it as a whole.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return recyclerView;
    }


    /**
     * Coupon overload: type is also handed to the adapter, and row taps act only when type is
     * COUPON; for any other value, null included, taps do nothing.
     */
    public RecyclerView getRecyclerCar(final Context context, final List<UserOrderEntity.DataBean.UserOrderItemInfoDTOSBean> goodsData, int mOrderType,String type,String appCouponsUrl) {
        RecyclerView recyclerView = new RecyclerView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(params);

        RecyclerItemDecoration listDecoration = new RecyclerItemDecoration(15);
        recyclerView.addItemDecoration(listDecoration);


        RecyclerOrderAdapter adapter = new RecyclerOrderAdapter(context, goodsData, mOrderType,type);
        adapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The null check runs first, so a missing type falls through instead of throwing.
                if(type!=null&&type.equals("COUPON")){
                    // Opens the third-party web screen through ARouter; SaaSUtils.ON_LINE picks
                    // the live or the test card-page address, and the shop id and the row's
                    // userCardId go along as string extras.
                    ARouter.getInstance().build("/web/ThirdPartyWebActivity")
                            .withString("url",SaaSUtils.ON_LINE?"https://scm-open-gateway.example/h5/card#/home":"https://testscm-open-gateway.example/h5/card#/home")
                            .withString("shopId",SaaSUtils.THIRD_MERCHANT_ID)
                            .withString("userCardId",goodsData.get(position).getUserCardId()).navigation();
                }
            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {


            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {


            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return recyclerView;
    }


    /**
     * Taps route through ARouter to the /mine/OmyoOrderDetailActivity path with the row's order
     * number, so this code holds no class reference to that screen.
     */
    public RecyclerView getRecyclerOmyoOrder(final Context context, final List<UserOrderOmyoEntity.DataBean.OmyoOrderItemsBean> goodsData, int mOrderType) {
        RecyclerView recyclerView = new RecyclerView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(params);

        RecyclerItemDecoration listDecoration = new RecyclerItemDecoration(15);
        recyclerView.addItemDecoration(listDecoration);


        RecyclerOmyoOrderAdapter adapter = new RecyclerOmyoOrderAdapter(context, goodsData, mOrderType);
        adapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                ARouter.getInstance().build("/mine/OmyoOrderDetailActivity")
                        .withString("orderNo",goodsData.get(position).getOrderNo()).navigation();
            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {


            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {


            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return recyclerView;
    }




    /**
     * Items of one order; orderData goes to the adapter with the item list, and tapping an item
     * opens its goods detail screen.
     */
    public RecyclerView getRecyclerOrderDetail(final Context context, final List<UserOrderDetailEntity.DataBean.UserOrderItemInfoDTOSBean> goodsData, UserOrderDetailEntity.DataBean orderData) {
        RecyclerView recyclerView = new RecyclerView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(params);

        RecyclerItemDecoration listDecoration = new RecyclerItemDecoration(15);
        recyclerView.addItemDecoration(listDecoration);


        RecyclerOrderDetailAdapter adapter = new RecyclerOrderDetailAdapter(context, goodsData,orderData);
        adapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The target activity is named by a string, so this code compiles without that
                // class; if it is renamed or moved the failure only shows at run time, as an
                // ActivityNotFoundException from startActivity.
                ComponentName componentName = new ComponentName(context, "com.norsarix.home.view.activity.GoodsDetailsActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                // Appending an empty string yields a String whatever getSpuId returns (a null
                // becomes the text null), so the receiver reads id as a string extra.
                intent.putExtra("id",goodsData.get(position).getSpuId()+"");
                context.startActivity(intent);
            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {


            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {


            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return recyclerView;
    }

    /**
     * Search results for a single order: every row, whatever its position, opens
     * UserOrderDetailActivity for the orderNo passed in.
     */
    public RecyclerView getRecyclerOrderSearch(final Context context, final List<OrderSearchEntity.DataBean.UserOrderItemInfoDTOSBean> list, final String orderNo) {
        RecyclerView recyclerView = new RecyclerView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(params);

        RecyclerItemDecoration listDecoration = new RecyclerItemDecoration(15);
        recyclerView.addItemDecoration(listDecoration);


        // The adapter gets only the item list; orderNo stays with the click listener because all
        // rows belong to that one order.
        RecyclerOrderSearchAdapter adapter = new RecyclerOrderSearchAdapter(context, list);
        adapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(context, UserOrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                Log.e("vup",orderNo);
                context.startActivity(intent);
            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {


            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {


            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return recyclerView;
    }

    /**
     * Search result list of order items; row taps have no effect here.
     */
    public RecyclerView getRecyclerOrderSearchList(final Context context, final List<UserOrderEntity.DataBean.UserOrderItemInfoDTOSBean> list, final String searchKey) {
        RecyclerView recyclerView = new RecyclerView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(params);

        RecyclerItemDecoration listDecoration = new RecyclerItemDecoration(15);
        recyclerView.addItemDecoration(listDecoration);


        RecyclerOrderSearchListAdapter adapter = new RecyclerOrderSearchListAdapter(context, list);
        adapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }


            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {


            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {


            }
        });
        recyclerView.setAdapter(adapter);
        // Same non-scrolling manager as the other builders, so a long result list relies on the
        // surrounding view to scroll.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return recyclerView;
    }


}
