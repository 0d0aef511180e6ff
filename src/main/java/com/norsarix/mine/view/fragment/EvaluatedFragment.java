/*
 * Shows the current user's appraisals from EvaluationListPresenter as a paged RecyclerView list
 * inside a SmartRefreshLayout, or an empty view when a reply has no rows. initView reads the
 * stored userId and binds the views. initData creates the presenter and asks for page 1, and
 * onResume asks for page 1 again. Each successful reply goes to evaluationSuccess, which merges it
 * into the shared list and registers the pull listeners again with that page's isLast flag, so
 * loadData and pageNum follow the latest reply.
 */
package com.norsarix.mine.view.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mine.adapter.EvaluatedListAdapter;
import com.norsarix.mine.contract.EvaluationListContract;
import com.norsarix.mine.model.EvaluationListModel;
import com.norsarix.mine.presenter.EvaluationListPresenter;
import com.norsarix.mine.view.TobeEvaluatedDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAppraiseEntity;
import com.norsarix.mvp.bean.EvaluationCenterEntity;
import com.norsarix.mvp.bean.UpdateAppraiseEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's written appraisals in a pull-to-refresh layout with paging. After an update or
 * delete succeeds, it reloads from the first page.
 */
public class EvaluatedFragment extends BaseMvpFragment<EvaluationListPresenter> implements EvaluationListContract.evaluationView {

    private RecyclerView evaluatedRv;
    private SmartRefreshLayout evaluatedSm;
    private LinearLayout evaluatedNoReviews;
    private RelativeLayout evaluatedAllBg;
    EvaluationListPresenter evaluationPresenter;
    EvaluatedListAdapter evaluatedAdapter;
    /**
     * Read from shared preferences in initView and parsed with Long.parseLong before every
     * request, so it must hold a number.
     */
    String userId;

    /**
     * Collects the non-empty pages received since the last first page. The adapter reads from it.
     */
    ArrayList<EvaluationCenterEntity.DataDTO.UserOrderItemAppraiseDTOSDTO> userOrderItemAppraiseDTOSDTOS = new ArrayList<>();
    /**
     * The page the next request asks for. Starts at 1, loadData raises it, a failed load-more takes
     * it back, and every reload sets it back to 1.
     */
    int pageNum=1;

    @Override
    protected void initView() {
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        evaluatedRv = (RecyclerView) findViewById(R.id.evaluated_rv);
        evaluatedRv.addItemDecoration(new TobeEvaluatedDecoration(DisplayUtils.dp2px(getContext(),13)));
        evaluatedSm = (SmartRefreshLayout) findViewById(R.id.evaluated_sm);

        evaluatedNoReviews = (LinearLayout) findViewById(R.id.evaluated_no_reviews);
        evaluatedAllBg = (RelativeLayout) findViewById(R.id.evaluated_all_bg);
    }

    @Override
    protected void initData() {
        evaluationPresenter = new EvaluationListPresenter(new EvaluationListModel(),this);
        // Asks for page 1. Every request in this class passes the same 2 and 1, and only the last
        // argument, the page, changes.
        evaluationPresenter.evaluationPresenter(ApiAppId.AppId,Long.parseLong(userId),2,1,1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluated;
    }

    @Override
    public void evaluationSuccess(BaseEntity baseEntity) {
        EvaluationCenterEntity evaluationCenterEntity= (EvaluationCenterEntity) baseEntity;
        List<EvaluationCenterEntity.DataDTO.UserOrderItemAppraiseDTOSDTO> userOrderItemAppraiseDTOS = evaluationCenterEntity.getData().getUserOrderItemAppraiseDTOS();
        // Each success first switches to the list state with a #F7F7F7 background. The else branch
        // below switches back when the reply has no rows.
        evaluatedSm.setVisibility(View.VISIBLE);
        evaluatedNoReviews.setVisibility(View.GONE);
        evaluatedAllBg.setBackgroundColor(Color.parseColor("#F7F7F7"));
        if (userOrderItemAppraiseDTOS!=null&&userOrderItemAppraiseDTOS.size()>0){
            EvaluationCenterEntity.DataDTO.PaginationDTO pagination = evaluationCenterEntity.getData().getPagination();
            if (pagination.isFirst()){
                // A first page starts the collected list over.
                userOrderItemAppraiseDTOSDTOS.clear();
            }
            userOrderItemAppraiseDTOSDTOS.addAll(userOrderItemAppraiseDTOS);
            if (pagination.isFirst()){
                // The first page's adapter holds the collected list, so later pages only notify it
                // and the list keeps its scroll position.
                evaluatedAdapter = new EvaluatedListAdapter(getContext(),userOrderItemAppraiseDTOSDTOS,evaluationPresenter,userId);
                evaluatedRv.setAdapter(evaluatedAdapter);
                evaluatedRv.setLayoutManager(new LinearLayoutManager(getContext()));
            }else {
                evaluatedAdapter.notifyDataSetChanged();
                // Ends the footer's loading state that the pull-up started. A first page skips
                // this call.
                evaluatedSm.finishLoadMore();
            }
            // Registering again on every non-empty reply lets the load-more listener see this
            // page's isLast.
            setSmartRefreshLayout(pagination.isLast());
        }else {
            // A null or empty page, even one that answers a load-more, shows the empty view on
            // white. The collected rows and the adapter are kept.
            evaluatedSm.setVisibility(View.GONE);
            evaluatedNoReviews.setVisibility(View.VISIBLE);
            evaluatedAllBg.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * A failure shows its message and ends a load-more in progress, which asks for the same page
     * next time. The previous list or empty state stays on screen.
     */
    @Override
    public void evaluationFail(Throwable e, String message, String type) {
        Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
        if (evaluatedSm.isLoading()){
            pageNum--;
            evaluatedSm.finishLoadMore(false);
        }
    }

    @Override
    public void UpdateAppraiseSuccess(BaseEntity baseEntity) {
        UpdateAppraiseEntity updateAppraiseEntity= (UpdateAppraiseEntity) baseEntity;
        // The reply code is parsed as an int, so a non-numeric code throws NumberFormatException.
        // Any code other than 200 leaves the list as it is.
        if (Integer.parseInt(updateAppraiseEntity.getCode())!=200){
          return;
        }
        pageNum=1;
        evaluationPresenter.evaluationPresenter(ApiAppId.AppId,Long.parseLong(userId),2,1,pageNum);
        // Runs before the page 1 reply arrives and only redraws the rows already held.
        // evaluatedAdapter must exist, which is the case once a non-empty first page has been
        // shown.
        evaluatedAdapter.notifyDataSetChanged();
        Log.i("UpdateAppraiseSuccess", "UpdateAppraiseSuccess: "+updateAppraiseEntity.getCode());
    }

    @Override
    public void DelSuccess(DelAppraiseEntity delAppraiseEntity) {
        // Same rule as for updates: only code 200 resets paging and reloads page 1.
        if (Integer.parseInt(delAppraiseEntity.getCode())!=200){
            return;
        }
        pageNum=1;
        evaluationPresenter.evaluationPresenter(ApiAppId.AppId,Long.parseLong(userId),2,1,pageNum);
        evaluatedAdapter.notifyDataSetChanged();
        Log.i("DelSuccess", "DelSuccess: "+delAppraiseEntity.getCode());
    }

    /**
     * Replaces the header, the footer and both listeners on each call, and the load-more listener
     * keeps the isLast it was given. For example, page 1 with isLast false lets a pull-up ask for
     * page 2; if page 2 comes back with isLast true, the next pull-up only shows the no-more
     * toast.
     */
    private void setSmartRefreshLayout(boolean isLast){
        evaluatedSm.setRefreshHeader(new ClassicsHeader(getContext()));
        evaluatedSm.setRefreshFooter(new ClassicsFooter(getContext()));
        evaluatedSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        evaluatedSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(isLast);
            }
        });
    }

    /**
     * A pull-down refresh sends no request. After 800 ms it ends the header animation and redraws
     * the rows already held, skipping the redraw while no adapter exists.
     */
    private void refreshData() {
        evaluatedSm.postDelayed(new Runnable() {
            @Override
            public void run() {
                evaluatedSm.finishRefresh();
                if (evaluatedAdapter!=null){
                    evaluatedAdapter.notifyDataSetChanged();
                }
                evaluatedSm.setEnableRefresh(true);
            }
        },800);
    }

    /**
     * With isLast, the footer stops after a toast and nothing is sent. Otherwise pageNum rises by
     * one, for example from 1 to 2, and that page is requested; if that request fails,
     * evaluationFail lowers pageNum again.
     */
    private void loadData(boolean isLast) {
        if (isLast){
            //数据加载完毕后
            Toast.makeText(getContext(), "亲，没有更多了呢!!", Toast.LENGTH_SHORT).show();
            evaluatedSm.finishLoadMore();
        }else {
            pageNum++;
            evaluationPresenter.evaluationPresenter(ApiAppId.AppId,Long.parseLong(userId),2,1,pageNum);
        }
    }

    @Override
    public void onResume() {
        // Every resume restarts paging at page 1, and a reply marked first replaces the collected
        // rows. This relies on initData having already set evaluationPresenter.
        pageNum=1;
        evaluationPresenter.evaluationPresenter(ApiAppId.AppId,Long.parseLong(userId),2,1,pageNum);
        super.onResume();
    }
}
