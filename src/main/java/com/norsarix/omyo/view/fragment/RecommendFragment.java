/*
 * Lists recommended merchants near the location held in LocationConfig, one page at a time.
 * initData builds the sort order and the presenter. Each onStart clears the rows and requests page
 * 1, pull-to-refresh asks for page 1 again, and load-more asks for the next page. Every response
 * lands in refresh, which appends to dataDTOS and feeds the adapter; fail steps pageNum back.
 * pageNum is the state shared by all these paths, and each request sends pageSize 10 and recommend
 * 1.
 */
package com.norsarix.omyo.view.fragment;

import android.util.Log;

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
 * Of the MerchantListIView callbacks, only refresh and fail act; refreshClassify, failClassify,
 * refreshFirst and failFirst are left empty.
 */
public class RecommendFragment extends BaseMvpFragment<MerchantListPresenter> implements MerchantListContract.MerchantListIView {

    private SmartRefreshLayout recommendSm;
    private RecyclerView recommendRv;
    MerchantListPresenter merchantListPresenter;
    OMYOListAdapter omyoListAdapter;
    ArrayList<SortListBean> sortListBeans;
    int pageSize = 10;
    /**
     * pageNum is 1-based; loadData raises it before each request and fail lowers it again.
     */
    int pageNum = 1;
    int recommend = 1;

    @Override
    protected void initView() {
        recommendSm = findViewById(R.id.recommend_sm);
        recommendRv = findViewById(R.id.recommend_rv);
        recommendRv.addItemDecoration(new OMYOListDecoration(DisplayUtils.dp2px(getContext(), 12)));
        recommendSm.setRefreshHeader(new ClassicsHeader(getContext()));
        recommendSm.setRefreshFooter(new ClassicsFooter(getContext()));
        // Listeners are set once here, so a pull can retry even when the first request fails.
        setSmartRefreshLayout();
    }

    /**
     * The sort list is rebuilt on each call and holds one entry: recommendOperateDate in
     * descending order.
     */
    public void getSortList() {
        sortListBeans = new ArrayList<>();
        sortListBeans.add(new SortListBean("recommendOperateDate", "desc"));
    }

    @Override
    protected void initData() {
        getSortList();
        // onStart calls this presenter, so it must exist before the fragment first starts.
        merchantListPresenter = new MerchantListPresenter(new MerchantListModel(), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each return to the fragment clears the accumulated rows and requests again. pageNum is
        // reset here, so the request starts from the first page.
        dataDTOS.clear();
        pageNum = 1;
        Log.i("sdadasdasd", "LocationConfig.cityName" + LocationConfig.cityName);
        Log.i("sdadasdasd", "LocationConfig.street" + LocationConfig.street);
        Log.i("sdadasdasd", "LocationConfig.longitude" + LocationConfig.longitude);
        Log.i("sdadasdasd", "LocationConfig.latitude" + LocationConfig.latitude);
        Log.i("sdadasdasd", "recommend" + recommend);
        merchantListPresenter.requestMerchantNoDateList(ApiAppId.AppId, LocationConfig.cityName, String.valueOf(LocationConfig.longitude), String.valueOf(LocationConfig.latitude), sortListBeans, pageNum, pageSize, recommend);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void refreshClassify(BaseEntity baseEntity) {

    }

    /**
     * The list is created when the fragment is constructed, so onStart can clear it before any
     * response has arrived.
     */
    ArrayList<OMYOMerchantListEntity.DataBean> dataDTOS = new ArrayList<>();

    @Override
    public void refresh(BaseEntity baseEntity) {
        OMYOMerchantListEntity omyoMerchantListEntity = (OMYOMerchantListEntity) baseEntity;
        List<OMYOMerchantListEntity.DataBean> data = omyoMerchantListEntity.getData();
        // When pageNum is greater than the page number the response reports, for example 4 against
        // 3, the rows in that response are dropped and the footer shows that there is no more
        // data. A null pagination skips this check.
        if (omyoMerchantListEntity.getPagination() != null && pageNum > omyoMerchantListEntity.getPagination().getPageNumber()) {
            recommendSm.finishLoadMoreWithNoMoreData();
            return;
        }
        // Clearing on page 1 makes a refresh replace the rows instead of appending to them.
        if (pageNum == 1) {
            dataDTOS.clear();
        }
        dataDTOS.addAll(data);
        if (omyoListAdapter == null) {
            // The first adapter is given this response's own list; later responses switch it to
            // the accumulated dataDTOS through setData.
            omyoListAdapter = new OMYOListAdapter(getContext(), data);
            recommendRv.setAdapter(omyoListAdapter);
            recommendRv.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            omyoListAdapter.setData(dataDTOS);
            omyoListAdapter.notifyDataSetChanged();
            // The adapter is attached again if the RecyclerView currently holds a different one.
            if (recommendRv.getAdapter() != omyoListAdapter) {
                recommendRv.setAdapter(omyoListAdapter);
                recommendRv.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }
        // finishLoadMore runs for page-1 responses too, not only for load-more.
        recommendSm.finishLoadMore();
    }

    @Override
    public void failClassify(Throwable error) {

    }

    @Override
    public void fail(Throwable error) {
        // Stepping back undoes the increment from loadData, so the next load-more asks for the
        // same page again. For example, a failed request for page 3 leaves pageNum at 2, and the
        // next pull asks for 3. Page 1 stays at 1.
        if (pageNum > 1) {
            pageNum--;
        }
        // Passing false ends the load-more spinner and marks the load as failed.
        recommendSm.finishLoadMore(false);
    }

    @Override
    public void refreshFirst(BaseEntity baseEntity) {

    }

    @Override
    public void failFirst(Throwable error) {

    }

    private void setSmartRefreshLayout() {
        recommendSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();

            }
        });
        recommendSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    /**
     * Pull-to-refresh requests the first page again; the rows arrive through refresh. After 800 ms
     * it stops the spinner.
     */
    private void refreshData() {
        pageNum = 1;
        merchantListPresenter.requestMerchantNoDateList(ApiAppId.AppId, LocationConfig.cityName, String.valueOf(LocationConfig.longitude), String.valueOf(LocationConfig.latitude), sortListBeans, pageNum, pageSize, recommend);
        // The delayed task runs after 800 ms whether or not the response has arrived by then. It
        // redraws the current rows and leaves refresh enabled.
        recommendSm.postDelayed(new Runnable() {
            @Override
            public void run() {
                recommendSm.finishRefresh();
                if (omyoListAdapter != null) {
                    omyoListAdapter.notifyDataSetChanged();
                }
                recommendSm.setEnableRefresh(true);
            }
        }, 800);
    }

    /**
     * pageNum advances before the request. The load-more spinner is finished when the response
     * arrives.
     */
    private void loadData() {
        pageNum++;
        merchantListPresenter.requestMerchantNoDateList(ApiAppId.AppId, LocationConfig.cityName, String.valueOf(LocationConfig.longitude), String.valueOf(LocationConfig.latitude), sortListBeans, pageNum, pageSize, recommend);
    }

}
