/*
 * Shows a paged merchant list sorted by distance with a descending order key, with pull-to-refresh
 * at the top and load-more at the bottom. initData builds the sort list and presenter. onStart, a
 * pull down or a pull up then each request a page for the current location, and the reply returns
 * through refresh or fail. Those handlers read the shared pageNum when the reply arrives to decide
 * whether the rows replace or extend dataDTOS. The adapter is created on the first successful
 * reply and then reused.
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
 * 附近
 */
public class NearbyFragment extends BaseMvpFragment<MerchantListPresenter> implements MerchantListContract.MerchantListIView{


    private SmartRefreshLayout nearbySm;
    private RecyclerView nearbyRv;


    /**
     * Remains null until a reply adds rows, which is why refresh and the delayed task in
     * refreshData test it first.
     */
    OMYOListAdapter omyoListAdapter;

    MerchantListPresenter merchantListPresenter;
    ArrayList<SortListBean> sortListBeans;


    int pageSize = 10;
    /**
     * pageNum starts at 1; loadData raises it, a failed load-more lowers it and onStart returns it to 1.
     */
    int pageNum = 1;
    /**
     * Collects all pages received since pageNum last returned to 1; after the first reply, the
     * adapter is given this whole list.
     */
    ArrayList<OMYOMerchantListEntity.DataBean> dataDTOS = new ArrayList<>();

    @Override
    protected void initView() {

        nearbySm = (SmartRefreshLayout) findViewById(R.id.nearby_sm);
        nearbyRv = (RecyclerView) findViewById(R.id.nearby_rv);
        // The spacing passed is 12 dp converted to pixels for the screen density.
        nearbyRv.addItemDecoration(new OMYOListDecoration(DisplayUtils.dp2px(getContext(), 12)));

        nearbySm.setRefreshHeader(new ClassicsHeader(getContext()));
        nearbySm.setRefreshFooter(new ClassicsFooter(getContext()));
        // Listeners are set once here, so a pull can retry even when the first request fails.
        setSmartRefreshLayout();

    }

    /**
     * Creates a new one-entry list on every call, and that list goes unchanged into each page
     * request.
     */
    public void getSortList() {
        sortListBeans = new ArrayList<>();
        //距离排序
        sortListBeans.add(new SortListBean("distance", "desc"));
    }

    @Override
    protected void initData() {
        getSortList();
        // The presenter set here is used by onStart, refreshData and loadData, so initData has to
        // run before them.
        merchantListPresenter = new MerchantListPresenter(new MerchantListModel(),this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the rows and returning to page 1 on each start makes a return to the screen
        // reload from the first page.
        dataDTOS.clear();
        pageNum = 1;
        //请求接口数据
        merchantListPresenter.requestMerchantNoDateList(ApiAppId.AppId, LocationConfig.cityName, String.valueOf(LocationConfig.longitude),
                String.valueOf(LocationConfig.latitude), sortListBeans,
                pageNum, pageSize);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void refresh(BaseEntity entity) {
        OMYOMerchantListEntity merchantEntity = (OMYOMerchantListEntity) entity;
        List<OMYOMerchantListEntity.DataBean> dataBeans = merchantEntity.getData();
        // The current pageNum is compared with the page number in the reply's pagination. Example:
        // pageNum raised to 5 against a reported 4 shows the no-more-data footer and discards
        // these rows.
        if (pageNum>merchantEntity.getPagination().getPageNumber()){
            //没有更多数据了
            nearbySm.finishLoadMoreWithNoMoreData();
            return;
        }
        // Page 1 replaces the list and later pages append to it: 10 rows from page 1 plus 10 from
        // page 2 make 20.
        if (pageNum == 1) {
            dataDTOS.clear();
        }
        dataDTOS.addAll(dataBeans);

        if (omyoListAdapter == null){
            omyoListAdapter = new OMYOListAdapter(getContext(), dataBeans);
            nearbyRv.setAdapter(omyoListAdapter);
            nearbyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            omyoListAdapter.setData(dataDTOS);
            omyoListAdapter.notifyDataSetChanged();
            // The adapter is attached again, with a new layout manager, whenever the RecyclerView
            // holds a different one.
            if (nearbyRv.getAdapter() != omyoListAdapter) {
                nearbyRv.setAdapter(omyoListAdapter);
                nearbyRv.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }
        // This closes only the load-more footer; the refresh header is closed by the timer in
        // refreshData.
        nearbySm.finishLoadMore();
    }

    private void setSmartRefreshLayout() {
        nearbySm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        nearbySm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });

    }

    private void refreshData() {

        // Requests the first page again; the rows arrive through refresh. After 800 ms it closes
        // the refresh header.
        pageNum = 1;
        merchantListPresenter.requestMerchantNoDateList(ApiAppId.AppId, LocationConfig.cityName, String.valueOf(LocationConfig.longitude),
                String.valueOf(LocationConfig.latitude), sortListBeans,
                pageNum, pageSize);
        // The header closes on the timer whether or not the reply has come, and a later reply
        // still updates the list through refresh.
        nearbySm.postDelayed(new Runnable() {
            @Override
            public void run() {
                nearbySm.finishRefresh();
                if (omyoListAdapter != null){
                    omyoListAdapter.notifyDataSetChanged();
                }

                nearbySm.setEnableRefresh(true);
            }
        }, 800);


    }

    private void loadData() {
        // The page number is raised first so the request asks for the next page. The footer is
        // closed when the reply arrives.
        pageNum +=1 ;//加载更多 ， 请求接口
        //请求接口数据
        merchantListPresenter.requestMerchantNoDateList(ApiAppId.AppId, LocationConfig.cityName, String.valueOf(LocationConfig.longitude),
                String.valueOf(LocationConfig.latitude), sortListBeans,
                pageNum, pageSize);

    }

    /**
     * These contract callbacks have empty bodies here; the list changes only through refresh and
     * fail.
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
        // Lowering only above 1 keeps pageNum from reaching 0. Example: a failed request for page
        // 2 drops pageNum back to 1, so the next pull up asks for page 2 again.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        // Passing false ends the load-more as unsuccessful.
        nearbySm.finishLoadMore(false);
    }
}
