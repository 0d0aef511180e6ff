/*
 * Shows the appraisal list that EvaluationListPresenter returns for requests with 0 as the fourth
 * argument, paged in a RecyclerView inside a SmartRefreshLayout, with an empty view when a reply
 * has no rows. initData builds the presenter and asks for page 1, and onResume asks again.
 * evaluationSuccess merges each reply into one collected list, and setSmartRefreshLayout registers
 * the pull listeners again with the latest isLast. loadData and evaluationFail move pageNum up and
 * back around each load-more request, and the update and delete callbacks do nothing.
 */
package com.norsarix.mine.view.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mine.adapter.TobeEvaluatedAdapter;
import com.norsarix.mine.contract.EvaluationListContract;
import com.norsarix.mine.model.EvaluationListModel;
import com.norsarix.mine.presenter.EvaluationListPresenter;
import com.norsarix.mine.view.TobeEvaluatedDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAppraiseEntity;
import com.norsarix.mvp.bean.EvaluationCenterEntity;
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

public class TobeEvaluatedFragment extends BaseMvpFragment<EvaluationListPresenter> implements EvaluationListContract.evaluationView {

    private RecyclerView tobeEvaluationRv;
    private SmartRefreshLayout tobeEvaluationSm;
    private LinearLayout tobeEvaluationNoReviews;
    private RelativeLayout tobeEvaluationAllBg;
    EvaluationListPresenter evaluationPresenter;
    TobeEvaluatedAdapter tobeEvaluatedAdapter;
    /**
     * Read from shared preferences in initView and parsed with Long.parseLong before each request,
     * so it must hold a number.
     */
    String userId;

    /**
     * Collects the non-empty pages received since the last first page. The adapter reads from it.
     */
    ArrayList<EvaluationCenterEntity.DataDTO.UserOrderItemAppraiseDTOSDTO> userOrderItemAppraiseDTOSDTOS = new ArrayList<>();
    /**
     * The page the next request asks for. loadData raises it, a failed load-more lowers it, and
     * onResume resets it to 1.
     */
    int pageNum=1;

    @Override
    protected void initView() {
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        tobeEvaluationRv = (RecyclerView) findViewById(R.id.tobe_evaluation_rv);
        tobeEvaluationRv.addItemDecoration(new TobeEvaluatedDecoration(DisplayUtils.dp2px(getContext(),13)));
        tobeEvaluationSm = (SmartRefreshLayout) findViewById(R.id.tobe_evaluation_sm);

        tobeEvaluationNoReviews = (LinearLayout) findViewById(R.id.tobe_evaluation_no_reviews);
        tobeEvaluationAllBg = (RelativeLayout) findViewById(R.id.tobe_evaluation_all_bg);
    }

    @Override
    protected void initData() {
        evaluationPresenter = new EvaluationListPresenter(new EvaluationListModel(),this);
        // Only the last argument, the page, varies between this class's requests.
        evaluationPresenter.evaluationPresenter(ApiAppId.AppId,Long.parseLong(userId),2,0,1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tobe_evaluated;
    }

    @Override
    public void evaluationSuccess(BaseEntity baseEntity) {
        EvaluationCenterEntity evaluationCenterEntity= (EvaluationCenterEntity) baseEntity;
        List<EvaluationCenterEntity.DataDTO.UserOrderItemAppraiseDTOSDTO> userOrderItemAppraiseDTOS = evaluationCenterEntity.getData().getUserOrderItemAppraiseDTOS();
        // Every success starts from the list state with a #F7F7F7 background before the rows are
        // checked.
        tobeEvaluationNoReviews.setVisibility(View.GONE);
        tobeEvaluationSm.setVisibility(View.VISIBLE);
        tobeEvaluationAllBg.setBackgroundColor(Color.parseColor("#F7F7F7"));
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
                tobeEvaluatedAdapter = new TobeEvaluatedAdapter(getContext(),userOrderItemAppraiseDTOSDTOS);
                tobeEvaluationRv.setAdapter(tobeEvaluatedAdapter);
                tobeEvaluationRv.setLayoutManager(new LinearLayoutManager(getContext()));
            }else {
                tobeEvaluatedAdapter.notifyDataSetChanged();
                // Ends the footer's loading state that the pull-up started. A first page skips
                // this call.
                tobeEvaluationSm.finishLoadMore();
            }
            // Registering again on each non-empty reply lets the load-more listener see this
            // page's isLast.
            setSmartRefreshLayout(pagination.isLast());
        }else {
            // A null or empty page, even one that answers a load-more, switches to the empty view
            // with a white background. The collected rows are kept.
            tobeEvaluationNoReviews.setVisibility(View.VISIBLE);
            tobeEvaluationSm.setVisibility(View.GONE);
            tobeEvaluationAllBg.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * A failure shows its message and ends a load-more in progress, which asks for the same page
     * next time. The previous state stays on screen.
     */
    @Override
    public void evaluationFail(Throwable e, String message, String type) {
        Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
        if (tobeEvaluationSm.isLoading()){
            pageNum--;
            tobeEvaluationSm.finishLoadMore(false);
        }
    }

    /**
     * Left empty, so an update reply changes nothing on this screen.
     */
    @Override
    public void UpdateAppraiseSuccess(BaseEntity baseEntity) {

    }

    /**
     * Left empty as well, so a delete reply does not reload this list.
     */
    @Override
    public void DelSuccess(DelAppraiseEntity delAppraiseEntity) {

    }

    /**
     * Replaces the header, the footer and both listeners on each call, and the load-more listener
     * keeps the isLast passed in. For example, page 3 arriving with isLast true makes the next
     * pull-up show the toast without sending a request.
     */
    private void setSmartRefreshLayout(boolean isLast){
        tobeEvaluationSm.setRefreshHeader(new ClassicsHeader(getContext()));
        tobeEvaluationSm.setRefreshFooter(new ClassicsFooter(getContext()));
        tobeEvaluationSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        tobeEvaluationSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(isLast);
            }
        });
    }

    /**
     * Sends no request. After 800 ms it ends the refresh animation and redraws the rows already
     * held, skipping the redraw while no first page has built an adapter.
     */
    private void refreshData() {
        tobeEvaluationSm.postDelayed(new Runnable() {
            @Override
            public void run() {
                tobeEvaluationSm.finishRefresh();
                if (tobeEvaluatedAdapter!=null){
                    tobeEvaluatedAdapter.notifyDataSetChanged();
                }
                tobeEvaluationSm.setEnableRefresh(true);
            }
        },800);
    }

    /**
     * With isLast, the footer just stops after a toast. Otherwise pageNum goes up by one and that
     * page is requested; for example, 1 becomes 2 after the first pull-up.
     */
    private void loadData(boolean isLast) {
        if (isLast){
            //数据加载完毕后
            Toast.makeText(getContext(), "亲，没有更多了呢!!", Toast.LENGTH_SHORT).show();
            tobeEvaluationSm.finishLoadMore();
        }else {
            pageNum++;
            evaluationPresenter.evaluationPresenter(ApiAppId.AppId,Long.parseLong(userId),2,0,pageNum);
        }
    }

    @Override
    public void onResume() {
        // Always asks for page 1 and sets pageNum back to it, so a later load-more asks for page 2.
        // Needs evaluationPresenter already set by initData.
        pageNum=1;
        evaluationPresenter.evaluationPresenter(ApiAppId.AppId,Long.parseLong(userId),2,0,1);
        super.onResume();
    }
}
