/*
 * Lists transaction and logistics messages page by page, 10 rows at a time, through
 * MessagePresenter. initView sends logged-out users to the login screen and finishes the activity.
 * initData then requests the first page and a clear call, and ties pull-up loading to the page in
 * index. refresh appends each non-empty page to dataAll, builds the adapter on the first page and
 * advances index. An empty or failed first page shows the empty view, while an empty or failed
 * later page only ends the footer's loading.
 */
package com.norsarix.message.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.message.R;
import com.norsarix.message.adapter.TransactionLogisticsAdapter;
import com.norsarix.message.contract.MessageContract;
import com.norsarix.message.model.MessageModel;
import com.norsarix.message.presenter.MessagePresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.TransactionLogisticsEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TransactionLogisticsActivity extends BaseMvpActivity<MessagePresenter> implements MessageContract.MessageIView {
    private View back;
    private SmartRefreshLayout smart;
    private RecyclerView mRecycler;
    private MessagePresenter mMessagePresenter;
    private LinearLayout noDataLinear;
    //调用接口的索引
    private int index = 1;
    /**
     * Parsed from the stored userId string; an empty or missing value makes Long.parseLong throw
     * NumberFormatException.
     */
    private long userId;
    /**
     * Every row received so far; from the second page on it is the list the adapter shows.
     */
    private List<TransactionLogisticsEntity.DataBean> dataAll = new ArrayList<>();

    private TransactionLogisticsAdapter transactionLogisticsAdapter;
    private List<String> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_logistics;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.bkcolor));
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色
        // When logged out, the method opens login, finishes, and returns before userId is parsed,
        // so initData's isFinishing check then skips the requests.
        if (!SaaSUtils.ISLOGIN) {
           ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
           finish();
           return;
        }
        userId = Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
        initFindId();
        dataList = new ArrayList<>();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The header and footer give the pull-down and pull-up gestures their indicators.
        smart.setRefreshHeader(new ClassicsHeader(this));
        smart.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // Stops here when initView has already finished the activity for a logged-out user, so no
        // request is sent without a userId.
        if (isFinishing()) {
            return;
        }
        mMessagePresenter = new MessagePresenter(new MessageModel(), this);
        // First request: index is still 1, and the page size is 10.
        mMessagePresenter.requestTransactionLogistics(Long.parseLong(ApiAppId.AppId), userId, index, 10);
        mMessagePresenter.requestMessageClear(Long.parseLong(ApiAppId.AppId), userId);

        // Pull-down only ends the animation; it neither refetches nor resets index or dataAll.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                smart.finishRefresh();
            }
        });
        // Pull-up asks for the page in index, which refresh has already moved one past the last
        // page shown.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载
                mMessagePresenter.requestTransactionLogistics(Long.parseLong(ApiAppId.AppId), userId, index, 10);
            }
        });
    }

    private void initFindId() {
        mRecycler = findViewById(R.id.transaction_recycler);
        back = findViewById(R.id.transaction_back);
        noDataLinear = findViewById(R.id.no_data_linear);
        smart = findViewById(R.id.smart);


    }

    @Override
    public void refresh(BaseEntity baseEntity) {
        // The cast assumes the presenter only delivers TransactionLogisticsEntity to this
        // callback; any other type throws ClassCastException.
        TransactionLogisticsEntity TransactionLogisticsEntity = (TransactionLogisticsEntity) baseEntity;
        if (TransactionLogisticsEntity.getCode() == 402 || TransactionLogisticsEntity.getCode() == 401) {
            //如果未登录就不展示界面 跳转登录
           ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            return;
        }
        // An empty page at index 1 means there are no messages at all, so the empty view replaces
        // the list. On a later page it marks the end, and the footer stops offering more. In both
        // cases index is not advanced.
        if (TransactionLogisticsEntity.getData() == null || TransactionLogisticsEntity.getData().size() == 0) {
            if (index == 1) {
                noDataLinear.setVisibility(View.VISIBLE);
                mRecycler.setVisibility(View.GONE);
            } else {
                smart.finishLoadMoreWithNoMoreData();
            }

            return;
        }
        // Example: a first page of 10 rows is shown and index becomes 2, so the next pull-up
        // requests page 2.
        smart.finishLoadMore();
        index++;
        // The first adapter is built on the page's own list, not on dataAll. Later pages hand it
        // dataAll, which by then holds every row, and the whole list is redrawn.
        if (transactionLogisticsAdapter == null) {
            dataAll.addAll(TransactionLogisticsEntity.getData());
            transactionLogisticsAdapter = new TransactionLogisticsAdapter(this, TransactionLogisticsEntity.getData());
            mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    //是否开启竖直方向的滑动
                    return true;
                }
            });
            // A gap of 12 dp, converted to pixels, goes under each row; it is added once, together
            // with the adapter.
            mRecycler.addItemDecoration(new MessageRecyclerItemDecoration(DisplayUtils.dp2px(this, 12)));//设置item间距
            mRecycler.setAdapter(transactionLogisticsAdapter);
        } else {
            dataAll.addAll(TransactionLogisticsEntity.getData());
            transactionLogisticsAdapter.setData(dataAll);
            transactionLogisticsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty, so the clear request's outcome changes nothing on this screen.
     */
    @Override
    public void refreshClear(BaseEntity baseEntity) {

    }

    @Override
    public void refreshCount(BaseEntity baseEntity) {

    }

    @Override
    public void fail(Throwable throwable) {
        // A further page that fails keeps the rows already shown; index still names that page, so
        // the next pull-up asks for it again.
        if (index > 1) {
            smart.finishLoadMore(false);
            return;
        }
        // A failed first page hides the list behind the empty view and opens login, without
        // finishing this activity.
        noDataLinear.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.GONE);
        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
    }

    @Override
    public void failClear(Throwable throwable) {

    }

    @Override
    public void failCount(Throwable throwable) {

    }

    @Override
    public void refreshClearMain(BaseEntity baseEntity) {

    }

    @Override
    public void failClearMain(Throwable throwable) {

    }

}
