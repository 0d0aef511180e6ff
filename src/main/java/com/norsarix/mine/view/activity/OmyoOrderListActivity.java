/*
 * Shows the orders of the user whose id is saved in preferences, in a single-page ViewPager whose
 * page holds a horizontal status strip above a pull-to-refresh list of order cards. initView and
 * initData read the saved theme colour, the user id and an optional "arguments" status filter,
 * then ask OmyoUserOrderPresenter for the first load. The presenter answers through refresh, fail
 * and the other contract callbacks. The shared fields arguments, listSize, listSize1 and restartB
 * decide which request is sent and whether a response replaces or appends to the cards in nullLl.
 * Card buttons route through ARouter to detail, payment, reorder or after-sale screens, or ask the
 * presenter to delete an order, after which the list reloads with the same filter.
 */
package com.norsarix.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.UserOrderTitleAdapter;
import com.norsarix.mine.adapter.UserOrderViewPageAdapter;
import com.norsarix.mine.contract.OmyoUserOrderContract;
import com.norsarix.mine.model.OmyoUserOrderModel;
import com.norsarix.mine.presenter.OmyoUserOrderPresenter;
import com.norsarix.mine.view.OrderRecyclerViewList;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.UserOrderEntity;
import com.norsarix.mvp.bean.UserOrderOmyoEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Registered with ARouter under this path, so it is opened by path; it reads an optional int extra
 * "arguments" as the starting status filter.
 */
@Route(path = "/mine/OmyoOrderListActivity")
public class OmyoOrderListActivity extends BaseMvpActivity<OmyoUserOrderPresenter>
        implements OmyoUserOrderContract.OmyoUserOrderIView {

    private ViewPager mViewPager;
    private TabLayout mTab;
    private View back;
    /**
     * Theme colour string from preferences, parsed with Color.parseColor for the tab indicator and
     * tab text, so a saved value that is not a valid colour string throws during initData.
     */
    private String mTopicColor;
    private LinearLayout toSearch;
    /**
     * Container inside orderList that receives one card and one spacer view per order, or the
     * empty-order placeholder.
     */
    LinearLayout nullLl;
    /**
     * Parallel lists rebuilt on each non-empty response: entry i of textViewList,
     * textViewRightList and textViewLeftList belongs to the same card, and orderIndexList entry i
     * gives that card's index in the response data.
     */
    private List<TextView> textViewList, textViewRightList, textViewLeftList, storeNameViewList;
    private List<String> dataStrList;
    private List<LinearLayout> linearLayoutList;
    private OmyoUserOrderPresenter mUserOrderPresenter;
    /**
     * Parsed with Integer.parseInt in initView, so a non-numeric saved value throws there.
     */
    private int userId;
    private int index = 0;
    private Timer timer;
    private int indexStr = 0;
    private BottomSheetDialog dialog;
    /**
     * Status filter sent with requests; -1 means all orders. A title click at position p stores p
     * - 1, so the "all" entry at position 0 yields -1.
     */
    private int arguments = -1;

    // cancel order access
    private String indexIndex = "";
    private int indexad = 0;
    /**
     * Inflated in initId and kept off the layout until the first response attaches it to page 0
     * after the title strip.
     */
    SmartRefreshLayout orderList;
    /**
     * Page counter for unfiltered requests; listSize1 below is the counter for filtered ones. When
     * both equal 1, the next non-empty response replaces the cards instead of appending.
     */
    private int listSize = 1;
    private int listSize1 = 1;
    /**
     * Set in onRestart and cleared by the next non-empty response once it has emptied nullLl.
     */
    private boolean restartB = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_omyo_order_list;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        // initId must run before the click listener below, because it looks up the back view that
        // the listener is attached to.
        userId = Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId", "20085474"));
        initId();
        //初始化返回点击事件

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra keeps -1, so the screen loads all orders.
            arguments = intent.getIntExtra("arguments", -1);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        //初始化会员订单数据

        mUserOrderPresenter = new OmyoUserOrderPresenter(new OmyoUserOrderModel(), this);
        // The filtered overload is used only for a non-negative filter. Neither call passes a
        // page, and both counters start at 1, so this first response replaces the list.
        if (arguments >= 0) {
            mUserOrderPresenter.requestUserOrder(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3, arguments);
        } else {
            mUserOrderPresenter.requestUserOrder(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3);

        }

        List<String> stringList = new ArrayList<>();

        stringList.add("UNI02");

        // Only one tab title exists, so the tab row is hidden and the ViewPager has a single page.
        mTab.setVisibility(View.GONE);
        //为每一个Tab创建界面,并将每个界面UI存入view集合，配置适配器
        linearLayoutList = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {
            // Placeholder page; its contents are replaced below with the title strip and later the
            // refresh list.
            LinearLayout inflate2 = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.null_order_view, null);
            linearLayoutList.add(inflate2);

        }

        UserOrderViewPageAdapter viewPageAdapter = new UserOrderViewPageAdapter(linearLayoutList, stringList);
        mViewPager.setAdapter(viewPageAdapter);
        mTab.setupWithViewPager(mViewPager);
        mTab.setSelectedTabIndicatorColor(Color.parseColor(mTopicColor));
        //此处对第一个界面tab进行修改


        RelativeLayout inflate3 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.order_textview_layout, null);
        TextView viewById = inflate3.findViewById(R.id.text_view_tab);
        viewById.setText("UNI02");
        viewById.setTextColor(Color.parseColor(mTopicColor));

        // The tab exists because setupWithViewPager created one tab per adapter title. The
        // selected-tab listener is added afterwards and is not called for this initial selection,
        // so the themed custom view is set here by hand.
        mTab.getTabAt(0).setCustomView(viewById);
        //监听TabLayout tab的变化
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //监听选中
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh themed view is inflated on every selection, and onTabUnselected removes
                // it so the tab falls back to its default look.
                RelativeLayout inflate3 = (RelativeLayout) LayoutInflater.from(OmyoOrderListActivity.this).inflate(R.layout.order_textview_layout, null);
                TextView viewById = inflate3.findViewById(R.id.text_view_tab);
                viewById.setText(tab.getText());
                viewById.setTextColor(Color.parseColor(mTopicColor));
                tab.setCustomView(viewById);
            }

            //监听未选中
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            //监听选中后再次点击
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //给第一个Tab对应的页面的RecyclerView绑定适配器
        List<String> itemStr = new ArrayList<>();
        // Order matters: title position p maps to status filter p - 1. For example, position 1
        // (wait_payments) sends status 0, which the switch in refresh shows as awaiting payment.
        itemStr.add(getResources().getString(R.string.all));
        itemStr.add(getResources().getString(R.string.wait_payments));
        itemStr.add(getResources().getString(R.string.wait_use));
        itemStr.add(getResources().getString(R.string.already_cancel));
        itemStr.add("待评价");//待评价
        itemStr.add("退款/售后");//退款


        LinearLayout inflate1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.linear_recycler_view, null, false);

        //设置第一个Tab下方的图标和文字内容，并绑定适配器
        RecyclerView titleRecycler = inflate1.findViewById(R.id.title_recycler);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {    //设置RecyclerView的滑动表现形式
                return super.canScrollHorizontally();
            }
        };
        titleRecycler.setLayoutManager(linearLayoutManager);

        String topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "002FA7");
        
        String mTopicColor1 = "#111111";
        UserOrderTitleAdapter titleAdapter = new UserOrderTitleAdapter(this, itemStr, mTopicColor1);
        titleRecycler.setAdapter(titleAdapter);

        if (arguments >= 0) {
            // Highlights the title that matches the incoming filter, for example arguments 1 gives
            // position 2, the wait_use entry.
            titleAdapter.setmPosition(arguments + 1);
            titleAdapter.notifyDataSetChanged();
        }

        //给标题添加点击事件并给标题文字更改颜色

        titleAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A title click clears the no-more-data state left by an earlier empty page and
                // resets both counters to 1 so the response replaces the cards; itemClick then
                // sends the request.
                orderList.setNoMoreData(false);
                index = position;
                arguments = position - 1;
                titleAdapter.setmPosition(position);
                titleAdapter.notifyDataSetChanged();

                listSize = 1;
                listSize1 = 1;
                itemClick(position);

            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {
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

        //获取第一个Tab所对应的界面中的布局（模拟自己Demo中的UI结构）


        LinearLayout unuseCouponLayout = linearLayoutList.get(0);
        // Page 0 becomes the title strip at child 0 plus a second child; refresh keeps child 0 and
        // puts orderList after it.
        unuseCouponLayout.removeAllViews();
        unuseCouponLayout.addView(inflate1);


        unuseCouponLayout.addView(LayoutInflater.from(this).inflate(R.layout.linear_null, null, false));

        textViewList = new ArrayList<>();
        textViewRightList = new ArrayList<>();
        dataStrList = new ArrayList<>();
        dataStrList.add(getResources().getString(R.string.cancel_cause1));
        dataStrList.add(getResources().getString(R.string.cancel_cause2));
        dataStrList.add(getResources().getString(R.string.cancel_cause3));
        dataStrList.add(getResources().getString(R.string.cancel_cause4));
        dataStrList.add(getResources().getString(R.string.cancel_cause5));

    }

    /**
     * Maps a title position to a request: position 0 asks for all orders without a filter, and any
     * other position p stores and sends status filter p - 1. No page number is sent.
     */
    private void itemClick(int position) {
        arguments = position - 1;
        if (position == 0) {
            mUserOrderPresenter.requestUserOrder(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3);
        } else {
            mUserOrderPresenter.requestUserOrder(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3, arguments);

        }

    }

    /**
     * Looks up the layout's views and builds the detached SmartRefreshLayout, whose refresh and
     * load-more listeners pick the filtered or unfiltered paged request from the current arguments
     * value.
     */
    private void initId() {
        mTab = findViewById(R.id.user_order_tab);
        mViewPager = findViewById(R.id.user_order_view_pager);
        back = findViewById(R.id.user_order_backs);
        toSearch = findViewById(R.id.order_to_search);


        // Inflated without a parent, so refresh can later add it to page 0.
        orderList = (SmartRefreshLayout) LayoutInflater.from(this).inflate(R.layout.linear_null, null, false);
        nullLl = orderList.findViewById(R.id.null_ll);

        //刷新样式
        orderList.setRefreshHeader(new ClassicsHeader(this));
        orderList.setRefreshFooter(new ClassicsFooter(this));
        orderList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both counters drop to 0 and the active one is raised to 1, so a pull-to-refresh
                // always asks for page 1 and leaves both counters at 1. The response therefore
                // replaces the list.
                listSize = 0;
                listSize1 = 0;

                if (arguments >= 0) {
                    listSize1 = listSize1 + 1;
                    listSize = 1;
                    mUserOrderPresenter.requestUserOrderNormal(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3, arguments, listSize1);
                } else {
                    listSize = listSize + 1;
                    listSize1 = 1;
                    mUserOrderPresenter.requestUserOrderNormal(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3, listSize);
                }

                // Called straight after the request is issued, so the header closes before the
                // response arrives.
                orderList.finishRefresh();

            }
        });
        orderList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //此处对订单状态进行判断

                if (arguments >= 0) {
                    // Advances only the active counter and resets the other to 1. For example,
                    // after a first unfiltered load at (1, 1), load-more sets listSize to 2 and
                    // requests page 2. Because the counters are no longer both 1, the response is
                    // appended.
                    listSize1 = listSize1 + 1;
                    listSize = 1;
                    mUserOrderPresenter.requestUserOrderNormal(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3, arguments, listSize1);
                } else {
                    listSize = listSize + 1;
                    listSize1 = 1;
                    mUserOrderPresenter.requestUserOrderNormal(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3, listSize);
                }

                // Like finishRefresh, this stops the footer before the response arrives.
                orderList.finishLoadMore();


            }
        });
    }

    //刷新用户订单列表

    @Override
    public void refresh(BaseEntity baseEntity) {
        // Handles every order-list response. A result that is not a UserOrderOmyoEntity fails on
        // this cast, while null passes the cast and takes the empty branch below.
        UserOrderOmyoEntity userOrderOmyoEntity = (UserOrderOmyoEntity) baseEntity;
        if (userOrderOmyoEntity != null
                && userOrderOmyoEntity.getData() != null
                && userOrderOmyoEntity.getData().size() != 0) {

            // Only a first-page response clears the existing cards; later pages add to them.
            if (listSize == 1 && listSize1 == 1) {
                nullLl.removeAllViews();
            }

            // mutate gives this screen its own copy, so the stroke set next does not change other
            // users of the same drawable resource.
            GradientDrawable myGrad = (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right).mutate();
            GradientDrawable myGrad1 = (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right_special);

            myGrad.setStroke(DisplayUtils.dp2px(this, 1), Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR));
            OrderRecyclerViewList myRecyclerViewList = new OrderRecyclerViewList();

            //创建控件
            if (textViewList == null) {
                textViewList = new ArrayList<>();
            } else {
                textViewList.clear();
            }

            if (textViewRightList == null) {
                textViewRightList = new ArrayList<>();
            } else {
                textViewRightList.clear();
            }

            if (textViewLeftList == null) {
                textViewLeftList = new ArrayList<>();
            } else {
                textViewLeftList.clear();
            }

            // orderIndexList is needed because cards are not built for every order, so card
            // position and data index can differ.
            storeNameViewList = new ArrayList<>();
            List<Integer> orderIndexList = new ArrayList<>();

            // Once the activity has been restarted, the next response clears the list before adding
            // cards, so the reload from onRestart does not stack a second copy.
            if(restartB){
                nullLl.removeAllViews();
                restartB = false;
            }

            for (int orderIndex = 0; orderIndex < userOrderOmyoEntity.getData().size(); orderIndex++) {

                // Orders with a null or empty item list get no card. For example, with data [A
                // with no items, B], B's card is entry 0 and orderIndexList holds 1.
                if (userOrderOmyoEntity.getData().get(orderIndex).getOmyoOrderItems() != null &&
                        userOrderOmyoEntity.getData().get(orderIndex).getOmyoOrderItems().size() > 0) {
                    // Builds the item list for this order, passing the order status along with the
                    // items.
                    RecyclerView recyclerUserOrder = myRecyclerViewList.getRecyclerOmyoOrder(this, userOrderOmyoEntity.getData().get(orderIndex).getOmyoOrderItems(),
                            userOrderOmyoEntity.getData().get(orderIndex).getStatusX());

                View inflate1 = LayoutInflater.from(this).inflate(R.layout.linear_item, null, false);
                    View inflate2 = LayoutInflater.from(this).inflate(R.layout.linear_view_8dp, null);



                //绑定数据
                TextView storeView = inflate1.findViewById(R.id.order_merchant_name);
                storeView.setText(userOrderOmyoEntity.getData().get(orderIndex).getMerchantName());
                storeNameViewList.add(storeView);

                TextView left = inflate1.findViewById(R.id.text_left);
                TextView right = inflate1.findViewById(R.id.text_right);
                TextView leftText = inflate1.findViewById(R.id.text_left_left);

                TextView orderStatus = inflate1.findViewById(R.id.order_status);
                orderStatus.setTextColor(Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR));


                LinearLayout whetherSign = inflate1.findViewById(R.id.is_sign);

                textViewList.add(left);
                textViewRightList.add(right);
                textViewLeftList.add(leftText);
                orderIndexList.add(orderIndex);

                //按钮绑定数据
                switch (userOrderOmyoEntity.getData().get(orderIndex).getStatusX()) {
                    // Statuses 0 to 4 set the button labels and status text; any other status
                    // leaves the buttons as inflated and the status text unchanged.
                    case 0://待付款
                        left.setVisibility(View.INVISIBLE);
                        right.setText(getResources().getString(R.string.immediately_pay));
                        right.setTextColor(Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR));
                        // Each card gets its own copy of the bordered drawable, so state changes
                        // on one button do not reach the others.
                        right.setBackground(myGrad.getConstantState().newDrawable().mutate());
                        orderStatus.setText("订单已提交");
                        break;
                    case 1://待消费
                        left.setText("查看券码");
                        right.setText("再来一单");
                        orderStatus.setText("待消费");

                        break;
                    case 2://订单已取消
                        left.setVisibility(View.INVISIBLE);
                        left.setText("删除订单");
                        right.setText("订单详情");
                        orderStatus.setText("订单已取消");
                        break;
                    case 3://已完成
                        left.setVisibility(View.INVISIBLE);
                        right.setText("订单详情");
                        orderStatus.setText("");

                        break;
                    case 4:
                        leftText.setVisibility(View.VISIBLE);
                        left.setText("退款进度");
                        right.setText("再来一单");
                        orderStatus.setText("退款成功");
                        break;
                }

                RelativeLayout inflate3 = inflate1.findViewById(R.id.order_rela);
                // The card and a spacer view are added in pairs, so nullLl holds two children per
                // shown order.
                inflate3.addView(recyclerUserOrder);

                nullLl.addView(inflate1);
                nullLl.addView(inflate2);
            }
            }

            // Removes whatever follows the title strip at child 0, including orderList itself when
            // it is already attached as the second child, so adding it again does not fail on a
            // view that already has a parent.
            if (linearLayoutList != null && linearLayoutList.size() > 0) {
                LinearLayout contentView = linearLayoutList.get(0);
                if (contentView.getChildCount() > 1) {
                    for (int i = 1; i < contentView.getChildCount(); i++) {
                        contentView.removeViewAt(i);
                    }
                }
                contentView.addView(orderList);

            }

            //当前订单项目控件绑定点击事件
            for (int il = 0; il < textViewList.size(); il++) {
                // Each listener captures this response's entity and the data index of its own
                // card, so cards from earlier pages keep acting on the data they were built from.
                int finalIl = orderIndexList.get(il);
                textViewList.get(il).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The left button opens order details for status 1 and after-sale details
                        // for status 4; other statuses do nothing.
                        if (userOrderOmyoEntity.getData().get(finalIl).getStatusX() == 1) {
                            ARouter.getInstance().build("/mine/OmyoOrderDetailActivity").withString("orderNo", userOrderOmyoEntity.getData().get(finalIl).getOrderNo()).navigation();
                        } else if (userOrderOmyoEntity.getData().get(finalIl).getStatusX() == 4) {
                            ARouter.getInstance().build("/OMYO/OMYOAfterSaleDetailsActivity")
                                    .withString("orderNo", userOrderOmyoEntity.getData().get(finalIl).getOrderNo())
                                    .withString("merchantId", userOrderOmyoEntity.getData().get(finalIl).getMerchantId())
                                    .navigation();
                        }
                    }
                });
            }

            for (int ilA = 0; ilA < textViewLeftList.size(); ilA++) {
                int finalIlA = orderIndexList.get(ilA);
                textViewLeftList.get(ilA).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra left label, made visible only for status 4, sends a delete
                        // request for that order; success arrives in refreshDelete.
                        if (userOrderOmyoEntity.getData().get(finalIlA).getStatusX() == 4) {
                            mUserOrderPresenter.requestDeleteOrder(ApiAppId.AppId
                                    , userOrderOmyoEntity.getData().get(finalIlA).getOrderNo()
                                    , userId);
                        }
                    }
                });
            }

            for (int i = 0; i < textViewRightList.size(); i++) {
                int finalI = orderIndexList.get(i);
                textViewRightList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Statuses 2 and 3 open details, status 0 opens payment with orderType 1,
                        // and statuses 1 and 4 reorder the first item.
                        if (userOrderOmyoEntity.getData().get(finalI).getStatusX()==2 ||
                                userOrderOmyoEntity.getData().get(finalI).getStatusX()==3) {//取消后查看订单详情
                            ARouter.getInstance().build("/mine/OmyoOrderDetailActivity").withString("orderNo", userOrderOmyoEntity.getData().get(finalI).getOrderNo()).navigation();
                        } else if (userOrderOmyoEntity.getData().get(finalI).getStatusX() == 0 ) {//待支付
                            ARouter.getInstance().build("/ChoosePay/ChoosePayActivity").withString("payAmount", userOrderOmyoEntity.getData().get(finalI).getPayAmount())
                                    .withString("orderNo", userOrderOmyoEntity.getData().get(finalI).getOrderNo())
                                    .withInt("orderType",1)
                                    .navigation();

                        } else if (userOrderOmyoEntity.getData().get(finalI).getStatusX() == 1
                                || userOrderOmyoEntity.getData().get(finalI).getStatusX() == 4){
                            // get(0) works because a card is built only for orders with at least
                            // one item. Double.parseDouble throws if the item price string is not
                            // numeric.
                            ARouter.getInstance().build("/OMYO/OMYOPushOrderActivity")
                                    .withString("setMealName", userOrderOmyoEntity.getData().get(finalI).getOmyoOrderItems().get(0).getSkuName())
                                    .withString("setMealGreenV", userOrderOmyoEntity.getData().get(finalI).getOmyoOrderItems().get(0).getGreenValue())
                                    .withDouble("setMealPrice", Double.parseDouble(userOrderOmyoEntity.getData().get(finalI).getOmyoOrderItems().get(0).getSkuPrice()))
                                    .withString("setMealImg", userOrderOmyoEntity.getData().get(finalI).getOmyoOrderItems().get(0).getSkuPic())
                                    .withString("merchantId", userOrderOmyoEntity.getData().get(finalI).getMerchantId())
                                    .withString("merchantName", userOrderOmyoEntity.getData().get(finalI).getMerchantName())
                                    .withString("mealId", userOrderOmyoEntity.getData().get(finalI).getOmyoOrderItems().get(0).getSkuId())
                                    .navigation();//再来一单

                        }

                    }
                });
            }
            // The empty-response handling below runs only when data is null or empty.
            return;
        }else{
            // An empty first page shows the placeholder and attaches the list. An empty later page
            // only marks the footer as having no more data, which a title click resets.
            if (listSize == 1 && listSize1 == 1) {
                nullLl.removeAllViews();

                LinearLayout inflate4 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.null_order_view, null);
                nullLl.addView(inflate4);

                if (linearLayoutList != null && linearLayoutList.size() > 0) {
                    LinearLayout contentView = linearLayoutList.get(0);
                    if (contentView.getChildCount() > 1) {
                        for (int i = 1; i < contentView.getChildCount(); i++) {
                            contentView.removeViewAt(i);
                        }
                    }
                    contentView.addView(orderList);

                }
            } else {
                orderList.setNoMoreData(true);//设置为没有更多数据
            }
        }
    }


    /*
     * 处理fail
     * */
    @Override
    public void fail(Throwable baseEntity) {
        // Any failed order request shows the message, which reads "null" when the throwable has
        // none, then opens the login route and closes this screen.
        Toast.makeText(this, "" + baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
        ARouter.getInstance().build("/Login/VerifyLoginActivity")
                .navigation();
        finish();
    }

    //删除订单
    @Override
    public void refreshDelete(BaseEntity data) {
        Toast.makeText(this, "订单删除成功", Toast.LENGTH_SHORT).show();
        // arguments holds the status filter, whether set from the intent or a title click. A
        // negative value reloads all orders.
        listSize = 1;
        listSize1 = 1;
        if (arguments < 0) {
            mUserOrderPresenter.requestUserOrder(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3);

        } else {
            mUserOrderPresenter.requestUserOrder(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3, arguments);
        }
    }

    @Override
    public void failDelete(Throwable e) {
        // Shows the throwable's cause, which reads "null" when there is none.
        Toast.makeText(this, "" + e.getCause(), Toast.LENGTH_SHORT).show();
    }

    //确认收货
    @Override
    public void refreshConfirmReceipt(BaseEntity data) {
        Toast.makeText(this, "确认收货成功", Toast.LENGTH_SHORT).show();
        // This reloads with the same status filter as after a delete, so the list keeps its
        // current filter.
        listSize = 1;
        listSize1 = 1;
        if (arguments < 0) {
            mUserOrderPresenter.requestUserOrder(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3);
        } else {
            mUserOrderPresenter.requestUserOrder(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3, arguments);
        }
    }

    @Override
    public void failConfirmReceipt(Throwable e) {
    }

    @Override
    public void refreshCancel(BaseEntity baseEntity) {

        // Dismisses the dialog only if one was created, then opens OrderCancelSuccessActivity with
        // indexIndex as "orderNo" and closes this screen.
        if (dialog != null) {
            dialog.dismiss();
        }

        Intent intent = new Intent(this, OrderCancelSuccessActivity.class);
        intent.putExtra("orderNo", indexIndex);
        startActivity(intent);
        finish();

    }

    @Override
    public void failCancel(Throwable e) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Set before the request is sent. It is needed because the counters are not reset here, so
        // after loading page 2 the (1, 1) check alone would not clear the old cards.
        restartB = true;
        if (arguments >= 0) {
            mUserOrderPresenter.requestUserOrder(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3, arguments);
        } else {
            mUserOrderPresenter.requestUserOrder(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 3);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly; the back view in initView also ends up here.
        finish();
    }

    private void cancelDialog(UserOrderEntity userOrderEntity, int position) {
    }

}
