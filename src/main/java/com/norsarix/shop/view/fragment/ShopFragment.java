/*
 * Shows the signed-in user's cart as one scrolling page with a section per merchant; a signed-out
 * user gets a login prompt instead. initView must run before initData: it finds the views, creates
 * the presenter and asks it for the cart. initData builds the page and the refresh controls. The
 * presenter calls back refresh, which hands the cart to initSuccessData. That method rebuilds the
 * sections and attaches every listener to that cart object. Those listeners edit the cart in
 * place, keep the selected count and total price up to date, and report check, quantity and delete
 * changes to the presenter. Its failDelete, failCheck and failCount callbacks all reload the cart.
 * A local "CART_BROADCAST" re-runs initView and initData.
 */
package com.norsarix.shop.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.login.view.VerifyLoginActivity;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CartItemChecksBean;
import com.norsarix.mvp.bean.ShoppingTrolleyEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.shop.R;
import com.norsarix.shop.adapter.RecyclerCarAdapter;
import com.norsarix.shop.adapter.ShoppingTrolleyViewPagerAdapter;
import com.norsarix.shop.interfaces.contract.ShoppingTrolleyContract;
import com.norsarix.shop.model.ShoppingTrolleyModel;
import com.norsarix.shop.presenter.ShoppingTrolleyPresenter;
import com.norsarix.shop.view.RecyclerViewList;
import com.norsarix.shop.view.activity.ShopActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;
import com.norsarix.utils.VpSwipeRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//购物车
public class ShopFragment extends BaseMvpFragment<ShoppingTrolleyPresenter> implements ShoppingTrolleyContract.ShoppingTrolleyIView {
    private View back;
    private TextView countNumText, carTotalPriceText, carDelete, merchantName;
    private TabLayout carTabLayout;
    private ViewPager carViewPager;
    private TextView selectedCountText, clearingText;
    private VpSwipeRefreshLayout refreshLayout;
    /**
     * One adapter per merchant section, at the same index as the merchant in the cart's merchant
     * list. Refilled on every successful load, so item listeners can find their own section's
     * adapter by that index.
     */
    private List<RecyclerCarAdapter> adapterList;
    private CheckBox carCheckMain;
    /**
     * Merchant-level "select all" checkboxes, index-aligned with adapterList and with the cart's
     * merchant list. Item listeners tick or untick the box at their own index.
     */
    private List<CheckBox> checkList;
    private RelativeLayout shopBottomRela;
    private LocalBroadcastManager broadcastManager;
    //未登录
    private TextView fromShopToLogin;
    private RelativeLayout relaVisible,relaGone;
    /**
     * Sum of discount price times quantity over checked items. Some paths rebuild it from the
     * whole cart and the single-item toggle adjusts it in place; it is shown with two decimals.
     */
    private Double totalPrice = 0.0;
    /**
     * Total of checked items on screen. It is always recomputed as the sum of intList, never
     * adjusted directly.
     */
    private int count = 0;
    /**
     * Checked-item count per merchant; entry a belongs to merchant a. An entry is changed by
     * inserting the new value at that index and then removing the old one, which has shifted one
     * place to the right.
     */
    private List<Integer> intList = new ArrayList<>();
    /**
     * Item total shown in the header. It starts from the server's countNum and moves by one with
     * each quantity step made here.
     */
    private int successCarNum = 0;
    //主题颜色
    private String topicColor;
    /**
     * Parsed from preferences and sent with every presenter request.
     */
    private int userId;

    private ShoppingTrolleyPresenter shoppingTrolleyPresenter;

    /**
     * Listens for cart-refresh broadcasts; it is unregistered before replacing it and again in
     * onDestroy.
     */
    private BroadcastReceiver mItemViewListClickReceiver;

    /**
     * Pages of the cart ViewPager. Only one page is created, and the code always uses index 0.
     */
    List<ScrollView> linearLayoutList;


    @Override
    protected void initView() {
        initFindId();
        // Both fields point to the same presenter. Each call, including the re-run from the
        // broadcast receiver, makes a new presenter and model.
        mPresenter = shoppingTrolleyPresenter = new ShoppingTrolleyPresenter(new ShoppingTrolleyModel(), this);

        // Signed out: the cart area is hidden and the login prompt is shown. No cart request is
        // made, and initData leaves the page empty.
        if (!SaaSUtils.ISLOGIN){
            relaVisible.setVisibility(View.GONE);
            relaGone.setVisibility(View.VISIBLE);
            fromShopToLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The from_shop flag tells the login screen it was opened from the cart.
                    Intent intent = new Intent(getContext(), VerifyLoginActivity.class);
                    intent.putExtra("from_shop",true);
                    getContext().startActivity(intent);
                }
            });

        }else {
            relaVisible.setVisibility(View.VISIBLE);
            relaGone.setVisibility(View.GONE);

            // SaaSUtils.ISSHOPBACK decides whether the back button shows at all.
            if (SaaSUtils.ISSHOPBACK){
                back.setVisibility(View.VISIBLE);
            }else {
                back.setVisibility(View.GONE);
            }

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back only closes the host when it is a ShopActivity; anywhere else the tap
                    // does nothing.
                    if (getActivity() instanceof ShopActivity){
                        getActivity().finish();
                    }
                }
            });

            // Integer.parseInt throws NumberFormatException if the stored value is not a whole
            // number. The fallback string is used only when nothing is stored.
            userId = Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId", "20085474"));
            topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
            // The first load. The answer comes back through refresh on success or fail on error.
            shoppingTrolleyPresenter.requestShoppingTrolley(Long.parseLong(ApiAppId.AppId),2,userId);
            // Pull-to-refresh repeats the same request; refresh turns the spinner off when data
            // arrives.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    shoppingTrolleyPresenter.requestShoppingTrolley(Long.parseLong(ApiAppId.AppId),2,userId);
                }
            });
            
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A local broadcast stays inside this app process, so only the app's own components can
        // trigger the refresh.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Drops a receiver left from an earlier call, so a repeated onActivityCreated does not
        // leave two receivers that would each rebuild the screen.
        if (mItemViewListClickReceiver != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getStringExtra("data");
                // Both "refresh_shop" and "from_pay_refresh_shop" rebuild the screen the same way:
                // initView creates a new presenter and reloads, and initData rebuilds the empty
                // page.
                if (TextUtils.equals("refresh_shop", data)) {
                    initView();
                    initData();
                } else if (TextUtils.equals("from_pay_refresh_shop", data)) {
                    initView();
                    initData();
                }
            }
        };
        // Stays registered until onDestroy.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    /**
     * Must run before any other method touches a view field, since each field is null until
     * assigned here.
     */
    private void initFindId() {
        countNumText = findViewById(R.id.count_num_text);
        carTabLayout = findViewById(R.id.car_tab_layout);
        carViewPager = findViewById(R.id.car_view_pager);
        selectedCountText = findViewById(R.id.selected_count_text);
        carTotalPriceText = findViewById(R.id.car_total_price_text);
        carDelete = findViewById(R.id.car_delete);
        clearingText = findViewById(R.id.clearing_text);
        refreshLayout = findViewById(R.id.refresh_layout);
        shopBottomRela = findViewById(R.id.shop_bottom_rela);
        //未登录
        fromShopToLogin = findViewById(R.id.from_shop_to_login);
        relaVisible = findViewById(R.id.rela_visible);
        relaGone = findViewById(R.id.rela_gone);

        //返回
        back = findViewById(R.id.shop_back);
    }

    @Override
    protected void initData() {

        // Nothing to build while signed out; initView has already shown the login prompt.
        if (!SaaSUtils.ISLOGIN){

        }else {
            // A single title means a single ViewPager page. The tab strip is hidden because there
            // is nothing to switch between.
            List<String> titleList = new ArrayList<>();
            titleList.add("UNI02");
            carTabLayout.setVisibility(View.GONE);
            //界面初始化
            linearLayoutList = new ArrayList<>();
            for (int i = 0; i < titleList.size(); i++) {
                // Each page starts as the empty-cart layout. initSuccessData later replaces its
                // contents with the merchant sections or a fresh empty layout.
                ScrollView linearLayout = (ScrollView) LayoutInflater.from(getContext()).inflate(R.layout.goods_null_linear, null);
                linearLayoutList.add(linearLayout);
            }
            ShoppingTrolleyViewPagerAdapter shoppingTrolleyViewPagerAdapter = new ShoppingTrolleyViewPagerAdapter(linearLayoutList, titleList);
            carViewPager.setAdapter(shoppingTrolleyViewPagerAdapter);
            // initSuccessData and the scroll listener below both rely on page 0 existing. So
            // refresh must not arrive before this method has run.
            linearLayoutList.get(0).setSelected(true);

            //设置tabLayout指示器颜色和结算按钮
            carTabLayout.setSelectedTabIndicatorColor(Color.parseColor(topicColor));
            // The checkout button's background takes the theme color; Color.parseColor throws
            // IllegalArgumentException if the stored topicColor is not a valid color string.
            GradientDrawable drawable = (GradientDrawable) getContext().getDrawable(R.drawable.clearing_btn_bg);
            drawable.setColor(Color.parseColor(topicColor));
            clearingText.setBackground(drawable);
            //设置下拉刷新的颜色变化
            refreshLayout.setColorSchemeColors(Color.parseColor(topicColor));
            //结束刷新控件
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Spinner timeout: three seconds after setup, a spinner that is still turning
                    // is stopped with a "refresh failed" toast. A load that already finished has
                    // turned it off, so nothing shows.
                    if (refreshLayout.isRefreshing()) {
                        Toast.makeText(getContext(), "刷新失败", Toast.LENGTH_SHORT).show();
                        refreshLayout.setRefreshing(false);
                    }
                }
            }, 3000);
            // Binds tab titles to the adapter pages even though the tab strip stays hidden.
            carTabLayout.setupWithViewPager(carViewPager);

            //只有滑到顶部时才允许下拉刷新
            linearLayoutList.get(0).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Pull-to-refresh is allowed only at scrollY 0. A downward pull in the middle
                    // of the list then scrolls the page instead of starting a reload.
                    refreshLayout.setEnabled(linearLayoutList.get(0).getScrollY() == 0);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view looked up in initFindId.
        return R.layout.fragment_shop;
    }


    @Override
    public void fail(Throwable e) {
        // The error itself is not shown. After three seconds the spinner is stopped with a toast
        // if it is still turning, matching the timeout in initData.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout.isRefreshing()) {
                    Toast.makeText(getContext(), "刷新失败", Toast.LENGTH_SHORT).show();
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
    }

    @Override
    public void refresh(BaseEntity baseEntity) {
        // Stops the spinner first, so the three-second timeout finds nothing to stop.
        refreshLayout.setRefreshing(false);

        // The presenter is expected to pass a ShoppingTrolleyEntity here; any other type makes
        // this cast throw ClassCastException.
        ShoppingTrolleyEntity shoppingTrolleyEntity = (ShoppingTrolleyEntity) baseEntity;
        if (shoppingTrolleyEntity.getData() != null) {
            initSuccessData(shoppingTrolleyEntity);
        } else {
            // With no data, the page keeps whatever it showed before and only a "no data" toast
            // appears.
            Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
        }
        // Set on every load, so the checkout button always reads the latest cart object, whose
        // items the listeners in initSuccessData edit in place.
        clearingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards checkout when the cart, its merchant list or the list's contents are
                // missing.
                if (shoppingTrolleyEntity.getData()==null||shoppingTrolleyEntity.getData().getMerchantCartItemList()==null||shoppingTrolleyEntity.getData().getMerchantCartItemList().size()==0){
                    Toast.makeText(getContext(),"购物车暂无数据",Toast.LENGTH_SHORT).show();
                    return;
                }


                //判断是哪一种类型购买，界面跳转
                List<Integer> typeList = new ArrayList<>();
                boolean hasChecked = false;
                boolean hasUnavailable = false;
                int totalShop = 0;
                int count = 0;
                // One pass collects the type of every checked item, counts the checked items,
                // flags any that cannot be bought, and counts merchants with at least one checked
                // item.
                for (int j = 0; j < shoppingTrolleyEntity.getData().getMerchantCartItemList().size(); j++) {
                    //如果任意店铺中的任意商品存在被选中则进入
                    for (int k = 0; k < shoppingTrolleyEntity.getData().getMerchantCartItemList().get(j).getCartItemDTOS().size(); k++) {
                        if (shoppingTrolleyEntity.getData().getMerchantCartItemList().get(j).getCartItemDTOS().get(k).getChecked() == 1) {
                            typeList.add(shoppingTrolleyEntity.getData().getMerchantCartItemList().get(j).getCartItemDTOS().get(k).getType());
                            count++;
                            // A checked item whose state is null, "1" or "3" sets hasUnavailable.
                            // Any one such item blocks checkout.
                            if (shoppingTrolleyEntity.getData().getMerchantCartItemList().get(j).getCartItemDTOS().get(k).getState() == null ||
                                    shoppingTrolleyEntity.getData().getMerchantCartItemList().get(j).getCartItemDTOS().get(k).getState().equals("1") ||
                                    shoppingTrolleyEntity.getData().getMerchantCartItemList().get(j).getCartItemDTOS().get(k).getState().equals("3")) {
                                hasUnavailable = true;
                            }
                            hasChecked = true;
                        }
                    }
                    // hasChecked is reset per merchant, so totalShop counts merchants, not items.
                    // Checked items in two different shops give totalShop 2.
                    if (hasChecked) {
                        totalShop++;
                        hasChecked = false;
                    }
                }
                // Checks run in order: nothing selected, then unavailable items, then more than
                // one shop, then mixed item types. Only the first problem found is reported.
                if (count <= 0) {
                    ToastUtils.makeToast(getContext(), "请选中商品");
                } else if (hasUnavailable) {
                    ToastUtils.makeToast(getContext(), "您购买的商品已下架，请重新选择");
                } else if (totalShop >= 2) {
                    ToastUtils.makeToast(getContext(), "您好，目前多店铺结算功能暂无开通，请选择同一店铺下商品下单");
                } else {
                    int totalType = 0;
                    for (int j = 0; j < typeList.size(); j++) {
                        totalType += typeList.get(j);
                    }
                    // With types 0 and 1, the sum is 0 when all are 0 and equals the list size
                    // when all are 1. Types [1,1,0] sum to 2 against a size of 3, so the toast
                    // refusing mixed purchases shows instead.
                    if (totalType == 0 || totalType == typeList.size()) {
                        // Opens the order confirmation screen through ARouter by path, passing
                        // type 2; the checked items themselves are not passed.
                        ARouter.getInstance().build("/ConfirmOrder/ConfirmOrderActivity")
                                .withInt("type", 2).navigation();
                    } else {
                        ToastUtils.makeToast(getContext(), "虚拟商品和实物商品不能同时购买，请分开下单");
                    }
                }
            }
        });
    }

    private void initSuccessData(ShoppingTrolleyEntity shoppingTrolleyEntity) {
        // Throws NumberFormatException if countNum is null or not a whole number.
        successCarNum = Integer.parseInt(shoppingTrolleyEntity.getData().getCountNum());
        countNumText.setText(getResources().getString(R.string.count_num,shoppingTrolleyEntity.getData().getCountNum()));
        // The page from initData; its contents are replaced below in both branches.
        ScrollView scrollView = linearLayoutList.get(0);
        //主布局LinearLayout
        LinearLayout mainLinearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.linear_layout, null);
        adapterList = new ArrayList<>();
        checkList = new ArrayList<>();
        // Cleared so that entry a, added in merchant order below, lines up with merchant a,
        // adapterList and checkList.
        if (intList != null && intList.size() > 0) {
            intList.clear();
        }
        // A cart with merchants builds one section per merchant. A null or empty list shows the
        // empty-cart layout instead.
        if (shoppingTrolleyEntity.getData().getMerchantCartItemList() != null && shoppingTrolleyEntity.getData().getMerchantCartItemList().size() != 0) {
            for (int a = 0; a < shoppingTrolleyEntity.getData().getMerchantCartItemList().size(); a++) {

                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.linear_rv, null);
                LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.linear_view_dp10, null);
               // merchantName and carCheckMain are overwritten on each pass, so after the loop
               // they hold only the last section's views. Each section's checkbox is kept in
               // checkList.
               merchantName = linearLayout.findViewById(R.id.merchant_name);
                carCheckMain = linearLayout.findViewById(R.id.car_check_main);
                RelativeLayout rela = linearLayout.findViewById(R.id.rela);
                merchantName.setText(shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getMerchantName());
                // Local count of this merchant's checked items. It hides the field count, which is
                // set after the loop.
                int count = 0;
                for (int b = 0; b < shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().size(); b++) {
                    if (shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getChecked() == 1) {
                        count++;
                    }
                }
                // The loop runs a from 0 upward, so inserting at index a appends and keeps the
                // order.
                intList.add(a, count);
                // All of this merchant's items checked ticks its box in the tinted theme color. A
                // merchant with no items also passes, since 0 equals 0.
                if (count == shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().size()) {
                    carCheckMain.setChecked(true);
                    BitmapDrawable d = (BitmapDrawable) getResources().getDrawable(com.norsarix.widget.R.mipmap.car_selector_true);
                    d.setColorFilter(new LightingColorFilter(Color.parseColor(topicColor), Color.parseColor(topicColor)));
                    carCheckMain.setButtonDrawable(d);
                }
                // Stored whether ticked or not, so checkList index a always matches merchant a.
                checkList.add(carCheckMain);
                //添加RecyclerView
                RecyclerView recyclerCar = new RecyclerViewList().getRecyclerCar(getContext(), shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS());
                RecyclerCarAdapter recyclerCarAdapter = (RecyclerCarAdapter) recyclerCar.getAdapter();
                adapterList.add(recyclerCarAdapter);
                rela.addView(recyclerCar);
                //在LinearLayout中添加  间隔View 和 RecyclerView
                mainLinearLayout.addView(view);
                mainLinearLayout.addView(linearLayout);
            }
            //remove所有子布局
            scrollView.removeAllViews();
            scrollView.addView(mainLinearLayout);

            //结算
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            totalPrice = 0.0;
            for (int a = 0; a < shoppingTrolleyEntity.getData().getMerchantCartItemList().size(); a++) {
                for (int b = 0; b < shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().size(); b++) {
                    if (shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getChecked() == 1) {
                        String discountPrice = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getDiscountPrice();
                        String countText = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getCount();
                        // A null discount price counts as 0. For example, checked items 2 ×
                        // "12.50" and 1 × "3.00" make 25.0 + 3.0 = 28.0, shown as "28.00".
                        double price = discountPrice != null ? Double.parseDouble(discountPrice.trim()) : 0.0;
                        int count = Integer.parseInt(countText.trim());
                        totalPrice = totalPrice + (price * count);
                    }
                }

            }
            // Selected count is the sum of the per-merchant checked counts, e.g. intList [2,0,1]
            // gives 3.
            count = 0;
            for (int a = 0; a < intList.size(); a++) {
                count += intList.get(a);
            }
            selectedCountText.setText(getResources().getString(R.string.selected_count, count));
            carTotalPriceText.setText(decimalFormat.format(totalPrice));
            // One listener per merchant box. It checks or unchecks all of that merchant's items at
            // once.
            for (int c = 0; c < checkList.size(); c++) {
                // Each listener keeps its own index, so it edits the right merchant, checkbox,
                // intList entry and adapter.
                int finalC = c;
                checkList.get(c).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<CartItemChecksBean> cartItemChecksBeans = new ArrayList<>();
                        // A CheckBox has already toggled when its click listener runs, so
                        // isChecked is the state the user just chose.
                        if (checkList.get(finalC).isChecked()) {
                            for (int d = 0; d < shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().size(); d++) {
                                shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(d).setChecked(1);
                                CartItemChecksBean cartItemChecksBean = new CartItemChecksBean();
                                cartItemChecksBean.setCheck("1");
                                // Long.parseLong throws NumberFormatException if a skuId is not a
                                // whole number; trim lets surrounding spaces through.
                                cartItemChecksBean.setSkuId(Long.parseLong(shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(d).getSkuId().trim()));
                                cartItemChecksBeans.add(cartItemChecksBean);
                            }
                            for (int e = 0; e < cartItemChecksBeans.size(); e++) {
                                // Writes each bean to the error log under the tag "vupl".
                                Log.e("vupl",cartItemChecksBeans.get(e).toString());
                            }
                            // All of this merchant's skus go in one request. The screen is updated
                            // below without waiting for the answer, and a failure comes back
                            // through failCheck, which reloads the cart.
                            shoppingTrolleyPresenter.requestShoppingTrolleyCheck(Long.parseLong(ApiAppId.AppId),2,userId,2L,cartItemChecksBeans);
                            cartItemChecksBeans.clear();
                            // Replaces entry finalC with the merchant's item count. For [2,1,3]
                            // with finalC 1 and 4 items, add gives [2,4,1,3] and remove(2) gives
                            // [2,4,3].
                            intList.add(finalC, shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().size());
                            intList.remove(finalC + 1);
                            // Ticked boxes use the checked icon tinted with the theme color.
                            BitmapDrawable e = (BitmapDrawable) getResources().getDrawable(com.norsarix.widget.R.mipmap.car_selector_true);
                            e.setColorFilter(new LightingColorFilter(Color.parseColor(topicColor), Color.parseColor(topicColor)));
                            checkList.get(finalC).setButtonDrawable(e);
                        } else {
                            for (int j = 0; j < shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().size(); j++) {
                                shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(j).setChecked(0);
                                CartItemChecksBean cartItemChecksBean = new CartItemChecksBean();
                                cartItemChecksBean.setCheck("0");
                                cartItemChecksBean.setSkuId(Long.parseLong(shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(j).getSkuId().trim()));
                                cartItemChecksBeans.add(cartItemChecksBean);
                            }
                            shoppingTrolleyPresenter.requestShoppingTrolleyCheck(Long.parseLong(ApiAppId.AppId),2,userId,2L,cartItemChecksBeans);
                            cartItemChecksBeans.clear();
                            // Same replace step with 0: [2,4,3] with finalC 1 becomes [2,0,3].
                            intList.add(finalC, 0);
                            intList.remove(finalC + 1);
                            checkList.get(finalC).setButtonDrawable(getResources().getDrawable(com.norsarix.widget.R.mipmap.car_selector_false));
                        }
                        // Recomputed over all merchants because many items changed at once. As in
                        // the first pass, a null discount price counts as 0.
                        totalPrice = 0.0;
                        for (int a = 0; a < shoppingTrolleyEntity.getData().getMerchantCartItemList().size(); a++) {
                            for (int b = 0; b < shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().size(); b++) {
                                if (shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getChecked() == 1) {
                                    String discountPrice = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getDiscountPrice();
                                    String itemCountText = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getCount();
                                    double price = discountPrice != null ? Double.parseDouble(discountPrice.trim()) : 0.0;
                                    int itemCount = Integer.parseInt(itemCountText.trim());
                                    totalPrice = totalPrice + (price * itemCount);
                                }
                            }

                        }
                        count = 0;
                        for (int a = 0; a < intList.size(); a++) {
                            count += intList.get(a);
                        }
                        // Only this merchant's list changed, so only its adapter is refreshed; the
                        // others keep their rows.
                        adapterList.get(finalC).notifyDataSetChanged();
                        selectedCountText.setText(getResources().getString(R.string.selected_count, count));
                        carTotalPriceText.setText(decimalFormat.format(totalPrice));

                    }


                });

            }
            // Wires each merchant's adapter to the cart object, keeping that merchant's index for
            // every row callback.
            for (int c = 0; c < adapterList.size(); c++) {
                int finalC = c;
                adapterList.get(c).setOnItemClickListener(new RecyclerItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, View view, int position) {
                        // The row checkbox has already toggled by the time the adapter reports the
                        // click, so its state is the user's new choice.
                        CheckBox carCheck = view.findViewById(R.id.car_check);
                        //购物车类RecyclerView点击
                        if (carCheck.isChecked()) {
                            shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).setChecked(1);
                            String discountPrice = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getDiscountPrice();
                            String countText = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getCount();
                            // With a null discount price, the item is still marked checked and
                            // reported, but neither the total nor this merchant's count changes.
                            if (discountPrice != null) {
                                int count = Integer.parseInt(countText.trim());
                                double price = Double.parseDouble(discountPrice.trim());
                                totalPrice = totalPrice + (price * count);
                                // Replaces entry finalC with its value plus one, e.g. [1,0] with
                                // finalC 0 becomes [2,0].
                                intList.add(finalC, intList.get(finalC) + 1);
                                intList.remove(finalC + 1);
                                // When the count reaches the merchant's item total, the merchant
                                // box is ticked as well.
                                if (intList.get(finalC) == shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().size()) {
                                    checkList.get(finalC).setChecked(true);
                                    BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(com.norsarix.widget.R.mipmap.car_selector_true);
                                    drawable.setColorFilter(new LightingColorFilter(Color.parseColor(topicColor), Color.parseColor(topicColor)));
                                    checkList.get(finalC).setButtonDrawable(drawable);
                                }
                            }
                            ArrayList<CartItemChecksBean> cartItemChecksBeans = new ArrayList<>();
                            CartItemChecksBean cartItemChecksBean = new CartItemChecksBean();
                            cartItemChecksBean.setCheck("1");
                            cartItemChecksBean.setSkuId(Long.parseLong(shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getSkuId().trim()));
                            cartItemChecksBeans.add(cartItemChecksBean);
                            // Only this row's sku is sent; the screen has already changed, and a
                            // failure reloads the cart through failCheck.
                            shoppingTrolleyPresenter.requestShoppingTrolleyCheck(Long.parseLong(ApiAppId.AppId),2,userId,2L,cartItemChecksBeans);
                        } else {
                            shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).setChecked(0);
                            String discountPrice = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getDiscountPrice();
                            String countText = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getCount();
                            // Unchecking any row unticks the merchant box, since not every item is
                            // checked any more.
                            checkList.get(finalC).setChecked(false);
                            checkList.get(finalC).setButtonDrawable(getResources().getDrawable(com.norsarix.widget.R.mipmap.car_selector_false));
                            if (discountPrice != null) {
                                int count = Integer.parseInt(countText.trim());
                                double price = Double.parseDouble(discountPrice.trim());
                                // Takes this row's share back out of the running total. For 3 ×
                                // 4.00, the total drops by 12.00.
                                totalPrice = totalPrice - (price * count);
                                intList.add(finalC, intList.get(finalC) - 1);
                                intList.remove(finalC + 1);
                            }
                            ArrayList<CartItemChecksBean> cartItemChecksBeans = new ArrayList<>();
                            CartItemChecksBean cartItemChecksBean = new CartItemChecksBean();
                            cartItemChecksBean.setCheck("0");
                            cartItemChecksBean.setSkuId(Long.parseLong(shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getSkuId().trim()));
                            cartItemChecksBeans.add(cartItemChecksBean);
                            shoppingTrolleyPresenter.requestShoppingTrolleyCheck(Long.parseLong(ApiAppId.AppId),2,userId,2L,cartItemChecksBeans);
                        }
                        // The selected count is rebuilt from intList after either branch.
                        count = 0;
                        for (int c = 0; c < intList.size(); c++) {
                            count += intList.get(c);
                        }
                        adapterList.get(finalC).notifyDataSetChanged();
                        selectedCountText.setText(getResources().getString(R.string.selected_count, count));
                        carTotalPriceText.setText(decimalFormat.format(totalPrice));
                    }

                    @Override
                    public void onItemCountDecreateClick(RecyclerView recyclerView, View view, int position) {
                        //购物车类RecyclerView减
                        String countText = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getCount();
                        int count = Integer.parseInt(countText.trim());
                        // A quantity of 1 stops here with a "lowest" toast and no request, so this
                        // button never takes a quantity below 1.
                        if (count > 1) {
                            count--;
                        } else {
                            Toast.makeText(getContext(), "最低了", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The cart object is changed first, so the full total below already uses
                        // the new quantity.
                        shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).setCount(count + "");
                        adapterList.get(finalC).notifyDataSetChanged();
                        totalPrice = 0.0;
                        for (int a = 0; a < shoppingTrolleyEntity.getData().getMerchantCartItemList().size(); a++) {
                            for (int b = 0; b < shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().size(); b++) {
                                if (shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getChecked() == 1) {
                                    String discountPrice = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getDiscountPrice();
                                    String itemCountText = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getCount();
                                    double price = discountPrice != null ? Double.parseDouble(discountPrice.trim()) : 0.0;
                                    int itemCount = Integer.parseInt(itemCountText.trim());
                                    totalPrice = totalPrice + (price * itemCount);
                                }
                            }

                        }
                        // The total label is updated only when the row is checked. A quantity
                        // change on an unchecked row cannot change the total of checked items.
                        if (shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getChecked() == 1) {
                            carTotalPriceText.setText(decimalFormat.format(totalPrice));
                        }
                        // Sends a change of -1 for this sku; failCount reloads the cart if the
                        // server refuses.
                        shoppingTrolleyPresenter.requestShoppingTrolleyCount(Long.parseLong(ApiAppId.AppId),2,userId,2L,Long.parseLong(shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getSkuId().trim()),-1);
                        // The header count moves one per step and is shown in brackets, e.g. 7
                        // becomes "(6)".
                        successCarNum--;
                        countNumText.setText("("+successCarNum+")");
                    }

                    @Override
                    public void onItemCountIncreaseClick(RecyclerView recyclerView, View view, int position) {
                        //购物车RecyclerView加
                        int count = Integer.parseInt(shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getCount().trim());
                        count++;
                        shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).setCount(count + "");
                        adapterList.get(finalC).notifyDataSetChanged();
                        totalPrice = 0.0;
                        for (int a = 0; a < shoppingTrolleyEntity.getData().getMerchantCartItemList().size(); a++) {
                            for (int b = 0; b < shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().size(); b++) {
                                if (shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getChecked() == 1) {
                                    String discountPrice = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getDiscountPrice();
                                    String itemCountText = shoppingTrolleyEntity.getData().getMerchantCartItemList().get(a).getCartItemDTOS().get(b).getCount();
                                    double price = discountPrice != null ? Double.parseDouble(discountPrice.trim()) : 0.0;
                                    int itemCount = Integer.parseInt(itemCountText.trim());
                                    totalPrice = totalPrice + (price * itemCount);
                                }
                            }

                        }
                        if (shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getChecked() == 1) {
                            carTotalPriceText.setText(decimalFormat.format(totalPrice));
                        }
                        // Sends a change of +1 for this sku, mirroring the decrease path.
                        shoppingTrolleyPresenter.requestShoppingTrolleyCount(Long.parseLong(ApiAppId.AppId),2,userId,2L,Long.parseLong(shoppingTrolleyEntity.getData().getMerchantCartItemList().get(finalC).getCartItemDTOS().get(position).getSkuId().trim()),1);
                        successCarNum++;
                        countNumText.setText("("+successCarNum+")");
                    }

                    @Override
                    public void onPayItemClick(RecyclerView recyclerView, View view, int position) {
                    }

                    @Override
                    public void onDelItemClick(RecyclerView recyclerView, View view, int position) {
                    }

                    @Override
                    public void onAllMsgItemClick(RecyclerView recyclerView, View view, int position) {
                    }
                });

            }

            //    底部删除，弹出确认框
            carDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation dialog uses a custom layout with its own cancel and delete
                    // buttons.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    View alertDialogView = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_view, null, false);
                    TextView cancel = alertDialogView.findViewById(R.id.car_dialog_cancel_button);
                    TextView delete = alertDialogView.findViewById(R.id.car_dialog_delete_button);
                    builder.setView(alertDialogView);
                    AlertDialog alertDialog = builder.show();

                    Resources resources = getContext().getResources();
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    // The dialog is made 70% of screen width, e.g. 1080 px gives 756 px.
                    int width = dm.widthPixels;

                    WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
                    p.width = (int) (width * 0.7);
                    alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

                    // Transparent window background and zero padding, so only the custom layout's
                    // own shape shows.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    alertDialog.getWindow().setAttributes(p);

                    delete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Collects the sku of every checked item across all merchants. With
                            // nothing checked, an empty list is still sent.
                            List<Long> skuLong = new ArrayList<>();
                            for (int j = 0; j < shoppingTrolleyEntity.getData().getMerchantCartItemList().size(); j++) {
                                for (int k = 0; k < shoppingTrolleyEntity.getData().getMerchantCartItemList().get(j).getCartItemDTOS().size(); k++) {
                                    if (shoppingTrolleyEntity.getData().getMerchantCartItemList().get(j).getCartItemDTOS().get(k).getChecked() == 1) {
                                        skuLong.add(Long.parseLong(shoppingTrolleyEntity.getData().getMerchantCartItemList().get(j).getCartItemDTOS().get(k).getSkuId().trim()));
                                    }
                                }
                            }
                            // One request deletes all collected skus; success calls refreshDelete
                            // and failure calls failDelete.
                            shoppingTrolleyPresenter.requestShoppingTrolleyDelete(Long.parseLong(ApiAppId.AppId),2,userId,2L,skuLong);
                            alertDialog.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            });
        } else {
            ScrollView loingView = (ScrollView) LayoutInflater.from(getContext()).inflate(R.layout.goods_null_linear, null);
            scrollView.removeAllViews();
            scrollView.addView(loingView);
            selectedCountText.setText(getResources().getString(R.string.selected_count, 0));
            carTotalPriceText.setText("0.00");

        }

    }

    @Override
    public void refreshDelete(BaseEntity baseEntity) {

        // Reloads the cart so the deleted items drop out; refresh then rebuilds every section.
        shoppingTrolleyPresenter.requestShoppingTrolley(Long.parseLong(ApiAppId.AppId),2,userId);

        //RecyclerView更新
        for (int c = 0; c < adapterList.size(); c++) {
            // Redraws the old sections at once; refresh replaces them when the reload arrives.
            adapterList.get(c).notifyDataSetChanged();
        }
        // Shows a small pop_window notice after a delete: 103 × 50 dp, 70% opaque, with no dimming
        // behind it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_window, null, false);

        builder.setView(inflate);
        AlertDialog show = builder.show();

        WindowManager.LayoutParams p = show.getWindow().getAttributes();

        // dp2px scales the size to screen density, so the notice looks the same size on any
        // screen.
        p.width = DisplayUtils.dp2px(getContext(),103);
        p.height = DisplayUtils.dp2px(getContext(),50);

        p.alpha = 0.7f; //设置本身透明度
        p.dimAmount = 0.0f;//设置黑暗度

        show.getWindow().getDecorView().setPadding(0, 0, 0, 0);

        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        show.getWindow().setAttributes(p);

        show.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The notice closes itself one second after it is posted.
                show.dismiss();
            }
        }, 1000);

    }

    @Override
    public void refreshCheck(BaseEntity baseEntity) {
    }

    @Override
    public void refreshCount(BaseEntity baseEntity) {

    }
    @Override
    public void onAttach(Context context) {
        // Adds nothing beyond the base attach.
        super.onAttach(context);

    }

    @Override
    public void failDelete(Throwable t) {
        // The cart is reloaded to show the server's state again. The request may end after the
        // screen has closed, and then there is nothing to show.
        if (getContext() != null) {
            Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
            shoppingTrolleyPresenter.requestShoppingTrolley(Long.parseLong(ApiAppId.AppId),2,userId);
        }
    }

    @Override
    public void failCheck(Throwable t) {
        // A failed check uses the delete failure path: toast and a reload of the server's cart.
        failDelete(t);
    }

    @Override
    public void failCount(Throwable t) {
        // A failed quantity change is handled the same way, so the reload replaces the local count
        // with the server's.
        failDelete(t);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver; this check is the only guard, since broadcastManager is set in
        // the same method that registers it.
        if (mItemViewListClickReceiver != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }


}
