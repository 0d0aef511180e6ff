/*
 * Searches the signed-in user's orders by text and shows each matching order as a stacked card
 * with status-specific action buttons. The "searchType" extra picks the route: "0" uses
 * requestOrderSearch with refresh and fail as callbacks, and any other value uses
 * requestUserOrderList with refreshUserOrderList and failUserOrderList. Page 0 of the view pager
 * is the one display area. It is swapped between the search-history panel, the pull-to-refresh
 * orderList and an empty-result view. The shared pageNum and searchData fields tie the search
 * button, history taps, pull-to-refresh and load-more to the response handlers. Cancel actions
 * open a bottom sheet whose chosen reason goes with the request, and a successful cancel opens the
 * success screen and finishes this one.
 */
package com.norsarix.mine.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.adapter.SearchHistoryAdapter;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;
import com.norsarix.home.view.decoration.GoodsDetailsTwoItemDecoration;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.OrderCancelAdapter;
import com.norsarix.mine.adapter.UserOrderTitleAdapter;
import com.norsarix.mine.adapter.UserOrderViewPageAdapter;
import com.norsarix.mine.contract.OrderSearchContract;
import com.norsarix.mine.model.OrderSearchModel;
import com.norsarix.mine.presenter.OrderSearchPresenter;
import com.norsarix.mine.view.OrderRecyclerViewList;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CancelOrderEntity;
import com.norsarix.mvp.bean.OrderSearchEntity;
import com.norsarix.mvp.bean.UserOrderCancelEntity;
import com.norsarix.mvp.bean.UserOrderEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class OrderSearchActivity extends BaseMvpActivity<OrderSearchPresenter> implements OrderSearchContract.OrderSearchIView {

    /**
     * Tapping this view calls onBackPressed; it is wired in onClick().
     */
    private View back;

    private EditText edit;

    private LinearLayout linearSearch;

    /**
     * The query sent with every page request. It is set from the edit box by the search button and
     * by refreshDelete/refreshConfirmReceipt, and from the entry text when a history item is
     * tapped. Refresh and load-more reuse it unchanged.
     */
    private String searchData;

    private TextView searchBtn;

    /**
     * The tab strip is hidden in initData because the pager has a single page.
     */
    private TabLayout mTab;
    private ViewPager mViewPager;

    /**
     * The pager's page containers. Only index 0 is ever read, and its content is replaced
     * wholesale by initSearchHistory, by the result handlers and by the empty-result branch.
     */
    private List<LinearLayout> linearLayoutList;

    /**
     * A SmartRefreshLayout inflated without a parent. It carries the refresh and load-more
     * listeners and is attached to page 0 only when a response has data.
     */
    private SmartRefreshLayout orderList;

    private OrderSearchPresenter orderSearchPresenter;

    /**
     * The card container inside orderList. It is cleared when pageNum is 1, so a new search
     * replaces old results, and appended to on later pages.
     */
    private LinearLayout nullLl;

    /**
     * Holds the text of the last tapped history entry.
     */
    private String hintString = "";

    /**
     * A title selection kept offset by one: -1 means position 0 is selected, and n means position
     * n + 1 (see initData).
     */
    private int arguments = -1;

    /**
     * Stores the last tapped title position from the title adapter.
     */
    private int index = 0;
    /**
     * The cancel sheet currently built by cancelDialog or cancelUserDialog. It is kept so the
     * cancel result callbacks can dismiss it.
     */
    private BottomSheetDialog dialog;

    /**
     * The left and right buttons of the latest response's cards. They are cleared per response, so
     * index i matches getData().get(i) of that response when click handlers are attached.
     */
    private List<TextView> textViewList;
    private List<TextView> textViewRightList;
    private List<TextView> storeNameViewList;
    /**
     * The order number of the order being cancelled. The dialog's confirm button sets it, and it
     * is passed to OrderCancelSuccessActivity.
     */
    private String indexIndex = "";
    private OrderCancelAdapter orderCancelAdapter;
    /**
     * The cancel reason strings shown in the cancel sheet. indexStr is the selected index into
     * this list, and the string at that index is sent with the cancel request.
     */
    private List<String> dataStrList;
    private int indexStr = 0;

    /**
     * A 1-based page number. It is reset to 1 for any new query, incremented before load-more, and
     * decremented again if a later page fails.
     */
    private int pageNum = 1;
    /**
     * A theme colour string from preferences, defaulting to "#002FA7". Color.parseColor throws if
     * the stored value is not a valid colour string.
     */
    private String mTopicColor;
    /**
     * Compared with "0" before every request, so it must be present in the launching intent;
     * equals on a null value would throw.
     */
    private String searchType;
    /**
     * Parsed from the "userId" preference. Integer.parseInt throws NumberFormatException unless a
     * decimal integer is stored, which includes the empty default.
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initView() {
        // Sets the window background and status bar colour, and asks for dark status-bar icons on
        // the light bar.
        getWindow().setBackgroundDrawable(getResources().getDrawable(com.norsarix.home.R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(com.norsarix.home.R.color.uc_status_bar));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        searchType = getIntent().getStringExtra("searchType");
        userId = Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        // The presenter is built directly with a fresh model and this view. It is held in
        // orderSearchPresenter, which every request in this class goes through.
        orderSearchPresenter = new OrderSearchPresenter(new OrderSearchModel(), this);
        back = findViewById(R.id.order_search_back);
        edit = findViewById(R.id.order_search_edit);
        linearSearch =findViewById(R.id.linear_search_details);
        searchBtn = findViewById(R.id.end);
        mTab = findViewById(R.id.user_order_tab);
        mViewPager = findViewById(R.id.user_order_view_pager);
        // orderList is inflated with no parent; it is added to page 0 later by refresh or
        // refreshUserOrderList.
        orderList = (SmartRefreshLayout) LayoutInflater.from(this).inflate(R.layout.linear_null, null, false);
        // nullLl is looked up inside orderList, so cards added to it become visible only once
        // orderList is attached to page 0.
        nullLl = orderList.findViewById(R.id.null_ll);
        orderList.setRefreshHeader(new ClassicsHeader(this));
        orderList.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh restarts at page 1 with the same searchData. The response handler then
        // clears nullLl because pageNum is 1.
        orderList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                if (searchType.equals("0")){
                    orderSearchPresenter.requestOrderSearch(ApiAppId.AppId, searchData, "", "" + pageNum, "20");
                }else {
                    // The user-order route sends the app id both as a string and parsed to int,
                    // plus userId, the constant 5, searchType, the query, the page and a page size
                    // of 20.
                    orderSearchPresenter.requestUserOrderList(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 5, searchType, searchData, "" + pageNum, "20");
                }

            }
        });
        // Load-more increments pageNum before asking, so the handler appends rather than clears.
        // If the request fails, fail/failUserOrderList step pageNum back.
        orderList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                if (searchType.equals("0")){
                    orderSearchPresenter.requestOrderSearch(ApiAppId.AppId, searchData, "", "" + pageNum, "20");
                }else {
                    orderSearchPresenter.requestUserOrderList(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 5, searchType, searchData, "" + pageNum, "20");
                }
            }
        });
        // Attaches the back, text-change and search-button listeners.
        onClick();
    }

    @Override
    protected void initData() {
        super.initData();
        // A one-element title list means the pager adapter gets exactly one page, held at index 0
        // of linearLayoutList.
        List<String> dataList = new ArrayList<>();
        dataList.add("UNI02");
        mTab.setVisibility(View.GONE);
        linearLayoutList = new ArrayList<>();
        for (int i = 0; i < dataList.size();i++){
            // Each page starts as a null_order_view placeholder. Page 0 is replaced further down
            // in this method.
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.null_order_view, null);
            linearLayoutList.add(inflate);
        }
        UserOrderViewPageAdapter viewPageAdapter = new UserOrderViewPageAdapter(linearLayoutList, dataList);
        mViewPager.setAdapter(viewPageAdapter);
        mTab.setupWithViewPager(mViewPager);
        RelativeLayout textLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.order_textview_layout, null);
        TextView textViewTab = textLayout.findViewById(R.id.text_view_tab);
        textViewTab.setText("UNI02");
        textViewTab.setTextColor(Color.parseColor(mTopicColor));
        // There are seven status titles, and position 0 is the "all" entry. This is why the
        // arguments field is stored as position minus one.
        List<String> titleList = new ArrayList<>();
        titleList.add(getResources().getString(R.string.all));
        titleList.add(getResources().getString(R.string.wait_payments));
        titleList.add(getResources().getString(R.string.wait_shipments));
        titleList.add(getResources().getString(R.string.wait_receive_goods));
        titleList.add(getResources().getString(R.string.wait_estimate_normal));
        titleList.add(getResources().getString(R.string.already_cancel));
        titleList.add(getResources().getString(R.string.close));
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.linear_recycler_view, null, false);
        RecyclerView titleRecycler = inflate.findViewById(R.id.title_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        };
        titleRecycler.setLayoutManager(manager);
        String topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "002FA7");
        UserOrderTitleAdapter userOrderTitleAdapter = new UserOrderTitleAdapter(this, titleList, topicColor);
        titleRecycler.setAdapter(userOrderTitleAdapter);
        // Turns the stored arguments value back into an adapter position. For example, arguments 0
        // becomes position 1 and selects the second title; -1 skips this and leaves the adapter
        // default.
        if (arguments >= 0){
            int temp = arguments + 1;
            userOrderTitleAdapter.setmPosition(temp);
            userOrderTitleAdapter.notifyDataSetChanged();
        }
        userOrderTitleAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Keeps index and arguments in step with the tapped title. Tapping position 3 sets
                // index 3 and arguments 2, and tapping position 0 gives arguments -1.
                index  = position;
                arguments = position -1;
                userOrderTitleAdapter.setmPosition(position);
                userOrderTitleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

            }
        });
        // Page 0 is cleared and given a linear_null view here. initSearchHistory at the end of
        // this method clears it again and shows the history panel instead.
        LinearLayout linearLayout = linearLayoutList.get(0);
        linearLayout.removeAllViews();
        View linearLayout1 = LayoutInflater.from(this).inflate(R.layout.linear_null, null, false);
        linearLayout.addView(linearLayout1);
        textViewList = new ArrayList<>();
        textViewRightList = new ArrayList<>();
        // There are five cancel reasons. Both cancel dialogs reset indexStr to 0 on opening, so
        // the first reason is the default.
        dataStrList = new ArrayList<>();
        dataStrList.add(getResources().getString(R.string.cancel_cause1));
        dataStrList.add(getResources().getString(R.string.cancel_cause2));
        dataStrList.add(getResources().getString(R.string.cancel_cause3));
        dataStrList.add(getResources().getString(R.string.cancel_cause4));
        dataStrList.add(getResources().getString(R.string.cancel_cause5));
        // The history panel is the first thing page 0 shows. This needs linearLayoutList, which is
        // created above.
        initSearchHistory();
    }

    private void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back the same way as the system back button.
                onBackPressed();
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("vup_search", "afterTextChanged " + s.toString());
                if (!TextUtils.isEmpty(s.toString())){
                    TextUtils.equals(s.toString(), hintString);
                }else {
                    initSearchHistory();
                    searchBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the "no more data" state left by an earlier search, so load-more works
                // again for the new query.
                orderList.setNoMoreData(false);
                pageNum = 1;
                searchData = edit.getText().toString();
                // An empty query shows a toast and returns before history is stored or a request
                // is sent.
                if (TextUtils.isEmpty(searchData)){
                    ToastUtils.makeToast(OrderSearchActivity.this, "请输入搜索内容");
                    return;
                }
                // history is kept as one string with entries separated by "!#"
                String history = SharedPreferencesUtils.sharedPreferencesGetString("search_history_order", "");
                // split drops trailing empty strings, so a saved "bag!#shoes!#" gives ["bag",
                // "shoes"]. An empty preference gives one empty string, so the list size is at
                // least 1.
                String[] split = history.split("!#");
                List<String> searchHistor = new ArrayList<>(Arrays.asList(split));
                if (searchHistor.size() > 0){
                    //遍历是否存在
                    boolean isExit = false;
                    // The match is exact and case-sensitive, so "Bag" and "bag" are stored as
                    // separate entries.
                    for(int i = 0;i<searchHistor.size();i++){
                        if (TextUtils.equals(searchHistor.get(i), searchData)){
                            isExit = true;
                        }
                    }

                    // A new query is put at the front with a trailing separator, so the newest
                    // comes first. For example, "shoes!#" plus the query "bag" becomes
                    // "bag!#shoes!#".
                    if (!isExit){
                        SharedPreferencesUtils.sharedPreferencesPutString("search_history_order", searchData + "!#" + SharedPreferencesUtils.sharedPreferencesGetString("search_history_order", ""));
                    }
                }else {
                    SharedPreferencesUtils.sharedPreferencesPutString("search_history_order", searchData + "!#" + SharedPreferencesUtils.sharedPreferencesGetString("search_history_order", ""));
                }
                // The request always asks for page "1", which matches the pageNum reset above.
                if (searchType.equals("0")){
                    orderSearchPresenter.requestOrderSearch(ApiAppId.AppId, searchData, "", "1", "20");
                }else {
                    orderSearchPresenter.requestUserOrderList(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 5, searchType, searchData, "1", "20");
                }
            }
        });
    }

    private SearchHistoryAdapter searchHistoryAdapter;

    /**
     * Rebuilds page 0 as the history panel and re-reads the preference each time, so entries saved
     * since the last call appear.
     */
    private void initSearchHistory() {
        LinearLayout linearLayout = linearLayoutList.get(0);
        linearLayout.removeAllViews();
        View inflate = LayoutInflater.from(this).inflate(com.norsarix.home.R.layout.search_linear_normal_layout, null, false);
        RecyclerView recyclerView = inflate.findViewById(com.norsarix.home.R.id.search_linear_recycler);
        TextView textView = inflate.findViewById(com.norsarix.home.R.id.search_linear_name);
        textView.setText(getResources().getString(com.norsarix.home.R.string.history_search));
        ImageView imageViewHot = inflate.findViewById(com.norsarix.home.R.id.search_hot_icon);
        // The hot-search icon in the shared layout is hidden because this panel shows only
        // history.
        imageViewHot.setVisibility(View.GONE);
        ImageView imageView = inflate.findViewById(com.norsarix.home.R.id.search_linear_img);
        String history = SharedPreferencesUtils.sharedPreferencesGetString("search_history_order", "");
        String[] split = history.split("!#");
        List<String> searchHistor = new ArrayList<>(Arrays.asList(split));
        // An empty preference leaves the list without an adapter, although the clear icon and
        // layout manager are still set up.
        if (!TextUtils.isEmpty(history)){
            // Between one and eight entries, all of them are shown, and a tap searches the entry
            // at that position.
            if (split.length > 0 && split.length < 9){
                searchHistoryAdapter = new SearchHistoryAdapter(this, searchHistor);
                recyclerView.setAdapter(searchHistoryAdapter);
                searchHistoryAdapter.setOnItemClickListener(new Uni02RecyclerItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        orderList.setNoMoreData(false);
                        // A history tap acts like a search: it resets paging, fills the edit box
                        // and requests page 1. It does not reorder the saved history.
                        searchData = searchHistor.get(position).toString();
                        pageNum = 1;
                        hintString = searchData;
                        edit.setText(searchData);
                        if (searchType.equals("0")){
                            orderSearchPresenter.requestOrderSearch(ApiAppId.AppId, searchData, "", "1", "20");
                        }else {
                            orderSearchPresenter.requestUserOrderList(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 5, searchType, searchData, "1", "20");
                        }
                    }
                });
            }else if (split.length >= 9){
                // first nine entries plus a placeholder item at index 9 that expands the full list
                List<String> subList = new ArrayList<>(Arrays.asList(split)).subList(0,9);
                // subList is a view of a new ArrayList, so adding the placeholder grows that
                // backing copy and not searchHistor.
                subList.add("占位符");
                searchHistoryAdapter = new SearchHistoryAdapter(this, subList);
                searchHistoryAdapter.setOnItemClickListener(new Uni02RecyclerItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // Tapping the placeholder at index 9 while collapsed expands the list. It
                        // shows the full history capped at 20, so 12 entries show all 12 and 25
                        // entries show the first 20.
                        if (!searchHistoryAdapter.isShowBottomIcon() && position == 9){
                            searchHistoryAdapter.setShowBottomIcon(true);
                            if (searchHistor.size() > 20){
                                searchHistoryAdapter.setmData(searchHistor.subList(0,20));
                            }else {
                                searchHistoryAdapter.setmData(searchHistor);
                            }

                            searchHistoryAdapter.notifyDataSetChanged();
                            return;
                        }
                        // While collapsed, positions 0 to 8 read from subList. The expanded branch
                        // below cannot also run, because isShowBottomIcon is still false.
                        if (!searchHistoryAdapter.isShowBottomIcon() && position < 9){
                            orderList.setNoMoreData(false);
                            searchData = subList.get(position).toString();
                            pageNum = 1;
                            hintString = searchData;
                            edit.setText(searchData);
                            if (searchType.equals("0")){
                                orderSearchPresenter.requestOrderSearch(ApiAppId.AppId, searchData, "", "1", "20");
                            }else {
                                orderSearchPresenter.requestUserOrderList(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 5, searchType, searchData, "1", "20");
                            }
                        }
                        // Once expanded, positions index into searchHistor directly, because the
                        // adapter now holds a prefix of that same list.
                        if (searchHistoryAdapter.isShowBottomIcon()){
                            orderList.setNoMoreData(false);
                            searchData = searchHistor.get(position).toString();
                            pageNum = 1;
                            hintString = searchData;
                            edit.setText(searchData);
                            if (searchType.equals("0")){
                                orderSearchPresenter.requestOrderSearch(ApiAppId.AppId, searchData, "", "1", "20");
                            }else {
                                orderSearchPresenter.requestUserOrderList(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 5, searchType, searchData, "1", "20");
                            }
                        }
                    }
                });
                recyclerView.setAdapter(searchHistoryAdapter);
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Erases the stored history. The adapter is emptied only if one was created,
                // because searchHistoryAdapter stays null when no history was ever shown.
                SharedPreferencesUtils.sharedPreferencesPutString("search_history_order", "");
                if (searchHistoryAdapter != null){
                    searchHistoryAdapter.setmData(new ArrayList<>());
                    searchHistoryAdapter.notifyDataSetChanged();
                }
            }
        });
        // A flexbox manager wraps history entries onto new rows like chips, with 10dp spacing from
        // the decoration.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.addItemDecoration(new GoodsDetailsTwoItemDecoration(DisplayUtils.dp2px(this, 10)));
        // page 0 was emptied above, so after this call it holds only the history panel.
        linearLayout.addView(inflate);
    }

    @Override
    public void refresh(BaseEntity baseEntity) {
        // The response for the order-search route.
        OrderSearchEntity orderSearchEntity = (OrderSearchEntity) baseEntity;
        // Both spinners stop whether or not data came back, so a refresh or load-more never stays
        // stuck.
        orderList.finishRefresh();
        orderList.finishLoadMore();
        if (orderSearchEntity != null && orderSearchEntity.getData() != null && orderSearchEntity.getData().size() != 0){
            // Page 1 replaces earlier cards and later pages append after them. For example, a
            // load-more for page 2 keeps page 1's cards and adds the new ones.
            if (pageNum == 1){
                nullLl.removeAllViews();
            }
            // gradientDrawable gets a 1dp stroke in the theme colour and backs the right button in
            // most statuses. gradientDrawable2 is filled with the theme colour for the status-0
            // pay button.
            Drawable drawable = getDrawable(R.drawable.order_item_btn_border_right);
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;

            Drawable drawable2 = getDrawable(R.drawable.order_item_btn_border_right_special);
            GradientDrawable gradientDrawable2 = (GradientDrawable) drawable2;
            gradientDrawable.setStroke(DisplayUtils.dp2px(this, 1), Color.parseColor(mTopicColor));
            OrderRecyclerViewList orderRecyclerViewList = new OrderRecyclerViewList();
            // The button lists are emptied per response, so they hold only this response's cards
            // and their indexes match getData() below.
            if (textViewList == null){
                textViewList = new ArrayList<>();
            }else {
                textViewList.clear();
            }
            if (textViewRightList == null){
                textViewRightList = new ArrayList<>();
            }else {
                textViewRightList.clear();
            }
            storeNameViewList = new ArrayList<>();
            for (int i = 0; i < orderSearchEntity.getData().size();i++){
                // Builds the per-order item list from the order's item DTOs and order number. It
                // is placed into the card's order_rela further down.
                RecyclerView recyclerOrderSearch = orderRecyclerViewList.getRecyclerOrderSearch(this, orderSearchEntity.getData().get(i).getUserOrderItemInfoDTOS(),orderSearchEntity.getData().get(i).getOrderNo());
                View llItem = LayoutInflater.from(this).inflate(R.layout.linear_item, null, false);
                View notCancelLl = LayoutInflater.from(this).inflate(R.layout.linear_view_8dp, null);
                TextView storeName = llItem.findViewById(R.id.order_merchant_name);
                storeName.setText(orderSearchEntity.getData().get(i).getMerchantName());
                storeNameViewList.add(storeName);
                TextView textLeft = llItem.findViewById(R.id.text_left);
                TextView textRight = llItem.findViewById(R.id.text_right);
                TextView orderStatus = llItem.findViewById(R.id.order_status);
                LinearLayout linIsSign = llItem.findViewById(R.id.is_sign);
                textViewList.add(textLeft);
                textViewRightList.add(textRight);
                textRight.setTextColor(Color.parseColor(mTopicColor));
                textRight.setBackground(gradientDrawable);
                int statusX = orderSearchEntity.getData().get(i).getStatusX();
                // For goodsType 1 in status 1 or 2, the left button is removed from layout. The
                // status cases below may then set its text, but they do not make it visible again.
                if (orderSearchEntity.getData().get(i).getGoodsType() == 1 && (statusX == 1 || statusX == 2)){
                    textLeft.setVisibility(View.GONE);
                }
                // Status codes pick the card's label and buttons. 0 gives cancel and pay; 1 gives
                // refund and change address; 2 gives after-sales and confirm receipt; 3 hides the
                // left button and offers a review; 4 and 5 give delete and details.
                switch (statusX){
                    case 0:
                        //待支付
                        orderStatus.setText(getResources().getString(R.string.wait_payments));
                        textLeft.setText(getResources().getString(R.string.cancel));
                        textRight.setText(getResources().getString(R.string.immediately_pay));
                        textRight.setTextColor(getResources().getColor(R.color.uc_status_bar_normal));
                        gradientDrawable2.setColor(Color.parseColor(mTopicColor));
                        textRight.setBackground(gradientDrawable2);
                        break;
                    case 1:
                        orderStatus.setText(getResources().getString(R.string.wait_shipments));
                        textLeft.setText(getResources().getString(R.string.refund));
                        textRight.setText(getResources().getString(R.string.amend_address));
                        textRight.setTextColor(Color.parseColor(mTopicColor));
                        gradientDrawable.setColor(getResources().getColor(R.color.uc_status_bar_normal));
                        textRight.setBackground(gradientDrawable);
                        // An isService of 1 or 2 hides the refund button but keeps its space,
                        // because INVISIBLE still takes up room in the layout.
                        if (orderSearchEntity.getData().get(i).getIsService() == 1 || orderSearchEntity.getData().get(i).getIsService() == 2){
                            textLeft.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 2:
                        orderStatus.setText(getResources().getString(R.string.wait_receive_goods));
                        textLeft.setText(getResources().getString(R.string.aftersales));
                        textRight.setText(getResources().getString(R.string.confirmation_of_goods_receipt));
                        textRight.setTextColor(Color.parseColor(mTopicColor));
                        gradientDrawable.setColor(getResources().getColor(R.color.uc_status_bar_normal));
                        textRight.setBackground(gradientDrawable);
                        // A logistics status of "4" reveals the is_sign row, which opens
                        // LogisticsActivity with no extras.
                        if (orderSearchEntity.getData().get(i).getLogisticsStatus() != null && orderSearchEntity.getData().get(i).getLogisticsStatus().equals("4")){
                            linIsSign.setVisibility(View.VISIBLE);
                            linIsSign.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(OrderSearchActivity.this, LogisticsActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        // In status 2, an isService of -1, 1 or 2 hides the after-sales button but
                        // keeps its space.
                        if (orderSearchEntity.getData().get(i).getIsService() == -1 || orderSearchEntity.getData().get(i).getIsService() == 1 || orderSearchEntity.getData().get(i).getIsService() == 2){
                            textLeft.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 3:
                        orderStatus.setText(getResources().getString(R.string.already_finish));
                        textLeft.setVisibility(View.GONE);
                        textRight.setText(getResources().getString(R.string.estimate));
                        textRight.setTextColor(Color.parseColor(mTopicColor));
                        gradientDrawable.setColor(getResources().getColor(R.color.uc_status_bar_normal));
                        textRight.setBackground(gradientDrawable);
                        break;
                    case 4:
                        orderStatus.setText(getResources().getString(R.string.already_cancel));
                        textLeft.setText(getResources().getString(R.string.delete_order));
                        textRight.setText(getResources().getString(R.string.check_details));
                        textRight.setTextColor(Color.parseColor(mTopicColor));
                        gradientDrawable.setColor(getResources().getColor(R.color.uc_status_bar_normal));
                        textRight.setBackground(gradientDrawable);
                        break;
                    case 5:
                        orderStatus.setText(getResources().getString(R.string.already_close));
                        textLeft.setText(getResources().getString(R.string.delete_order));
                        textRight.setText(getResources().getString(R.string.check_details));
                        textRight.setTextColor(Color.parseColor(mTopicColor));
                        gradientDrawable.setColor(getResources().getColor(R.color.uc_status_bar_normal));
                        textRight.setBackground(gradientDrawable);
                        break;
                }
                TextView totalCount = llItem.findViewById(R.id.order_total_count);
                int count = 0;
                // Adds up each item's skuQuantity, which arrives as a string here. For example,
                // "2" and "3" show a total of 5. A non-numeric quantity makes parseInt throw.
                for (int j = 0; j < orderSearchEntity.getData().get(i).getUserOrderItemInfoDTOS().size(); j++){
                    count += Integer.parseInt(orderSearchEntity.getData().get(i).getUserOrderItemInfoDTOS().get(j).getSkuQuantity());
                }
                totalCount.setText(getResources().getString(R.string.total_goods_count, count));
                // Locale.US fixes the decimal separator to '.', which the split on "[.]" relies
                // on. The "0.00" pattern always gives two decimals, so index 1 exists.
                DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                TextView total = llItem.findViewById(R.id.order_item_price_yuan);
                Log.e("bup", orderSearchEntity.getData().get(i).getPayAmount() + "");
                // The amount is shown as two parts. For example, 12.5 formats to "12.50", so the
                // yuan view shows "12" and the jiao view shows ".50".
                total.setText(format.format(orderSearchEntity.getData().get(i).getPayAmount()).split("[.]")[0]);
                TextView totalJiao = llItem.findViewById(R.id.order_item_price_jiao);
                totalJiao.setText("." + format.format(orderSearchEntity.getData().get(i).getPayAmount()).split("[.]")[1]);
                RelativeLayout rela = llItem.findViewById(R.id.order_rela);
                rela.addView(recyclerOrderSearch);
                // Each card is followed by an 8dp spacer view inside nullLl.
                nullLl.addView(llItem);
                nullLl.addView(notCancelLl);
            }

            // Page 0 ends holding only orderList. This replaces the history panel or empty view,
            // and on later pages it re-adds the same orderList.
            if (linearLayoutList != null && linearLayoutList.size() > 0){
                LinearLayout linearLayout = linearLayoutList.get(0);
                if (linearLayout.getChildCount() > 1){
                    for (int i = 1; i < linearLayout.getChildCount();i++){
                        linearLayout.removeViewAt(i);
                    }
                }
                linearLayout.removeAllViews();
                linearLayout.addView(orderList);
            }

            // The store-name click opens the store route with the merchant id of the same index in
            // this response.
            for (int i = 0; i < storeNameViewList.size();i++){
                final int position = i;
                storeNameViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/Store/StoreActivity").withString("merchantId", orderSearchEntity.getData().get(position).getMerchantId() + "").navigation();
                    }
                });
            }

            // Left-button actions are based on the order's status at the time the response
            // arrived. Statuses 4 and 5 delete, 0 opens the cancel sheet, and 1 and 2 open
            // after-sales with different titles. Status 3 has no action here.
            for (int i = 0; i < textViewList.size();i++){
                final int position = i;
                textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderSearchEntity.getData().get(position).getStatusX() == 4 || orderSearchEntity.getData().get(position).getStatusX() == 5){
                            // merchantId is parsed with Long.parseLong for the delete request, so
                            // a non-numeric id throws at tap time.
                            orderSearchPresenter.requestDeleteOrder(Integer.parseInt(ApiAppId.AppId), Long.parseLong(orderSearchEntity.getData().get(position).getMerchantId()), orderSearchEntity.getData().get(position).getOrderNo(), userId);
                        }else if (orderSearchEntity.getData().get(position).getStatusX() == 0){
                            cancelDialog(orderSearchEntity, position);
                        }else if (orderSearchEntity.getData().get(position).getStatusX() == 1){
                            ARouter.getInstance().build("/mine/ApplyAfterSalesActivity").withString("title", "申请退款").withString("orderNo", orderSearchEntity.getData().get(position).getOrderNo()).withString("merchantId", String.valueOf(orderSearchEntity.getData().get(position).getMerchantId())).navigation();
                        }else if(orderSearchEntity.getData().get(position).getStatusX() == 2){
                            ARouter.getInstance().build("/mine/ApplyAfterSalesActivity").withString("title", "申请退款退货").withString("orderNo", orderSearchEntity.getData().get(position).getOrderNo()).withString("merchantId", String.valueOf(orderSearchEntity.getData().get(position).getMerchantId())).navigation();
                        }
                    }
                });
            }
            // Right-button actions by status: 2 does nothing, 0 goes to payment, 4 and 5 open
            // order details, 1 edits the shipping address, and 3 opens the evaluation center.
            for (int i = 0; i < textViewRightList.size();i++){
                final int position = i;
                textViewRightList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderSearchEntity.getData().get(position).getStatusX() == 2){

                        }else {
                            if (orderSearchEntity.getData().get(position).getStatusX() == 0){
                                ARouter.getInstance().build("/ChoosePay/ChoosePayActivity").withString("orderNo", orderSearchEntity.getData().get(position).getOrderNo()).navigation();
                            }else if (orderSearchEntity.getData().get(position).getStatusX() == 5 || orderSearchEntity.getData().get(position).getStatusX() == 4){
                                Intent intent = new Intent(OrderSearchActivity.this, UserOrderDetailActivity.class);
                                intent.putExtra("orderNo", orderSearchEntity.getData().get(position).getOrderNo());
                                startActivity(intent);
                            }else if(orderSearchEntity.getData().get(position).getStatusX() == 1){
                                // EditAddressActivity is addressed by class name through a
                                // ComponentName rather than a class reference. The order's address
                                // fields, merchant id and order number go as extras, together with
                                // the fromOrderDetail flag.
                                ComponentName componentName = new ComponentName(OrderSearchActivity.this, "com.norsarix.shop.view.activity.EditAddressActivity");
                                Intent intent = new Intent();
                                intent.setComponent(componentName);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.putExtra("fromOrderDetail", true);
                                intent.putExtra("consignee", orderSearchEntity.getData().get(position).getAddress().getConsignee());
                                intent.putExtra("contactNumber", orderSearchEntity.getData().get(position).getAddress().getContactNumber());
                                intent.putExtra("area", orderSearchEntity.getData().get(position).getAddress().getArea());
                                intent.putExtra("fullAddress", orderSearchEntity.getData().get(position).getAddress().getFullAddress());
                                intent.putExtra("merchantId", orderSearchEntity.getData().get(position).getMerchantId());
                                intent.putExtra("orderNo", orderSearchEntity.getData().get(position).getOrderNo());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else if (orderSearchEntity.getData().get(position).getStatusX() == 3){
                                Intent intent = new Intent(OrderSearchActivity.this, EvaluationCenterActivity.class);
                                startActivity(intent);
                            }
                        }

                    }
                });
            }
        }else {
            // An empty later page only marks the list as having no more data, so earlier cards
            // stay shown and pageNum stays at the empty page.
            if (pageNum != 1){
                orderList.setNoMoreData(true);
            }else {
                // An empty first page swaps page 0 to the empty-order placeholder. This replaces
                // orderList and any history panel.
                nullLl.removeAllViews();
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.null_order_view, null);
                linearLayoutList.get(0).removeAllViews();
                linearLayoutList.get(0).addView(inflate);
            }
        }
    }

    @Override
    public void fail(Throwable throwable) {
        // The toast shows the throwable's message, and the "" + prefix turns a null message into
        // the text "null".
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        orderList.finishRefresh();
        orderList.finishLoadMore();
        // Rolls back the load-more increment so the next load-more asks for the same page again.
        // For example, if page 3 fails, pageNum returns to 2. A failed page 1 leaves pageNum at 1.
        if (pageNum > 1){
            pageNum--;
        }
    }

    /**
     * Builds and shows a cancel sheet for the order at index j of the order-search response. The
     * sheet stays open after confirming until refreshCancel or failCancel dismisses it through the
     * dialog field.
     */
    private void cancelDialog(OrderSearchEntity orderSearchEntity, int j) {
        dialog = new BottomSheetDialog(this, com.norsarix.home.R.style.BottomSheetDialog);
        // A transparent window background lets the sheet layout's own background show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_order, null, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.order_recycler_bottom);
        ImageView dismissBtn = inflate.findViewById(R.id.dismiss_btn);
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView dialogLeftBtn = inflate.findViewById(R.id.dialog_left_btn);
        TextView dialogRightBtn = inflate.findViewById(R.id.dialog_right_btn);
        dialogLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // On confirm, the order number is saved in indexIndex for the success screen. The cancel
        // request sends the merchant id parsed as long, the order number, userId and the reason at
        // indexStr.
        dialogRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexIndex = orderSearchEntity.getData().get(j).getOrderNo();
                orderSearchPresenter.requestCancelOrder(Integer.parseInt(ApiAppId.AppId), Long.parseLong(orderSearchEntity.getData().get(j).getMerchantId()), orderSearchEntity.getData().get(j).getOrderNo(), userId, dataStrList.get(indexStr));
            }
        });
        // Vertical scrolling is turned off so the short reason list is laid out in full inside the
        // sheet.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        orderCancelAdapter = new OrderCancelAdapter(this, dataStrList, mTopicColor);
        recyclerView.setAdapter(orderCancelAdapter);
        // Each new sheet starts with the first reason selected, both in the adapter highlight and
        // in indexStr. This way a previous dialog's choice is never reused.
        orderCancelAdapter.setmPosition(0);
        indexStr = 0;
        orderCancelAdapter.notifyDataSetChanged();
        orderCancelAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A reason tap moves the highlight and records the index that confirm will send.
                orderCancelAdapter.setmPosition(position);
                orderCancelAdapter.notifyDataSetChanged();
                indexStr = position;
            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Works the same way as cancelDialog but for the user-order route. It calls
     * requestUserOrderCancel, with the merchant id and userId sent as strings, and the result
     * arrives in refreshUserOrderCancel or failUserOrderCancel.
     */
    private void cancelUserDialog(UserOrderEntity orderUserSearchEntity, int j) {
        dialog = new BottomSheetDialog(this, com.norsarix.home.R.style.BottomSheetDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_order, null, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.order_recycler_bottom);
        ImageView dismissBtn = inflate.findViewById(R.id.dismiss_btn);
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView dialogLeftBtn = inflate.findViewById(R.id.dialog_left_btn);
        TextView dialogRightBtn = inflate.findViewById(R.id.dialog_right_btn);
        dialogLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order number is kept in indexIndex so refreshUserOrderCancel can pass it to
                // the success screen.
                indexIndex = orderUserSearchEntity.getData().get(j).getOrderNo();
                orderSearchPresenter.requestUserOrderCancel(ApiAppId.AppId, orderUserSearchEntity.getData().get(j).getMerchantId() + "", orderUserSearchEntity.getData().get(j).getOrderNo(), userId + "", dataStrList.get(indexStr));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        orderCancelAdapter = new OrderCancelAdapter(this, dataStrList, mTopicColor);
        recyclerView.setAdapter(orderCancelAdapter);
        // Resets the selection to the first reason each time this sheet opens.
        orderCancelAdapter.setmPosition(0);
        indexStr = 0;
        orderCancelAdapter.notifyDataSetChanged();
        orderCancelAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                orderCancelAdapter.setmPosition(position);
                orderCancelAdapter.notifyDataSetChanged();
                indexStr = position;
            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    @Override
    public void refreshDelete(BaseEntity baseEntity) {
        Toast.makeText(this, "订单删除成功", Toast.LENGTH_SHORT).show();
        pageNum = 1;
        searchData = edit.getText().toString();
        orderList.setNoMoreData(false);
        if (searchType.equals("0")){
            orderSearchPresenter.requestOrderSearch(ApiAppId.AppId, searchData, "", "1", "20");
        }else {
            orderSearchPresenter.requestUserOrderList(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 5, searchType, searchData, "1", "20");
        }
    }

    @Override
    public void failDelete(Throwable throwable) {
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshConfirmReceipt(BaseEntity baseEntity) {
        Toast.makeText(this, "确认收货成功", Toast.LENGTH_SHORT).show();
        pageNum = 1;
        searchData = edit.getText().toString();
        orderList.setNoMoreData(false);
        if (searchType.equals("0")){
            orderSearchPresenter.requestOrderSearch(ApiAppId.AppId, searchData, "", "1", "20");
        }else {
            orderSearchPresenter.requestUserOrderList(ApiAppId.AppId, Integer.parseInt(ApiAppId.AppId), userId, 5, searchType, searchData, "1", "20");
        }
    }

    @Override
    public void failConfirmReceipt(Throwable throwable) {

    }

    /**
     * The dialog closes. A reply with code 200 opens the success screen and finishes this
     * screen; any other code shows the server message.
     */
    @Override
    public void refreshCancel(BaseEntity baseEntity) {
        // dialog is null only if no cancel sheet was ever opened. Otherwise the most recently
        // built sheet is the one dismissed.
        if (dialog != null){
            dialog.dismiss();
        }
        if (((CancelOrderEntity) baseEntity).getCode() != 200) {
            Toast.makeText(this, ((CancelOrderEntity) baseEntity).getMessage() + "", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, OrderCancelSuccessActivity.class);
        intent.putExtra("orderNo", indexIndex);
        startActivity(intent);
        finish();

    }

    @Override
    public void failCancel(Throwable throwable) {
        // The sheet closes on failure too, so the user has to reopen it to try again.
        if (dialog != null){
            dialog.dismiss();
        }
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A code of 200 opens OrderCancelSuccessActivity with the saved order number and finishes this
     * screen. Any other code keeps the screen open and shows the server message through
     * ToastUtils.
     */
    @Override
    public void refreshUserOrderCancel(BaseEntity baseEntity) {
        UserOrderCancelEntity orderUserCancelEntity = (UserOrderCancelEntity) baseEntity;
        if (dialog != null){
            dialog.dismiss();
        }
        if (orderUserCancelEntity.getCode() == 200){
            Intent intent = new Intent(this, OrderCancelSuccessActivity.class);
            intent.putExtra("orderNo", indexIndex);
            startActivity(intent);
            finish();
        }else {
            ToastUtils.makeToast(OrderSearchActivity.this, orderUserCancelEntity.getMessage());
        }
    }

    @Override
    public void failUserOrderCancel(Throwable throwable) {
        if (dialog != null){
            dialog.dismiss();
        }
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshUserOrderList(BaseEntity baseEntity) {
        UserOrderEntity orderUserSearchEntity = (UserOrderEntity) baseEntity;
        orderList.finishRefresh();
        orderList.finishLoadMore();
        if (orderUserSearchEntity != null && orderUserSearchEntity.getData() != null && orderUserSearchEntity.getData().size() != 0){
            // As in refresh, page 1 clears earlier cards and later pages append.
            if (pageNum == 1){
                nullLl.removeAllViews();
            }
            Drawable drawable = getDrawable(R.drawable.order_item_btn_border_right);
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;

            Drawable drawable2 = getDrawable(R.drawable.order_item_btn_border_right_special);
            GradientDrawable gradientDrawable2 = (GradientDrawable) drawable2;
            gradientDrawable.setStroke(DisplayUtils.dp2px(this, 1), Color.parseColor(mTopicColor));
            OrderRecyclerViewList orderRecyclerViewList = new OrderRecyclerViewList();
            if (textViewList == null){
                textViewList = new ArrayList<>();
            }else {
                textViewList.clear();
            }
            if (textViewRightList == null){
                textViewRightList = new ArrayList<>();
            }else {
                textViewRightList.clear();
            }
            // Rebuilt per response, so store-name listeners index into this response's data.
            storeNameViewList = new ArrayList<>();
            for (int i = 0; i < orderUserSearchEntity.getData().size();i++){
                RecyclerView recyclerOrderSearchList = orderRecyclerViewList.getRecyclerOrderSearchList(this, orderUserSearchEntity.getData().get(i).getUserOrderItemInfoDTOS(),orderUserSearchEntity.getData().get(i).getOrderNo());
                View llItem = LayoutInflater.from(this).inflate(R.layout.linear_item, null, false);
                View notCancelLl = LayoutInflater.from(this).inflate(R.layout.linear_view_8dp, null);
                RelativeLayout relThirdBottom = llItem.findViewById(R.id.third_bottom_rela);
                TextView storeName = llItem.findViewById(R.id.order_merchant_name);
                storeName.setText(orderUserSearchEntity.getData().get(i).getMerchantName());
                storeNameViewList.add(storeName);
                TextView textLeft = llItem.findViewById(R.id.text_left);
                TextView textRight = llItem.findViewById(R.id.text_right);
                TextView orderStatus = llItem.findViewById(R.id.order_status);
                LinearLayout linIsSign = llItem.findViewById(R.id.is_sign);
                textViewList.add(textLeft);
                textViewRightList.add(textRight);
                textRight.setTextColor(Color.parseColor(mTopicColor));
                textRight.setBackground(gradientDrawable);
                // The third_bottom_rela row starts hidden on every card and only the status-0 case
                // shows it again.
                relThirdBottom.setVisibility(View.GONE);
                int statusX = orderUserSearchEntity.getData().get(i).getStatusX();
                if (orderUserSearchEntity.getData().get(i).getGoodsType() == 1 && (statusX == 1 || statusX == 2)){
                    textLeft.setVisibility(View.GONE);
                }
                switch (statusX){
                    case 0:
                        relThirdBottom.setVisibility(View.VISIBLE);
                        //待支付
                        orderStatus.setText(getResources().getString(R.string.wait_payments));
                        textLeft.setText(getResources().getString(R.string.cancel));
                        textRight.setText(getResources().getString(R.string.immediately_pay));
                        textRight.setTextColor(getResources().getColor(R.color.uc_status_bar_normal));
                        gradientDrawable2.setColor(Color.parseColor(mTopicColor));
                        textRight.setBackground(gradientDrawable2);
                        break;
                    case 1:
                        orderStatus.setText(getResources().getString(R.string.wait_shipments));
                        textLeft.setText(getResources().getString(R.string.refund));
                        textRight.setText(getResources().getString(R.string.amend_address));
                        textRight.setTextColor(Color.parseColor(mTopicColor));
                        gradientDrawable.setColor(getResources().getColor(R.color.uc_status_bar_normal));
                        textRight.setBackground(gradientDrawable);
                        if (orderUserSearchEntity.getData().get(i).getIsService() == 1 || orderUserSearchEntity.getData().get(i).getIsService() == 2){
                            textLeft.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 2:
                        orderStatus.setText(getResources().getString(R.string.wait_receive_goods));
                        textLeft.setText(getResources().getString(R.string.aftersales));
                        textRight.setText(getResources().getString(R.string.confirmation_of_goods_receipt));
                        textRight.setTextColor(Color.parseColor(mTopicColor));
                        gradientDrawable.setColor(getResources().getColor(R.color.uc_status_bar_normal));
                        textRight.setBackground(gradientDrawable);
                        if (orderUserSearchEntity.getData().get(i).getLogisticsStatus() != null && orderUserSearchEntity.getData().get(i).getLogisticsStatus().equals("4")){
                            linIsSign.setVisibility(View.VISIBLE);
                            linIsSign.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(OrderSearchActivity.this, LogisticsActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        if (orderUserSearchEntity.getData().get(i).getIsService() == -1 || orderUserSearchEntity.getData().get(i).getIsService() == 1 || orderUserSearchEntity.getData().get(i).getIsService() == 2){
                            textLeft.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 3:
                        orderStatus.setText(getResources().getString(R.string.already_finish));
                        textLeft.setVisibility(View.GONE);
                        textRight.setText(getResources().getString(R.string.estimate));
                        textRight.setTextColor(Color.parseColor(mTopicColor));
                        gradientDrawable.setColor(getResources().getColor(R.color.uc_status_bar_normal));
                        textRight.setBackground(gradientDrawable);
                        break;
                    case 4:
                        orderStatus.setText(getResources().getString(R.string.already_cancel));
                        textLeft.setText(getResources().getString(R.string.delete_order));
                        textRight.setText(getResources().getString(R.string.check_details));
                        textRight.setTextColor(Color.parseColor(mTopicColor));
                        gradientDrawable.setColor(getResources().getColor(R.color.uc_status_bar_normal));
                        textRight.setBackground(gradientDrawable);
                        break;
                    case 5:
                        orderStatus.setText(getResources().getString(R.string.already_close));
                        textLeft.setText(getResources().getString(R.string.delete_order));
                        textRight.setText(getResources().getString(R.string.check_details));
                        textRight.setTextColor(Color.parseColor(mTopicColor));
                        gradientDrawable.setColor(getResources().getColor(R.color.uc_status_bar_normal));
                        textRight.setBackground(gradientDrawable);
                        break;
                }
                TextView totalCount = llItem.findViewById(R.id.order_total_count);
                int count = 0;
                // skuQuantity is already numeric on this entity, so it is added without parsing.
                // For example, quantities 1 and 4 show a total of 5.
                for (int j = 0; j < orderUserSearchEntity.getData().get(i).getUserOrderItemInfoDTOS().size(); j++){
                    count += orderUserSearchEntity.getData().get(i).getUserOrderItemInfoDTOS().get(j).getSkuQuantity();
                }
                totalCount.setText(getResources().getString(R.string.total_goods_count, count));
                DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                TextView total = llItem.findViewById(R.id.order_item_price_yuan);
                Log.e("bup", orderUserSearchEntity.getData().get(i).getPayAmount() + "");
                // Same split display as in refresh: 7 formats to "7.00", so the views show "7" and
                // ".00".
                total.setText(format.format(orderUserSearchEntity.getData().get(i).getPayAmount()).split("[.]")[0]);
                TextView totalJiao = llItem.findViewById(R.id.order_item_price_jiao);
                totalJiao.setText("." + format.format(orderUserSearchEntity.getData().get(i).getPayAmount()).split("[.]")[1]);
                RelativeLayout rela = llItem.findViewById(R.id.order_rela);
                rela.addView(recyclerOrderSearchList);
                nullLl.addView(llItem);
                nullLl.addView(notCancelLl);
            }

            // Page 0 ends holding only orderList, which replaces the history or empty view.
            if (linearLayoutList != null && linearLayoutList.size() > 0){
                LinearLayout linearLayout = linearLayoutList.get(0);
                if (linearLayout.getChildCount() > 1){
                    for (int i = 1; i < linearLayout.getChildCount();i++){
                        linearLayout.removeViewAt(i);
                    }
                }
                linearLayout.removeAllViews();
                linearLayout.addView(orderList);
            }

            for (int i = 0; i < storeNameViewList.size();i++){
                final int position = i;
                storeNameViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/Store/StoreActivity").withString("merchantId", orderUserSearchEntity.getData().get(position).getMerchantId() + "").navigation();
                    }
                });
            }

            // Every left button on this route opens cancelUserDialog, whatever the order's status
            // or the text the status case gave it.
            for (int i = 0; i < textViewList.size();i++){
                final int position = i;
                textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         cancelUserDialog(orderUserSearchEntity, position);
                    }
                });
            }
            for (int i = 0; i < textViewRightList.size();i++){
                final int position = i;
                textViewRightList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Every right button on this route opens the payment route. It passes the
                        // order number, SaaSUtils.THIRD_MERCHANT_ID under the "merchantID" key,
                        // and orderType 5, whatever the card's status.
                        ARouter.getInstance().build("/ChoosePay/ChoosePayActivity").withString("orderNo", orderUserSearchEntity.getData().get(position).getOrderNo()).withString("merchantID", SaaSUtils.THIRD_MERCHANT_ID).withInt("orderType", 5).navigation();
                    }
                });
            }
        }else {
            // An empty later page sets no-more-data, and an empty first page shows the empty-order
            // placeholder on page 0.
            if (pageNum != 1){
                orderList.setNoMoreData(true);
            }else {
                nullLl.removeAllViews();
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.null_order_view, null);
                linearLayoutList.get(0).removeAllViews();
                linearLayoutList.get(0).addView(inflate);
            }
        }
    }

    @Override
    public void failUserOrderList(Throwable throwable) {
        // Stops both spinners and rolls back a failed load-more page, as fail does. For example,
        // if page 2 fails, pageNum returns to 1.
        orderList.finishRefresh();
        orderList.finishLoadMore();
        if (pageNum > 1){
            pageNum--;
        }
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
