package com.norsarix.home.view.activity;

import android.content.Intent;
import android.graphics.Color;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.R;
import com.norsarix.home.adapter.HotSearchNormalAdapter;
import com.norsarix.home.adapter.RecyclerMerchantSearchAdapter;
import com.norsarix.home.adapter.SearchHintAdapter;
import com.norsarix.home.adapter.SearchHistoryAdapter;
import com.norsarix.home.adapter.UCListAdapter;
import com.norsarix.home.adapter.Uni02ClassificationListTabAdapter;
import com.norsarix.home.adapter.ViewPageAdapter;
import com.norsarix.home.contract.GoodsSearchContract;
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;
import com.norsarix.home.model.GoodsSearchModel;
import com.norsarix.home.presenter.GoodsSearchPresenter;
import com.norsarix.home.view.decoration.GoodsDetailsTwoItemDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.Flag;
import com.norsarix.mvp.bean.HotSearchEntity;
import com.norsarix.mvp.bean.MerchantSearchEntity;
import com.norsarix.mvp.bean.SearchHintEntity;
import com.norsarix.mvp.bean.Uni02ClassificationListEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsSearchActivity extends BaseMvpActivity<GoodsSearchPresenter> implements GoodsSearchContract.GoodsSearchIView {

    private LinearLayout linearSearch;
    private EditText edit;
    private View back;
    private TextView searchBtn;
    private GoodsSearchPresenter mGoodsSearchPresenter;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Current query text. It is set by every search path and read by the paging, sorting and
     * merchant requests.
     */
    private String searchData;
    /**
     * Read once in initView and used as the text color of the selected pager tab.
     */
    private String topicColor;
    private RecyclerView mTitleRecycler;
    private RecyclerView mDataRecycler;
    private Uni02ClassificationListTabAdapter uni02ClassificationListTabAdapter;
    /**
     * Labels for the four sort tabs. Position 0 sends no sort field, and positions 1 to 3 map to
     * the field constants below.
     */
    private List<String> tabTitles;
    /**
     * Sort field names passed to the presenter for tabs 1 (sales), 2 (price) and 3 (integral).
     */
    private final String SALE_VOLUME = "saleVolume";
    private final String PRICE = "price";
    private final String INTEGRAL = "integral";
    /**
     * Sort directions. A Flag set to true in booleans selects DESC and false selects ASC.
     */
    private final String DESC = "desc";
    private final String ASC = "asc";
    /**
     * One Flag per sort tab, in tab order. clearData sets the list to null and resultSearchData
     * recreates it with all four flags true.
     */
    private List<Flag> booleans;
    /**
     * Position of the selected sort tab, 0 to 3. Load-more and refresh read it to rebuild the same
     * query.
     */
    private int index = 0;
    /**
     * Result layout holding the tab row, the goods grid and the refresh container. In store mode
     * it becomes pager page 0.
     */
    private LinearLayout inflate;
    /**
     * Pager pages in order: index 0 is the goods page (results or the empty view) and index 1 is
     * the store page.
     */
    private List<LinearLayout> linearLayoutList;
    private TabLayout mTab;
    private ViewPager mViewPager;
    /**
     * Pager titles for the goods and store pages, filled once in initView.
     */
    private List<String> dataStringList;
    private ViewPageAdapter viewPageAdapter;
    /**
     * Last goods response. refreshMerchantSearch reads it to decide which pages to build when no
     * stores are found.
     */
    private Uni02ClassificationListEntity uni02ClassificationListEntity;
    private UCListAdapter detailsRecommendAdapter;
    private SmartRefreshLayout smart;
    /**
     * Taken from the intent. When true the search covers all goods and adds a store tab. When
     * false it is limited to merchantId and has no store tab.
     */
    private boolean showStore = true;
    private String merchantId ;
    /**
     * Term most recently put into the field by a click. The text watcher skips the hint request
     * when the text equals it.
     */
    private String hintString = "";
    /**
     * Goods collected across loaded pages for the current search and sort. It is cleared when page
     * 1 arrives again.
     */
    private List<Uni02ClassificationListEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * Page number used for every first-page request. No code here changes it from 1.
     */
    private int pageNumNormal = 1;
    private int pageSize = 10;
    /**
     * Last page requested. Load-more increments it before asking, and failResult decrements it
     * when that request fails.
     */
    private int pageIndex = 1;
    private boolean resultLayoutNeeded = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    /**
     * Sets window colors, reads the launch options, asks for hot terms, and wires the text watcher
     * and both buttons. Results then arrive through the callbacks.
     */
    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar));
        // Light status bar flag, so the status bar icons are drawn dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "");
        Intent intent = getIntent();
        // When the extra is absent showStore stays true. merchantId is null unless the caller
        // passed it.
        if (intent != null) {
            showStore = intent.getBooleanExtra("show_store", true);
            merchantId = intent.getStringExtra("merchantId");
        }
        dataStringList = new ArrayList<>();
        dataStringList.add(getResources().getString(R.string.goods));
        dataStringList.add(getResources().getString(R.string.store));
        linearSearch = findViewById(R.id.linear_search_details);
        edit = findViewById(R.id.goods_search_edit);
        back = findViewById(R.id.goods_search_back);
        searchBtn = findViewById(R.id.end);
        //请求接口
        mPresenter = mGoodsSearchPresenter = new GoodsSearchPresenter(new GoodsSearchModel(), this);
        // Loads hot terms right away. refreshHot then draws both the history section and the hot
        // section.
        mGoodsSearchPresenter.requestHotSearch(ApiAppId.AppId);
        //搜索文本监听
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
                // Non-empty text asks for suggestions unless it equals hintString. That equality
                // holds right after a history, hot or hint click sets the field through
                // edit.setText, which stops the chosen term from pulling up the suggestion list
                // again.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.equals(s.toString(), hintString)) {
                        mGoodsSearchPresenter.requestSearchHint(ApiAppId.AppId, s.toString());
                    }
                } else {
                    // Clearing the field reloads hot terms, which redraws history and hot sections
                    // in place of suggestions or results.
                    mGoodsSearchPresenter.requestHotSearch(ApiAppId.AppId);
                    searchBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        //搜索按钮
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset must happen before the request so the result callbacks inflate fresh
                // layouts and adapters for this query.
                clearData();
                searchData = edit.getText().toString();
                // Saves the term to history before searching. Only the button, hot and hint paths
                // save; history clicks do not, since the term is already stored.
                getSearchSp();
                if (showStore) {
                    // First page, descending, no sort field, matching sort tab 0. Long.parseLong
                    // throws NumberFormatException unless ApiAppId.AppId is a decimal number.
                    mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize);
                } else {
                    mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize, merchantId);
                }
            }
        });
    }

    /**
     * Adds searchData to the front of the "!#"-joined history unless an equal entry is already
     * stored. A repeated term keeps its old position. Example: history "a!#b!#" and query "c" give
     * "c!#a!#b!#", while query "a" leaves it unchanged.
     */
    private void getSearchSp() {
        String searchHistory = SharedPreferencesUtils.sharedPreferencesGetString("search_history", "");
        // String.split drops trailing empty strings, so "c!#a!#b!#" becomes ["c","a","b"], and an
        // empty history becomes a single empty string.
        String[] split = searchHistory.split("!#");
        List<String> list = new ArrayList<>(Arrays.asList(split));
        if (list.size() > 0) {
            boolean stored = false;
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i), searchData)) {
                    stored = true;
                }
            }
            // Prepends to the stored string as re-read from preferences, so the newest term always
            // comes first.
            if (!stored) {
                SharedPreferencesUtils.sharedPreferencesPutString("search_history",
                        searchData + "!#" +
                                SharedPreferencesUtils.sharedPreferencesGetString("search_history", ""));
            }
        } else {
            SharedPreferencesUtils.sharedPreferencesPutString("search_history",
                    searchData + "!#" +
                            SharedPreferencesUtils.sharedPreferencesGetString("search_history", ""));
        }
    }

    /**
     * Hot, hint and merchant failures do nothing, so the screen keeps whatever linearSearch showed
     * before.
     */
    @Override
    public void failHot(Throwable throwable) {

    }

    /**
     * Rebuilds the idle screen: a history section (always added) followed by a hot-terms section
     * (only when terms exist). Both use wrapping flexbox rows with a 10dp item decoration.
     */
    @Override
    public void refreshHot(BaseEntity entity) {
        HotSearchEntity hotSearchEntity = (HotSearchEntity) entity;
        // Clears whatever was shown before, whether suggestions, results or an earlier idle
        // screen.
        linearSearch.removeAllViews();
        searchBtn.setVisibility(View.VISIBLE);
        View inflate = LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.search_linear_normal_layout, null, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.search_linear_recycler);
        TextView nameText = inflate.findViewById(R.id.search_linear_name);
        nameText.setText(getResources().getString(R.string.history_search));
        ImageView hotIcon = inflate.findViewById(R.id.search_hot_icon);
        // In the history section only the clear icon (hisIcon) stays visible; the hot icon is
        // hidden here, and the hot section hides its clear icon instead.
        hotIcon.setVisibility(View.GONE);
        ImageView hisIcon = inflate.findViewById(R.id.search_linear_img);
        // Example: a stored "c!#a!#b!#" gives split ["c","a","b"] and shows three chips.
        String searchHistory = SharedPreferencesUtils.sharedPreferencesGetString("search_history", "");
        String[] split = searchHistory.split("!#");
        List<String> list = new ArrayList<>(Arrays.asList(split));
        // With an empty history no adapter is set, but the header and clear icon are still added.
        if (!TextUtils.isEmpty(searchHistory)) {
            // One to eight entries are shown in full, and a history click starts a search directly
            // from list.
            if (split.length > 0 && split.length < 9) {
                searchHistoryAdapter = new SearchHistoryAdapter(this, list);
                recyclerView.setAdapter(searchHistoryAdapter);
                searchHistoryAdapter.setOnItemClickListener(new Uni02RecyclerItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {

                        clearData();
                        searchData = list.get(position).toString();
                        // hintString is set before edit.setText so the text watcher sees the same
                        // text and skips the hint request.
                        hintString = searchData;
                        edit.setText(searchData);
                        if (showStore) {
                            mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize);
                        } else {
                            mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize, merchantId);
                        }
                    }
                });
            } else if (split.length >= 9) {
                // stringList is a subList view of this separate copy, so appending the tenth chip
                // grows list1 and leaves list holding the full history for expansion.
                List<String> list1 = new ArrayList<>(Arrays.asList(split));
                List<String> stringList = list1.subList(0, 9);
                stringList.add("占位符");
                searchHistoryAdapter = new SearchHistoryAdapter(this, stringList);
                searchHistoryAdapter.setOnItemClickListener(new Uni02RecyclerItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // Collapsed and tapping position 9 switches the adapter to the longer list
                        // and returns without searching.
                        if (!searchHistoryAdapter.isShowBottomIcon() && position == 9) {
                            searchHistoryAdapter.setShowBottomIcon(true);
                            if (list.size() > 20) {
                                searchHistoryAdapter.setmData(list.subList(0, 20));
                            } else {
                                searchHistoryAdapter.setmData(list);
                            }
                            searchHistoryAdapter.notifyDataSetChanged();
                            return;
                        } else if (!searchHistoryAdapter.isShowBottomIcon() && position < 9) {
                            clearData();
                            searchData = stringList.get(position).toString();
                            hintString = searchData;
                            edit.setText(searchData);
                            if (showStore) {
                                mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize);
                            } else {
                                mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize, merchantId);
                            }
                        }
                        // Once expanded, positions index list directly. This branch does not run
                        // in the same tap as the expansion, because that branch returns first.
                        if (searchHistoryAdapter.isShowBottomIcon()) {
                            clearData();
                            searchData = list.get(position).toString();
                            hintString = searchData;
                            edit.setText(searchData);
                            if (showStore) {
                                mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize);
                            } else {
                                mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize, merchantId);
                            }
                        }
                    }
                });
                recyclerView.setAdapter(searchHistoryAdapter);
            }
        }
        // Clearing writes an empty history string and empties the current adapter. The chips
        // vanish without a reload.
        hisIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.sharedPreferencesPutString("search_history", "");
                if (searchHistoryAdapter != null) {
                    searchHistoryAdapter.setmData(new ArrayList<>());
                    searchHistoryAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        recyclerView.addItemDecoration(new GoodsDetailsTwoItemDecoration(DisplayUtils.dp2px(this,
                10)));

        linearSearch.addView(inflate);

        // The hot section is skipped when the response is null or has no data.
        if (hotSearchEntity != null && hotSearchEntity.getData() != null && hotSearchEntity.getData().size() != 0) {
            View inflate2 = LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.search_linear_normal_layout, null, false);
            RecyclerView recyclerView2 = inflate2.findViewById(R.id.search_linear_recycler);
            ImageView imageView = inflate2.findViewById(R.id.search_linear_img);
            imageView.setVisibility(View.GONE);
            HotSearchNormalAdapter hotSearchNormalAdapter = null;
            // At most the first eight hot terms are shown.
            if (hotSearchEntity.getData().size() > 8) {
                hotSearchNormalAdapter = new HotSearchNormalAdapter(this, hotSearchEntity.getData().subList(0, 8));
            } else {
                hotSearchNormalAdapter = new HotSearchNormalAdapter(this, hotSearchEntity.getData());
            }
            recyclerView2.setAdapter(hotSearchNormalAdapter);
            hotSearchNormalAdapter.setOnItemClickListener(new Uni02RecyclerItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    clearData();
                    // position indexes the full data list, which is valid because the adapter
                    // holds its first eight items in the same order. The item's toString becomes
                    // the query.
                    searchData = hotSearchEntity.getData().get(position).toString();
                    hintString = searchData;
                    edit.setText(searchData);
                    // Hot-term clicks store the term in history, unlike history clicks.
                    getSearchSp();
                    if (showStore) {
                        mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize);
                    } else {
                        mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize, merchantId);
                    }
                }
            });
            recyclerView2.setLayoutManager(new FlexboxLayoutManager(this));
            recyclerView2.addItemDecoration((new GoodsDetailsTwoItemDecoration(DisplayUtils.dp2px(this,
                    10))));
            linearSearch.addView(inflate2);
        }
    }

    @Override
    public void failHint(Throwable throwable) {

    }

    /**
     * Shows suggestions only when some were returned. An empty or null response leaves the
     * previous content in place.
     */
    @Override
    public void refreshHint(BaseEntity entity) {
        SearchHintEntity searchHintEntity = (SearchHintEntity) entity;
        searchBtn.setVisibility(View.VISIBLE);
        if (searchHintEntity != null && searchHintEntity.getData() != null && searchHintEntity.getData().size() != 0) {
            View searchHintLayout = LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.search_hint_layout, null, false);
            RecyclerView recyclerView = searchHintLayout.findViewById(R.id.search_hint_recycler);
            SearchHintAdapter searchHintAdapter = new SearchHintAdapter(this, searchHintEntity.getData());
            recyclerView.setAdapter(searchHintAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            searchHintAdapter.setOnItemClickListener(new Uni02RecyclerItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    clearData();
                    // As with hot terms, the clicked item's toString becomes the query and is
                    // saved to history before searching.
                    searchData = searchHintEntity.getData().get(position).toString();
                    hintString = searchData;
                    edit.setText(searchData);
                    getSearchSp();
                    if (showStore) {
                        mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize);
                    } else {
                        mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize, merchantId);
                    }
                }
            });
            // The suggestion list replaces the history, hot or result content.
            linearSearch.removeAllViews();
            linearSearch.addView(searchHintLayout);
        }
    }

    @Override
    public void failResult(Throwable throwable) {
        // Stops whichever indicator started this request, and gives back the page that load-more
        // had claimed so the next load-more asks for it again.
        if (smart != null) {
            smart.finishRefresh(false);
            smart.finishLoadMore(false);
        }
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * Handles every goods response: a new search, a pull-to-refresh, a load-more or a sort-tab
     * change. Non-empty pages go to resultSearchData. An empty page either stops paging or shows
     * the empty-goods view.
     */
    @Override
    public void refreshResult(BaseEntity entity) {
        uni02ClassificationListEntity = (Uni02ClassificationListEntity) entity;
        // Both indicators are finished because either gesture may have started the request.
        if (smart != null) {
            smart.finishRefresh();
            smart.finishLoadMore();
        }
        // The search button stays hidden while results show. refreshHot and refreshHint make it
        // visible again.
        searchBtn.setVisibility(View.GONE);
        if (viewPageAdapter != null) {
            viewPageAdapter.notifyDataSetChanged();
        }
        // Created lazily on the first result. clearData empties the list but keeps the object.
        if (linearLayoutList == null) {
            linearLayoutList = new ArrayList<>();
        }
        if (uni02ClassificationListEntity != null && uni02ClassificationListEntity.getData() != null && uni02ClassificationListEntity.getData().size() != 0) {
            resultSearchData(uni02ClassificationListEntity);

        } else {
            // An empty page after load-more (pageIndex above 1) means the end of the data. The
            // footer is switched to no-more-data and the grid stays as it is. If smart is still
            // null the code falls through to the empty-view handling.
            if (pageIndex > 1) {
                if (smart != null) {
                    smart.setNoMoreData(true);
                    return;
                }
            }
            // In store mode an empty goods result becomes pager page 0, and the merchant search
            // still runs so stores can fill page 1.
            if (showStore) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.null_goods_search_view, null, false);
                linearLayoutList.add(linearLayout);
                mGoodsSearchPresenter.requestMerChantSearch(Long.parseLong(ApiAppId.AppId), searchData);
            } else {
                // In store-only mode there is no pager, so the empty view replaces the container
                // outright.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.null_goods_search_view, null, false);
                linearSearch.removeAllViews();
                linearSearch.addView(linearLayout);
            }
        }
    }

    /**
     * Shows a non-empty page of goods. It inflates the result layout when needed, binds refresh
     * and load-more, and creates the sort tabs once per search. On the first page of a search it
     * creates the grid; on later pages it appends to or replaces dataAll.
     */
    private void resultSearchData(Uni02ClassificationListEntity uni02ClassificationListEntity) {
        // linearLayoutList is empty only before page 0 of the current search is added, so in store
        // mode each new search gets a fresh result layout and rebinds smart and both recyclers.
        if (showStore && linearLayoutList.size() == 0) {
            inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.goods_search_result_layout, null, false);
            mTitleRecycler = inflate.findViewById(R.id.goods_search_title_recycler);
            mDataRecycler = inflate.findViewById(R.id.goods_search_result_recycler);
            smart = inflate.findViewById(R.id.smart);
        }
        // In store-only mode resultLayoutNeeded is cleared here and nothing resets it. The result layout is
        // built once for the life of the activity and every later search reuses it.
        if (!showStore && resultLayoutNeeded) {
            inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.goods_search_result_layout, null, false);
            mTitleRecycler = inflate.findViewById(R.id.goods_search_title_recycler);
            mDataRecycler = inflate.findViewById(R.id.goods_search_result_recycler);
            smart = inflate.findViewById(R.id.smart);
            resultLayoutNeeded = false;
        }
        //标题
        tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.synthesis));
        tabTitles.add(getResources().getString(R.string.sale_volume_text));
        tabTitles.add(getResources().getString(R.string.price));
        tabTitles.add(getResources().getString(R.string.vup_value));
        // All four flags start true (descending) after each clearData.
        if (booleans == null) {
            booleans = new ArrayList<>();
            booleans.add(new Flag(true));
            booleans.add(new Flag(true));
            booleans.add(new Flag(true));
            booleans.add(new Flag(true));
        }
        // Listeners are set again on every page and replace the earlier ones. They read index,
        // booleans and searchData when they fire, so they always repeat the current query and
        // sort.
        if (smart != null) {
            smart.setRefreshHeader(new ClassicsHeader(GoodsSearchActivity.this));
            smart.setRefreshFooter(new ClassicsFooter(GoodsSearchActivity.this));
            smart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh resets pageIndex so the next page-1 result clears dataAll before
                    // adding, rather than appending.
                    pageIndex = 1;
                    if (index == 0) {
                        if (booleans.get(index).isFlag()) {
                            if (showStore) {
                                mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize);
                            } else {
                                mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize, merchantId);
                            }
                        } else {
                            if (showStore) {
                                mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageNumNormal, pageSize);
                            } else {
                                mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageNumNormal, pageSize, merchantId);
                            }

                        }
                    } else {
                        // index 1 maps to SALE_VOLUME, 2 to PRICE, and any other non-zero index to
                        // INTEGRAL.
                        String field = index == 1 ? SALE_VOLUME : index == 2 ? PRICE : INTEGRAL;
                        if (booleans.get(index).isFlag()) {
                            if (showStore) {
                                mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), field, DESC, searchData, pageNumNormal, pageSize);
                            } else {
                                mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), field, DESC, searchData, pageNumNormal, pageSize, merchantId);
                            }

                        } else {
                            if (showStore) {
                                mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), field, ASC, searchData, pageNumNormal, pageSize);
                            } else {
                                mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), field, ASC, searchData, pageNumNormal, pageSize, merchantId);
                            }

                        }
                    }
                }
            });
            // Load-more repeats the current tab and direction for the next page. Tab 0 uses the
            // overloads without a sort field.
            smart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    if (index == 0) {
                        // The page is claimed before the request. Example: after page 2, pulling
                        // up asks for page 3, and a failure brings pageIndex back to 2.
                        pageIndex++;
                        if (showStore) {
                            if (booleans.get(index).isFlag()) {
                                mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageIndex, pageSize);

                            } else {
                                mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageIndex, pageSize);
                            }
                        } else {
                            if (booleans.get(index).isFlag()) {
                                mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageIndex, pageSize, merchantId);

                            } else {
                                mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageIndex, pageSize, merchantId);
                            }
                        }
                    } else {
                        pageIndex++;
                        switch (index) {
                            case 1:
                                if (showStore) {
                                    if (booleans.get(index).isFlag()) {
                                        mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, DESC, searchData, pageIndex, pageSize);

                                    } else {
                                        mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, ASC, searchData, pageIndex, pageSize);
                                    }
                                } else {
                                    if (booleans.get(index).isFlag()) {
                                        mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, DESC, searchData, pageIndex, pageSize, merchantId);

                                    } else {
                                        mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, ASC, searchData, pageIndex, pageSize, merchantId);
                                    }
                                }
                                break;
                            case 2:
                                if (showStore) {
                                    if (booleans.get(index).isFlag()) {
                                        mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, DESC, searchData, pageIndex, pageSize);
                                    } else {
                                        mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, ASC, searchData, pageIndex, pageSize);
                                    }
                                } else {
                                    if (booleans.get(index).isFlag()) {
                                        mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), PRICE, DESC, searchData, pageIndex, pageSize, merchantId);
                                    } else {
                                        mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), PRICE, ASC, searchData, pageIndex, pageSize, merchantId);
                                    }
                                }
                                break;
                            case 3:
                                if (showStore) {
                                    if (booleans.get(index).isFlag()) {
                                        mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, DESC, searchData, pageIndex, pageSize);
                                    } else {
                                        mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, ASC, searchData, pageIndex, pageSize);
                                    }
                                } else {
                                    if (booleans.get(index).isFlag()) {
                                        mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, DESC, searchData, pageIndex, pageSize, merchantId);
                                    } else {
                                        mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, ASC, searchData, pageIndex, pageSize, merchantId);
                                    }
                                }
                                break;
                        }

                    }
                }
            });
        }
        // Null once per search after clearData, so the tab row and its click handler are built on
        // that search's first non-empty page.
        if (uni02ClassificationListTabAdapter == null) {

            uni02ClassificationListTabAdapter = new Uni02ClassificationListTabAdapter(this, tabTitles, "", booleans);
            mTitleRecycler.setAdapter(uni02ClassificationListTabAdapter);
            mTitleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Highlights the remembered tab, which is 0 after clearData.
            uni02ClassificationListTabAdapter.setmPosition(index);
            //设置刷新为有更多数据
            uni02ClassificationListTabAdapter.setOnItemClickListener(new Uni02RecyclerItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    uni02ClassificationListTabAdapter.setmPosition(position);
                    // Any sort change starts paging over, so a footer stopped by an earlier empty
                    // page is switched back on.
                    smart.setNoMoreData(false);
                    // Tapping the selected tab flips its direction and reloads page 1. Example:
                    // price DESC, then a second tap on price, gives price ASC.
                    if (index == position) {
                        // In this branch position is the tab that is already selected.
                        booleans.get(position).setFlag(!booleans.get(position).isFlag());
                        pageIndex = 1;
                        if (position == 0) {
                            if (showStore) {
                                if (booleans.get(position).isFlag()) {
                                    mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize);
                                } else {
                                    mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageNumNormal, pageSize);
                                }
                            } else {
                                if (booleans.get(position).isFlag()) {
                                    mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize, merchantId);
                                } else {
                                    mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageNumNormal, pageSize, merchantId);
                                }
                            }
                        } else {
                            if (showStore) {
                                if (booleans.get(position).isFlag()) {
                                    switch (position) {
                                        case 0:
                                            mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize);
                                            break;
                                        case 1:
                                            mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, DESC, searchData, pageNumNormal, pageSize);
                                            break;
                                        case 2:
                                            mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, DESC, searchData, pageNumNormal, pageSize);
                                            break;
                                        case 3:
                                            mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, DESC, searchData, pageNumNormal, pageSize);
                                            break;
                                    }
                                } else {
                                    switch (position) {
                                        case 0:
                                            mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageNumNormal, pageSize);
                                            break;
                                        case 1:
                                            mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, ASC, searchData, pageNumNormal, pageSize);
                                            break;
                                        case 2:
                                            mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, ASC, searchData, pageNumNormal, pageSize);
                                            break;
                                        case 3:
                                            mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, ASC, searchData, pageNumNormal, pageSize);
                                            break;
                                    }
                                }
                            } else {
                                if (booleans.get(position).isFlag()) {
                                    switch (position) {
                                        case 0:
                                            mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize, merchantId);
                                            break;
                                        case 1:
                                            mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, DESC, searchData, pageNumNormal, pageSize, merchantId);
                                            break;
                                        case 2:
                                            mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), PRICE, DESC, searchData, pageNumNormal, pageSize, merchantId);
                                            break;
                                        case 3:
                                            mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, DESC, searchData, pageNumNormal, pageSize, merchantId);
                                            break;
                                    }
                                } else {
                                    switch (position) {
                                        case 0:
                                            mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageNumNormal, pageSize, merchantId);
                                            break;
                                        case 1:
                                            mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, ASC, searchData, pageNumNormal, pageSize, merchantId);
                                            break;
                                        case 2:
                                            mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), PRICE, ASC, searchData, pageNumNormal, pageSize, merchantId);
                                            break;
                                        case 3:
                                            mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, ASC, searchData, pageNumNormal, pageSize, merchantId);
                                            break;
                                    }
                                }
                            }
                        }

                    } else {
                        // Tapping another tab resets every flag to true, so a new tab always
                        // starts descending. Example: price ASC, then sales, gives sales DESC, and
                        // returning to price gives price DESC.
                        pageIndex = 1;
                        //另外几个返回默认
                        for (int i = 0; i < booleans.size(); i++) {
                            if (!booleans.get(i).isFlag()) {
                                booleans.get(i).setFlag(true);
                            }
                        }
                        switch (position) {
                            case 0:
                                if (showStore) {
                                    mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize);
                                } else {
                                    mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNumNormal, pageSize, merchantId);
                                }
                                break;
                            case 1:
                                if (showStore) {
                                    mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, DESC, searchData, pageNumNormal, pageSize);
                                } else {
                                    mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, DESC, searchData, pageNumNormal, pageSize, merchantId);
                                }
                                break;
                            case 2:
                                if (showStore) {
                                    mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, DESC, searchData, pageNumNormal, pageSize);
                                } else {
                                    mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), PRICE, DESC, searchData, pageNumNormal, pageSize, merchantId);
                                }

                                break;
                            case 3:
                                if (showStore) {
                                    mGoodsSearchPresenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, DESC, searchData, pageNumNormal, pageSize);
                                } else {
                                    mGoodsSearchPresenter.requestSearchOnlyStoreResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, DESC, searchData, pageNumNormal, pageSize, merchantId);
                                }
                                break;
                        }
                    }
                    // index is updated only after the requests, so the comparison above sees the
                    // tab that was selected before the tap.
                    index = position;
                    uni02ClassificationListTabAdapter.notifyDataSetChanged();
                }
            });
            // Added only when the tab adapter is created and the grid has none yet, not on every
            // page load.
            if (mDataRecycler.getItemDecorationCount() == 0) {
                mDataRecycler.addItemDecoration(new GoodsDetailsTwoItemDecoration(DisplayUtils.dp2px(this, 6)));
            }
        }

        // The grid adapter is null only on the first non-empty page after clearData, so this
        // branch builds the grid and pages once per search.
        if (detailsRecommendAdapter == null) {
            dataAll.addAll(uni02ClassificationListEntity.getData());
            // The adapter starts with this page's list while dataAll keeps its own copy. Later
            // pages hand dataAll to setData.
            detailsRecommendAdapter = new UCListAdapter(this, uni02ClassificationListEntity.getData());
            // Two-column vertical grid, with vertical scrolling always allowed.
            GridLayoutManager gridLayoutManager4 = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            mDataRecycler.setLayoutManager(gridLayoutManager4);
            mDataRecycler.setAdapter(detailsRecommendAdapter);
            // In store mode the result layout joins the pager as page 0. The pager itself is
            // assembled in refreshMerchantSearch after the store response arrives.
            if (showStore) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.goods_search_result_normal_layout, null, false);
                mTab = linearLayout.findViewById(R.id.goods_search_tab);
                mViewPager = linearLayout.findViewById(R.id.goods_search_view_pager);
                List<String> dataString = new ArrayList<>();
                dataString.add(getResources().getString(R.string.goods));
                dataString.add(getResources().getString(R.string.store));
                // Guards against adding page 0 twice when a page was already placed for this
                // search.
                if (linearLayoutList.size() == 0) {
                    linearLayoutList.add(inflate);
                }
                // The store tab is filled only after the goods page exists, which keeps goods at
                // index 0 and stores at index 1.
                mGoodsSearchPresenter.requestMerChantSearch(Long.parseLong(ApiAppId.AppId), searchData);
            } else {
                // Store-only mode puts the result layout straight into the container.
                linearSearch.removeAllViews();
                linearSearch.addView(inflate);
            }
        } else {
            // A page-1 result from a refresh or a sort change replaces the collected items, and
            // later pages append. Example: ten items on page 1 plus ten on page 2 leave 20 in
            // dataAll, and a refresh brings it back to the first ten.
            if (pageIndex == 1) {
                dataAll.clear();
            }
            dataAll.addAll(uni02ClassificationListEntity.getData());
            detailsRecommendAdapter.setData(dataAll);
            detailsRecommendAdapter.notifyDataSetChanged();
            // Only a fresh first page jumps back to the top. Appended pages keep the scroll
            // position.
            if (pageIndex == 1) {
                mDataRecycler.scrollToPosition(0);
            }
            if (viewPageAdapter != null) {
                viewPageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void failMerchantSearch(Throwable throwable) {

    }

    /**
     * Adds the store page as pager page 1 and, on the first response of a search, builds the
     * goods/store pager into the container. When no stores come back, an empty store page is added
     * instead, provided the goods page is the only page so far.
     */
    @Override
    public void refreshMerchantSearch(BaseEntity entity) {
        MerchantSearchEntity merchantSearchEntity = (MerchantSearchEntity) entity;
        if (merchantSearchEntity != null && merchantSearchEntity.getData() != null && merchantSearchEntity.getData().size() != 0) {
            LinearLayout linear = (LinearLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.linear_recycler_merchant_search, null, false);
            RecyclerView recyclerView = linear.findViewById(R.id.merchant_search_recycler_view);
            // One store item per entry in the response, in a vertical list with a 10dp item
            // decoration.
            recyclerView.setAdapter(new RecyclerMerchantSearchAdapter(this, merchantSearchEntity.getData()));
            recyclerView.addItemDecoration(new GoodsDetailsTwoItemDecoration(DisplayUtils.dp2px(this, 10)));
            recyclerView.setLayoutManager(new LinearLayoutManager(GoodsSearchActivity.this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return super.canScrollVertically();
                }
            });

            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.goods_search_result_normal_layout, null, false);
            mTab = linearLayout.findViewById(R.id.goods_search_tab);
            mViewPager = linearLayout.findViewById(R.id.goods_search_view_pager);
            // Appended after the goods page that resultSearchData or refreshResult added, so it
            // becomes page 1.
            linearLayoutList.add(linear);
            // viewPageAdapter is null after clearData, so the pager is assembled once per search.
            // Later responses only notify it.
            if (viewPageAdapter == null) {
                //设置适配器
                viewPageAdapter = new ViewPageAdapter(linearLayoutList, dataStringList);
                mViewPager.setAdapter(viewPageAdapter);
                mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        tab.setCustomView(null);
                        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.textview_layout, null);
                        TextView textView = relativeLayout.findViewById(R.id.text_view_tab);
                        // topicColor must be a string that Color.parseColor accepts, such as
                        // "#RRGGBB". Otherwise Color.parseColor throws IllegalArgumentException
                        // when a tab is selected.
                        textView.setTextColor(Color.parseColor(topicColor));
                        textView.setTextSize(16);
                        textView.setText(tab.getText());
                        tab.setCustomView(textView);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Dropping the custom view brings the deselected tab back to its default
                        // look.
                        tab.setCustomView(null);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // TabLayout builds its tabs from the adapter's page titles, giving one tab per
                // page in linearLayoutList.
                mTab.setupWithViewPager(mViewPager);

                // The pager replaces whatever the container held, including a result layout added
                // directly.
                linearSearch.removeAllViews();
                linearSearch.addView(linearLayout);
            } else {
                if (viewPageAdapter != null) {

                    viewPageAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // No stores but goods present: an empty-store view becomes page 1 beside the goods
            // grid.
            if (uni02ClassificationListEntity != null && uni02ClassificationListEntity.getData() != null && uni02ClassificationListEntity.getData().size() != 0) {
                LinearLayout linearLayoutResult = (LinearLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.goods_search_result_normal_layout, null, false);
                mTab = linearLayoutResult.findViewById(R.id.goods_search_tab);
                mViewPager = linearLayoutResult.findViewById(R.id.goods_search_view_pager);
                LinearLayout nullMerchat = (LinearLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.null_goods_search_view, null, false);
                // A size of 1 means only the goods page exists, which prevents a second store page
                // when callbacks repeat.
                if (linearLayoutList.size() == 1) {
                    linearLayoutList.add(nullMerchat);
                }
                if (viewPageAdapter == null) {
                    //设置适配器
                    viewPageAdapter = new ViewPageAdapter(linearLayoutList, dataStringList);
                    mViewPager.setAdapter(viewPageAdapter);
                    mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            tab.setCustomView(null);
                            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.textview_layout, null);
                            TextView textView = relativeLayout.findViewById(R.id.text_view_tab);
                            textView.setTextColor(Color.parseColor(topicColor));
                            textView.setTextSize(16);
                            textView.setText(tab.getText());
                            tab.setCustomView(textView);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            tab.setCustomView(null);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    mTab.setupWithViewPager(mViewPager);
                    linearSearch.removeAllViews();
                    linearSearch.addView(linearLayoutResult);
                } else {
                    if (viewPageAdapter != null) {
                        viewPageAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                LinearLayout linearLayoutResult = (LinearLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.goods_search_result_normal_layout, null, false);
                mTab = linearLayoutResult.findViewById(R.id.goods_search_tab);
                mViewPager = linearLayoutResult.findViewById(R.id.goods_search_view_pager);
                LinearLayout nullMerchat = (LinearLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.null_goods_search_view, null, false);
                if (linearLayoutList.size() == 1) {
                    linearLayoutList.add(nullMerchat);
                }
                if (viewPageAdapter == null) {
                    //设置适配器
                    viewPageAdapter = new ViewPageAdapter(linearLayoutList, dataStringList);
                    mViewPager.setAdapter(viewPageAdapter);
                    mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            tab.setCustomView(null);
                            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(GoodsSearchActivity.this).inflate(R.layout.textview_layout, null);
                            TextView textView = relativeLayout.findViewById(R.id.text_view_tab);
                            textView.setTextColor(Color.parseColor(topicColor));
                            textView.setTextSize(16);
                            textView.setText(tab.getText());
                            tab.setCustomView(textView);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            tab.setCustomView(null);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    mTab.setupWithViewPager(mViewPager);
                    linearSearch.removeAllViews();
                    linearSearch.addView(linearLayoutResult);
                } else {
                    if (viewPageAdapter != null) {
                        viewPageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Resets per-search state before a new query: pager pages, grid and tab adapters, sort flags,
     * collected items, paging and the selected tab in index. The value of resultLayoutNeeded is kept.
     */
    private void clearData() {
        if (linearLayoutList != null) {
            linearLayoutList.clear();
        }
        if (detailsRecommendAdapter != null) {
            // A null grid adapter makes the next page take the first-page branch in
            // resultSearchData, which rebuilds the grid and the pager page.
            detailsRecommendAdapter = null;
        }
        if (uni02ClassificationListTabAdapter != null) {
            uni02ClassificationListTabAdapter = null;
        }
        if (booleans != null) {
            booleans = null;
        }
        // A null pager adapter makes refreshMerchantSearch assemble a new pager for the next
        // search.
        viewPageAdapter = null;
        pageIndex = 1;
        index = 0;
        dataAll.clear();
        // Switches back on the load-more footer that an empty page had marked as finished.
        if (smart != null) {
            smart.setNoMoreData(false);
        }
    }
}
