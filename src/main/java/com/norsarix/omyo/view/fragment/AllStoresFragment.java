/*
 * Shows a paged merchant list sorted by sales volume, largest first, with pull-to-refresh at the
 * top and load-more at the bottom. initData builds the sort list and presenter. onStart, a pull
 * down or a pull up then each send a page request built from the current location, and the reply
 * comes back through refresh or fail. pageNum is shared between the requests and those two
 * handlers, which read it when the reply arrives to decide whether the rows replace or extend
 * dataDTOS. The adapter is created on the first successful reply and reused after that.
 */
package com.norsarix.omyo.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYOMerchantListEntity;
import com.norsarix.mvp.bean.SortListBean;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.OMYOListAdapter;
import com.norsarix.omyo.contract.MerchantListContract;
import com.norsarix.omyo.model.MerchantListModel;
import com.norsarix.omyo.presenter.MerchantListPresenter;
import com.norsarix.omyo.view.decoration.OMYOListDecoration;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.LocationConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部门店
 */
public class AllStoresFragment extends BaseMvpFragment<MerchantListPresenter> implements MerchantListContract.MerchantListIView {

    private RecyclerView allStoreRv;
    private SmartRefreshLayout allStoreSm;

    /**
     * Stays null until the first reply that adds rows, so refresh and the delayed task in
     * refreshData check it before use.
     */
    OMYOListAdapter omyoListAdapter;
    MerchantListPresenter merchantListPresenter;
    ArrayList<SortListBean> sortListBeans;


    /**
     * Pages are counted from 1. loadData advances pageNum, a failed request steps it back, and
     * onStart and refreshData set it back to 1.
     */
    int pageSize = 10;
    int pageNum = 1;
    /**
     * Holds every page received since the last return to page 1; after the first reply, the
     * adapter is given this whole list.
     */
    ArrayList<OMYOMerchantListEntity.DataBean> dataDTOS = new ArrayList<>();

    @Override
    protected void initView() {
        allStoreRv = (RecyclerView) findViewById(R.id.allStore_rv);
        allStoreSm = (SmartRefreshLayout) findViewById(R.id.allStore_sm);
        // The spacing value is 12 dp converted to pixels for the current screen density.
        allStoreRv.addItemDecoration(new OMYOListDecoration(DisplayUtils.dp2px(getContext(), 12)));

        allStoreSm.setRefreshHeader(new ClassicsHeader(getContext()));
        allStoreSm.setRefreshFooter(new ClassicsFooter(getContext()));
        // Listeners are set once here, so a pull can retry even when the first request fails.
        setSmartRefreshLayout();

    }


    /**
     * Builds a new one-entry list on each call; the same list object is then passed unchanged with
     * every page request.
     */
    public void getSortList() {
        sortListBeans = new ArrayList<>();
        //按销售额从大到小 排序
        sortListBeans.add(new SortListBean("salesVolume", "desc"));
    }


    @Override
    protected void initData() {

        getSortList();

        // onStart, refreshData and loadData all call this presenter, so initData must have run
        // before any of them.
        merchantListPresenter = new MerchantListPresenter(new MerchantListModel(), this);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Each start clears the rows and goes back to page 1, so returning to the screen reloads
        // the list from the first page.
        dataDTOS.clear();
        pageNum = 1;
        // City and coordinates are read from LocationConfig at call time, so each request uses the
        // location current at that moment.
        merchantListPresenter.requestMerchantNoDateList(ApiAppId.AppId, LocationConfig.cityName, String.valueOf(LocationConfig.longitude),
                String.valueOf(LocationConfig.latitude), sortListBeans,
                pageNum, pageSize);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_stores;
    }

    @Override
    public void refresh(BaseEntity entity) {
        OMYOMerchantListEntity merchantEntity = (OMYOMerchantListEntity) entity;
        List<OMYOMerchantListEntity.DataBean> dataBeans = merchantEntity.getData();
        // The reply is judged against pageNum as it stands now, not as it was when sent. Example:
        // loadData raises pageNum to 4 and the reply's pagination reports 3, so the footer shows
        // no more data and these rows are dropped.
        if (pageNum>merchantEntity.getPagination().getPageNumber()){
            //没有更多数据了
            allStoreSm.finishLoadMoreWithNoMoreData();
            return;
        }

        // A first-page reply replaces the list and later pages append to it, so page 2 with 10
        // rows after page 1 with 10 gives 20.
        if (pageNum == 1) {
            dataDTOS.clear();
        }
        dataDTOS.addAll(dataBeans);
        if (omyoListAdapter == null){
            omyoListAdapter = new OMYOListAdapter(getContext(), dataBeans);
            allStoreRv.setAdapter(omyoListAdapter);
            allStoreRv.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            omyoListAdapter.setData(dataDTOS);
            omyoListAdapter.notifyDataSetChanged();
            // If the RecyclerView is showing some other adapter, this one is attached again with a
            // new layout manager.
            if (allStoreRv.getAdapter() != omyoListAdapter) {
                allStoreRv.setAdapter(omyoListAdapter);
                allStoreRv.setLayoutManager(new LinearLayoutManager(getContext()));
            }

        }
        // Only the load-more footer is closed here; the refresh header is closed by the timer in
        // refreshData.
        allStoreSm.finishLoadMore();
    }

    private void setSmartRefreshLayout() {
        allStoreSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();

            }
        });
        allStoreSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });

    }

    private void refreshData() {
        // Requests the first page again; the rows arrive through refresh. The animation ends
        // after 800 ms.
        pageNum = 1;
        merchantListPresenter.requestMerchantNoDateList(ApiAppId.AppId, LocationConfig.cityName, String.valueOf(LocationConfig.longitude),
                String.valueOf(LocationConfig.latitude), sortListBeans,
                pageNum, pageSize);
        // The timer does not wait for the reply, and a reply that comes later still updates the
        // list through refresh.
        allStoreSm.postDelayed(new Runnable() {
            @Override
            public void run() {
                allStoreSm.finishRefresh();
                if (omyoListAdapter != null){
                    omyoListAdapter.notifyDataSetChanged();
                }

                allStoreSm.setEnableRefresh(true);
            }
        }, 800);


    }

    private void loadData() {
        // The page is advanced before the request. The footer is closed when the reply arrives,
        // with the rows, through refresh.
        pageNum +=1 ;//加载更多 ， 请求接口
        //请求接口数据
        merchantListPresenter.requestMerchantNoDateList(ApiAppId.AppId, LocationConfig.cityName, String.valueOf(LocationConfig.longitude),
                String.valueOf(LocationConfig.latitude), sortListBeans,
                pageNum, pageSize);

    }

    /**
     * These contract callbacks do nothing in this view; only refresh and fail change the list.
     */
    @Override
    public void refreshFirst(BaseEntity entity) {

    }

    @Override
    public void failFirst(Throwable e) {

    }

    @Override
    public void refreshClassify(BaseEntity entity) {

    }

    @Override
    public void failClassify(Throwable e) {

    }

    @Override
    public void fail(Throwable e) {
        // The guard keeps the counter at 1 or above. Example: a load-more for page 3 fails,
        // pageNum returns to 2, and the next pull up asks for page 3 again.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        // Passing false ends the load-more as unsuccessful instead of successful.
        allStoreSm.finishLoadMore(false);
    }
}
