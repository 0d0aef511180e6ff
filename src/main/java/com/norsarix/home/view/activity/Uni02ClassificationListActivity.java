/*
 * Shows one catalog's goods as a two-column grid, with four sort tabs, a keyword search box and
 * pull-to-refresh and load-more paging. The current query is held in shared fields: the selected
 * tab in index, its direction in the Flag list (true means descending), whether a search is active
 * in searched, and the page in pageNum. Tab clicks, the search button, refresh and load-more each
 * set those fields and then call the presenter. The presenter reports back through refresh() or
 * fail(), which close the refresh/load-more animations, append or replace the list, and unlock tab
 * clicks again.
 */
package com.norsarix.home.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.adapter.UCListAdapter;
import com.norsarix.home.adapter.Uni02ClassificationListTabAdapter;
import com.norsarix.home.contract.Uni02ClassificationListContract;
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;
import com.norsarix.home.model.Uni02ClassificationListModel;
import com.norsarix.home.presenter.Uni02ClassificationListPresenter;
import com.norsarix.home.view.decoration.GoodsDetailsTwoItemDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.Flag;
import com.norsarix.mvp.bean.Uni02ClassificationListEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SaaSUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class Uni02ClassificationListActivity extends BaseMvpActivity<Uni02ClassificationListPresenter> implements Uni02ClassificationListContract.Uni02ClassificationListIView {

    private TextView clazzTopName;
    private RecyclerView mTitleRecycler;
    private RecyclerView mDataRecycler;
    private LinearLayout listNull;
    private View back;
    private EditText edit;
    private ImageView searchBtn;
    private SmartRefreshLayout smart;
    /**
     * Tab captions; a caption's position in this list is the tab position that the click and
     * paging handlers switch on.
     */
    private List<String> titles;

    /**
     * Sort-field names sent to the presenter for tabs 1, 2 and 3; tab 0 uses the presenter
     * overloads that take no sort field.
     */
    private final String SALE_VOLUME = "saleVolume";
    private final String PRICE = "price";
    private final String INTEGRAL = "integral";
    /**
     * Sort directions sent to the presenter; a Flag value of true maps to DESC and false maps to
     * ASC.
     */
    private final String DESC = "desc";
    private final String ASC = "asc";

    /**
     * Position of the selected tab, 0 to 3; it starts on tab 0, the first caption.
     */
    private int index = 0;
    /**
     * Once set by the search button it stays true, so every later tab click, refresh and load-more
     * calls requestSearchResult instead of requestUni02ClassificationList.
     */
    private boolean searched = false;
    /**
     * Keyword captured when the search button was pressed; refresh and load-more reuse it even if
     * the text box has changed since.
     */
    private String searchData = "";
    /**
     * 1-based page requested next; page 1 means the list is being replaced, and a higher page
     * means it is being appended.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every request; with 10, load-more after page 2 asks for page 3, i.e.
     * items 21 to 30.
     */
    private int pageSize = 10;

    /**
     * Created on the first non-empty result; later results update it through setData instead of
     * building a new one.
     */
    private UCListAdapter detailsRecommendAdapter;

    /**
     * Catalog taken from the launching Intent; every request, including searches, is limited to
     * it.
     */
    private String catalogId;

    /**
     * All pages loaded so far for the current query; it is cleared whenever the query restarts
     * from page 1.
     */
    private List<Uni02ClassificationListEntity.DataBean> dataAll = new ArrayList<>();

    /**
     * Blocks further tab clicks while a tab-triggered request is pending; it goes back to true at
     * the end of a non-empty refresh() and in fail().
     */
    private boolean safety = true;

    @Override
    protected int getLayoutId() {
        // Layout must contain every view id that initFindId looks up.
        return R.layout.activity_uni02_classification_list;
    }

    @Override
    protected void initView() {
        // Sets window background and status bar colour, and asks for dark status-bar icons through
        // the light-status-bar flag.
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_item_selected));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Views must be bound before anything below touches smart or clazzTopName.
        initFindId();
        // Header and footer give the pull-to-refresh and load-more gestures their visible
        // indicators.
        smart.setRefreshHeader(new ClassicsHeader(this));
        smart.setRefreshFooter(new ClassicsFooter(this));
        Intent intent = getIntent();
        // Title and catalog id are read from the Intent extras "name" and "catalogId" set by the
        // launching screen.
        String name = intent.getStringExtra("name");
        catalogId = intent.getStringExtra("catalogId");
        Log.e("vup catalogId",catalogId);
        clazzTopName.setText(name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Order matters: index 0 is the default sort, 1 sales volume, 2 price, 3 the integral
        // field, matching the switch cases below.
        titles= new ArrayList<>();
        titles.add(getResources().getString(R.string.synthesis));
        titles.add(getResources().getString(R.string.sale_volume_text));
        titles.add(getResources().getString(R.string.price));
        titles.add(getResources().getString(R.string.vup_value));

        // One direction Flag per tab, all starting descending; the tab adapter receives the same
        // list, so changes here show up as arrow direction after notifyDataSetChanged.
        List<Flag> booleans = new ArrayList<>();
        booleans.add(new Flag(true));
        booleans.add(new Flag(true));
        booleans.add(new Flag(true));
        booleans.add(new Flag(true));

        // Presenter is also stored in mPresenter for the base class, while the listeners below
        // keep using this local reference.
        Uni02ClassificationListPresenter presenter = new Uni02ClassificationListPresenter(new Uni02ClassificationListModel(), this);
        mPresenter = presenter;
        // First page, default sort, descending, no keyword; the answer arrives in refresh() or
        // fail().
        presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, DESC, pageNum, pageSize);

        // Tab strip scrolls horizontally; setmPosition tells the adapter which tab to highlight.
        Uni02ClassificationListTabAdapter uni02ClassificationListTabAdapter = new Uni02ClassificationListTabAdapter(this,titles,"", booleans);
        mTitleRecycler.setAdapter(uni02ClassificationListTabAdapter);
        mTitleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        uni02ClassificationListTabAdapter.setOnItemClickListener(new Uni02RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A click while a tab-triggered request is still pending is dropped; safety is
                // cleared here and only restored by refresh() or fail().
                if (safety){
                    safety = false;
                    uni02ClassificationListTabAdapter.setmPosition(position);
                    pageNum = 1;//改变数据的排列方式后需要 回到第一页
                    // Old items are dropped before the request so that refresh() rebuilds dataAll
                    // from the new page 1 only.
                    dataAll.clear();
                    if (smart != null){
                        // Re-enables load-more in case the previous query had reached its last
                        // page.
                        smart.setNoMoreData(false);
                    }
                    if (searched){//如果是点击输入法的搜索按钮返回的示例
                        if (index == position){//点击相同的list menu 判断箭头的方向 然后找服务端排序 将 smart 恢复
                            // Clicking the selected tab again flips its direction; e.g. price tab
                            // descending (true) becomes ascending (false) and the ASC branch runs.
                            booleans.get(position).setFlag(!booleans.get(position).isFlag());
                            // Tab 0 has no sort field, so it uses the overload that sends only the
                            // direction.
                            if (position == 0) {
                                if (booleans.get(position).isFlag()) {
                                    presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNum, pageSize, catalogId);
                                } else {
                                    presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageNum, pageSize, catalogId);
                                }
                            } else {
                                if (booleans.get(position).isFlag()) {
                                    // No case 0 is needed here because position 0 was handled just
                                    // above.
                                    switch (position) {
                                        case 3:
                                            presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, DESC, searchData, pageNum, pageSize, catalogId);
                                            break;
                                        case 2:
                                            presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, DESC, searchData, pageNum, pageSize, catalogId);
                                            break;
                                        case 1:
                                            presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, DESC, searchData, pageNum, pageSize, catalogId);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    switch (position) {
                                        case 3:
                                            presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, ASC, searchData, pageNum, pageSize, catalogId);
                                            break;
                                        case 2:
                                            presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, ASC, searchData, pageNum, pageSize, catalogId);
                                            break;
                                        case 1:
                                            presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, ASC, searchData, pageNum, pageSize, catalogId);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }else {//点击不同的list menu 不管箭头的方向 然后找服务端全降序  将 smart 恢复
                            // Switching to another tab resets every arrow to descending, so the
                            // new tab always starts with DESC whatever its earlier state.
                            for (int i = 0; i < booleans.size(); i++) {
                                if (!booleans.get(i).isFlag()){
                                    booleans.get(i).setFlag(true);
                                }
                            }
                            // Same mapping from position to sort field as in the branch above,
                            // always descending.
                            switch (position) {
                                case 3:
                                    presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, DESC, searchData, pageNum, pageSize, catalogId);
                                    break;
                                case 2:
                                    presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, DESC, searchData, pageNum, pageSize, catalogId);
                                    break;
                                case 1:
                                    presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, DESC, searchData, pageNum, pageSize, catalogId);
                                    break;
                                case 0:
                                    presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNum, pageSize, catalogId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }else {//如果不是点击输入法的搜索按钮返回的示例
                        if (index == position){//点击相同的list menu 判断箭头的方向 然后找服务端排序 将 smart 恢复
                            // Same toggle as in the search branch, but the request goes to the
                            // plain catalog list without a keyword.
                            booleans.get(position).setFlag(!booleans.get(position).isFlag());
                            if (position == 0) {
                                if (booleans.get(position).isFlag()) {
                                    presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, DESC, pageNum, pageSize);
                                } else {
                                    presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, ASC, pageNum, pageSize);
                                }
                            } else {
                                if (booleans.get(position).isFlag()) {
                                    switch (position) {
                                        case 3:
                                            presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, INTEGRAL, DESC, pageNum, pageSize);
                                            break;
                                        case 2:
                                            presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, PRICE, DESC, pageNum, pageSize);
                                            break;
                                        case 1:
                                            presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, SALE_VOLUME, DESC, pageNum, pageSize);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    switch (position) {
                                        case 3:
                                            presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, INTEGRAL, ASC, pageNum, pageSize);
                                            break;
                                        case 2:
                                            presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, PRICE, ASC, pageNum, pageSize);
                                            break;
                                        case 1:
                                            presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, SALE_VOLUME, ASC, pageNum, pageSize);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }else {//点击不同的list menu 不管箭头的方向 然后找服务端全降序  将 smart 恢复
                            // Resets all arrows before a descending catalog request for the newly
                            // chosen tab.
                            for (int i = 0; i < booleans.size(); i++) {
                                if (!booleans.get(i).isFlag()){
                                    booleans.get(i).setFlag(true);
                                }
                            }
                            switch (position) {
                                case 3:
                                    presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, INTEGRAL, DESC, pageNum, pageSize);
                                    break;
                                case 2:
                                    presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, PRICE , DESC, pageNum, pageSize);
                                    break;
                                case 1:
                                    presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, SALE_VOLUME, DESC, pageNum, pageSize);
                                    break;
                                case 0:
                                    presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, DESC, pageNum, pageSize);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // index is updated only after the requests, because the branches above compare
                    // the clicked position with the previously selected tab.
                    index = position;
                    // Redraws the strip so the highlight and arrow directions follow the Flag
                    // changes.
                    uni02ClassificationListTabAdapter.notifyDataSetChanged();
                }
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only runs when SaaSUtils.isFastClick() returns true; otherwise the press is
                // ignored.
                if (SaaSUtils.isFastClick()){
                    dataAll.clear();
                    // Switches the screen into search mode before the request, even when the box
                    // is empty.
                    searched = true;
                    pageNum = 1;//改变数据的排列方式后需要 回到第一页
                    if (smart != null){
                        smart.setNoMoreData(false);
                    }
                    searchData = edit.getText().toString();
                    // Search keeps the selected tab and its current arrow; e.g. tab 2 with flag
                    // false searches by price ascending.
                    String order = booleans.get(index).isFlag() ? DESC : ASC;
                    // The search button does not check or change safety, so it can fire while a
                    // tab request is pending.
                    if (!TextUtils.isEmpty(searchData)){
                        switch (index) {
                            case 3:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, order, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 2:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, order, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 1:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, order, searchData, pageNum, pageSize, catalogId);
                                break;
                            default:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), order, searchData,  pageNum, pageSize, catalogId);
                                break;
                        }
                    }else {//如果edittext内容为空 不能直接返回null 需要直接返回默认列表集合 以保证用户完全结束了搜索返回默认列表排列
                        // searched stays true here, so later refresh and load-more go through
                        // requestSearchResult with the empty searchData.
                        presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, DESC, pageNum, pageSize);
                    }
                }
            }
        });

        // Spacing between grid cells, 6dp converted to pixels for this screen.
        mDataRecycler.addItemDecoration(new GoodsDetailsTwoItemDecoration(DisplayUtils.dp2px(this, 6)));
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the current query from page 1, keeping mode, tab and
                // direction; it does not touch the Flag list or safety.
                dataAll.clear();
                pageNum = 1;//刷新回到第一页
                if (searched){//如果是点击输入法的搜索按钮返回的示例
                    // Direction comes from the selected tab's Flag, as in the tab-click handler.
                    if (booleans.get(index).isFlag()) {//降序
                        switch (index) {
                            case 3:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, DESC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 2:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, DESC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 1:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, DESC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 0:
                                // Tab 0 again uses the overload without a sort field, in both
                                // directions.
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNum, pageSize, catalogId);
                                break;
                            default:
                                break;
                        }
                    } else {//升序
                        switch (index) {
                            case 3:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, ASC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 2:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, ASC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 1:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, ASC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 0:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageNum, pageSize, catalogId);
                                break;
                            default:
                                break;
                        }
                    }
                }else {//如果不是点击输入法的搜索按钮返回的示例
                    // Catalog-only mode: same tab and direction mapping, without a keyword.
                    if (booleans.get(index).isFlag()) {//降序
                        switch (index) {
                            case 3:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, INTEGRAL, DESC, pageNum, pageSize);
                                break;
                            case 2:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, PRICE, DESC, pageNum, pageSize);
                                break;
                            case 1:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, SALE_VOLUME, DESC, pageNum, pageSize);
                                break;
                            case 0:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, DESC, pageNum, pageSize);
                                break;
                            default:
                                break;
                        }
                    } else {//升序
                        switch (index) {
                            case 3:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, INTEGRAL, ASC, pageNum, pageSize);
                                break;
                            case 2:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, PRICE, ASC, pageNum, pageSize);
                                break;
                            case 1:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, SALE_VOLUME, ASC, pageNum, pageSize);
                                break;
                            case 0:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, ASC, pageNum, pageSize);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page of the current query; if that request fails,
                // fail() steps pageNum back so the same page is asked for again.
                pageNum ++;
                if (searched){//如果是点击输入法的搜索按钮返回的示例
                    // Paging must use the same sort as page 1, or the appended page would follow a
                    // different order.
                    if (booleans.get(index).isFlag()) {//降序
                        switch (index) {
                            case 3:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, DESC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 2:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, DESC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 1:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, DESC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 0:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), DESC, searchData, pageNum, pageSize, catalogId);
                                break;
                            default:
                                break;
                        }
                    } else {//升序
                        switch (index) {
                            case 3:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), INTEGRAL, ASC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 2:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), PRICE, ASC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 1:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), SALE_VOLUME, ASC, searchData, pageNum, pageSize, catalogId);
                                break;
                            case 0:
                                presenter.requestSearchResult(Long.parseLong(ApiAppId.AppId), ASC, searchData, pageNum, pageSize, catalogId);
                                break;
                            default:
                                break;
                        }
                    }
                }else {//如果不是点击输入法的搜索按钮返回的示例
                    // Catalog-only mode paging, mirroring the refresh handler case for case.
                    if (booleans.get(index).isFlag()) {//降序
                        switch (index) {
                            case 3:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, INTEGRAL, DESC, pageNum, pageSize);
                                break;
                            case 2:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, PRICE, DESC, pageNum, pageSize);
                                break;
                            case 1:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, SALE_VOLUME, DESC, pageNum, pageSize);
                                break;
                            case 0:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, DESC, pageNum, pageSize);
                                break;
                            default:
                                break;
                        }
                    } else {//升序
                        switch (index) {
                            case 3:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, INTEGRAL, ASC, pageNum, pageSize);
                                break;
                            case 2:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, PRICE, ASC, pageNum, pageSize);
                                break;
                            case 1:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, SALE_VOLUME, ASC, pageNum, pageSize);
                                break;
                            case 0:
                                presenter.requestUni02ClassificationList(Long.parseLong(ApiAppId.AppId), catalogId, ASC, pageNum, pageSize);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks up every view used by this screen; called from initView before any listener is set.
     */
    private void initFindId() {
        clazzTopName = findViewById(R.id.clazz_top_name);
        mTitleRecycler = findViewById(R.id.uni02_title_recycler);
        mDataRecycler =  findViewById(R.id.uni02_list_recycler);
        listNull = findViewById(R.id.null_uni02_list);
        back = findViewById(R.id.uni02_list_backs);
        edit = findViewById(R.id.uni02_search_edit);
        searchBtn = findViewById(R.id.uni02_search_btn);
        smart = findViewById(R.id.smart);
    }

    @Override
    public void refresh(BaseEntity baseEntity) {
        // The presenter is expected to deliver a Uni02ClassificationListEntity; any other
        // BaseEntity subtype would fail this cast.
        Uni02ClassificationListEntity entity = (Uni02ClassificationListEntity) baseEntity;
        if(smart != null){
            // Both animations are finished whichever gesture started the request, since the
            // response does not say which one it was.
            smart.finishRefresh();
            smart.finishLoadMore();
        }
        // Null entity, null data and an empty list are all treated the same way.
        if (entity == null || entity.getData() == null || entity.getData().size() == 0) {
            // An empty page after page 1 only marks the end of the data; items already shown stay
            // and load-more reports no more data.
            if (pageNum > 1 && smart != null){
                smart.setNoMoreData(true);
                return;
            }
            // An empty first page shows the empty-state view and disables both gestures; a later
            // non-empty result re-enables them.
            mDataRecycler.setVisibility(View.GONE);
            smart.setEnableRefresh(false);
            smart.setEnableLoadMore(false);
            listNull.setVisibility(View.VISIBLE);
            return;
        }
        listNull.setVisibility(View.GONE);
        mDataRecycler.setVisibility(View.VISIBLE);
        // First non-empty result: the adapter is built from this page's list, while dataAll
        // receives a copy of the same items for later appends.
        if (detailsRecommendAdapter == null){
            dataAll.addAll(entity.getData());
            detailsRecommendAdapter = new UCListAdapter(this,entity.getData());
            // Two-column vertical grid; canScrollVertically is forced to true.
            GridLayoutManager manager = new GridLayoutManager(this,2,RecyclerView.VERTICAL,false){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            mDataRecycler.setVisibility(View.VISIBLE);
            smart.setEnableRefresh(true);
            smart.setEnableLoadMore(true);
            mDataRecycler.setLayoutManager(manager);
            mDataRecycler.setAdapter(detailsRecommendAdapter);
        }else {
            // Later results append to dataAll, and the adapter is given the whole accumulated
            // list; after a reset dataAll was cleared first, so only the new page remains.
            dataAll.addAll(entity.getData());
            detailsRecommendAdapter.setData(dataAll);
            detailsRecommendAdapter.notifyDataSetChanged();
            mDataRecycler.setVisibility(View.VISIBLE);
            smart.setEnableRefresh(true);
            smart.setEnableLoadMore(true);
        }
        // A new query, refresh or search jumps back to the top of the grid; appended pages keep
        // the scroll position.
        if (pageNum == 1){
            if (smart != null){
                mDataRecycler.scrollToPosition(0);
            }
        }
        // Unlocks tab clicks only after a non-empty result has been shown; the early returns above
        // leave safety unchanged.
        safety = true;
    }

    @Override
    public void fail(Throwable throwable) {
        // Stops the spinners so a failed request does not leave the header or footer spinning.
        if (smart != null){
            smart.finishRefresh();
            smart.finishLoadMore();
        }
        // Undoes the load-more increment; e.g. moving from page 2 to 3 fails, pageNum returns to
        // 2, and the next load-more asks for page 3 again.
        if (pageNum > 1){
            pageNum--;
        }
        // Lets tab clicks through again after a failure, so the user can retry by choosing a tab.
        safety = true;
    }
}
