/*
 * Shows the user's footprint list in pages of ten, appending each page from FootPrintPresenter to
 * one shared list that backs the adapter. initData asks for page 1. A load-more gesture raises
 * pageNum and asks for the next page, and a failure lowers it again. Each success releases the
 * load-more footer, switches between the empty view and the list, and builds the adapter only on
 * first use. Pull-to-refresh makes no new request; it only ends the refresh animation and redraws
 * the current list.
 */
package com.norsarix.mine.view.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.FootPrintAdapter;
import com.norsarix.mine.contract.FootPrintContract;
import com.norsarix.mine.model.FootPrintModel;
import com.norsarix.mine.presenter.FootPrintPresenter;
import com.norsarix.mine.view.FootPrintDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.FootPrintBean;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/FootPrintActivity")
public class FootPrintActivity extends BaseMvpActivity<FootPrintPresenter> implements FootPrintContract.FootPrintView{
    private LinearLayout back;
    FootPrintAdapter footPrintAdapter;
    FootPrintPresenter footPrintPresenter;
    private RecyclerView footPrintRv;
    private LinearLayout noResults;
    private SmartRefreshLayout footPrintSm;
    /**
     * Last page requested; starts at 1 to match the first request in initData.
     */
    int pageNum = 1;
    /**
     * Holds every page received so far; the adapter is built on this list and is handed the same
     * list again after each page.
     */
    ArrayList<FootPrintBean.DataDTO> dataDTOS = new ArrayList<>();

    @Override
    protected void initData() {
        footPrintPresenter = new FootPrintPresenter(new FootPrintModel(),this);
        // Fixed first request: page 1, ten items.
        footPrintPresenter.FootPrintPresenter(ApiAppId.AppId,1,10);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_print;
    }

    @Override
    protected void initView() {

        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);// 沉浸状态栏
        ARouter.getInstance().inject(this);
        back = findViewById(R.id.foot_print_back);
        footPrintRv = findViewById(R.id.foot_print_rv);
        noResults = findViewById(R.id.no_results);
        footPrintSm = findViewById(R.id.foot_print_sm);

        // Adds 6 dp of spacing through FootPrintDecoration, converted to pixels.
        footPrintRv.addItemDecoration(new FootPrintDecoration(DisplayUtils.dp2px(this, 6)));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void FootPrintSuccess(BaseEntity entity) {
        FootPrintBean bean = (FootPrintBean) entity;
        // Ends the load-more animation whether or not this page adds any rows.
        footPrintSm.finishLoadMore();
         List<FootPrintBean.DataDTO> dataList = bean.getData();
        Log.i("FootPrintSuccess", "FootPrintSuccess: "+dataList.size());
        FootPrintBean.PaginationDTO paginationDTO = bean.getPagination();
        // Pages are appended, never replaced, so the list grows with each successful load.
        dataDTOS.addAll(dataList);
        if (dataDTOS == null || dataDTOS.size() < 1){
            noResults.setVisibility(View.VISIBLE);
            footPrintSm.setVisibility(View.GONE);
        }else {
            noResults.setVisibility(View.GONE);
            footPrintSm.setVisibility(View.VISIBLE);
        }
        // Without a pagination block the footer is marked as having no more data, and the adapter
        // and listeners are left unchanged.
        if (paginationDTO == null) {
            footPrintSm.finishLoadMoreWithNoMoreData();
            return;
        }
        if (dataDTOS.size() < 1){
            noResults.setVisibility(View.VISIBLE);
            footPrintRv.setVisibility(View.GONE);
            return;
        }
        // The adapter and layout manager are created only for the first non-empty page; later
        // pages reuse them.
        if (footPrintAdapter == null) {
            footPrintAdapter = new FootPrintAdapter(this, dataDTOS);
            footPrintRv.setAdapter(footPrintAdapter);
            footPrintRv.setLayoutManager(new LinearLayoutManager(this));
        }
        footPrintAdapter.setData(dataDTOS);
        footPrintAdapter.notifyDataSetChanged();
        //刷新加载
        setSmartRefreshLayout();
    }

    /**
     * Called after every successful page, so the header, footer and both listeners are set again
     * each time.
     */
    private void setSmartRefreshLayout() {
        footPrintSm.setRefreshHeader(new ClassicsHeader(this));
        footPrintSm.setRefreshFooter(new ClassicsFooter(this));
        footPrintSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        footPrintSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    private void refreshData() {
        footPrintSm.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 800 ms after the pull, the refresh indicator closes and the adapter redraws the
                // data it already holds.
                footPrintSm.finishRefresh();
                if (footPrintAdapter != null){
                    footPrintAdapter.notifyDataSetChanged();
                }
                footPrintSm.setEnableRefresh(true);
            }
        }, 800);
    }

    private void loadData() {
        // The page number goes up before the request; the footer is released when the response
        // arrives.
        pageNum++;
        footPrintPresenter.FootPrintPresenter(ApiAppId.AppId,pageNum,10);
    }

    @Override
    public void FootPrintFail(Throwable e, String code, String message) {
        // Rolls back the increment from loadData so the next attempt asks for the same page.
        // Example: a failed page 3 sets pageNum back to 2, and the next load asks for 3 again. The
        // guard keeps pageNum from dropping below 1 when page 1 fails.
        if (pageNum > 1) {
            pageNum--;
        }
        // Passing false tells the layout the load failed while ending the footer animation.
        footPrintSm.finishLoadMore(false);
    }
}
