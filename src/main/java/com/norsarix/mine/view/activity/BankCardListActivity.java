/*
 * Lists the user's bound bank cards in pages of pageSize items. Each page is fetched through the
 * presenter and delivered to refresh. Page 1 replaces the held list, and later pages requested by
 * load-more are appended to it. The refresh header, footer and listeners are installed only after
 * the first response arrives. Returning to the screen resets to page 1 and fetches again, and the
 * add tile opens the add-card route.
 */
package com.norsarix.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.BankCardListAdapter;
import com.norsarix.mine.contract.BankCardListContract;
import com.norsarix.mine.model.BankCardListModel;
import com.norsarix.mine.presenter.BankCardListPresenter;
import com.norsarix.mine.view.BankCardListDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BankCardListEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/BankCardListActivity")

public class BankCardListActivity extends BaseMvpActivity<BankCardListPresenter> implements BankCardListContract.BankCardListIView {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    private LinearLayout bankCardListBackLl;
    private ImageView bankCardListBackIm;
    private RecyclerView bankCardListRv;
    private LinearLayout bankAddOpenLinear;
    private SmartRefreshLayout bankCardListSm;
    private ImageView bankCardListAddBank;

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.utils.R.color.white);
        bankCardListBackLl = (LinearLayout) findViewById(R.id.bankCardList_backLl);
        bankCardListBackIm = (ImageView) findViewById(R.id.bankCardList_backIm);
        bankCardListRv = (RecyclerView) findViewById(R.id.bankCardList_rv);
        bankCardListAddBank = (ImageView) findViewById(R.id.bankCardList_addBank);
        bankAddOpenLinear = (LinearLayout) findViewById(R.id.bank_add_open_linear);
        bankCardListSm = (SmartRefreshLayout) findViewById(R.id.bankCardList_sm);
        GlideLoadUtils.loadImage(BankCardListActivity.this, "https://assets.example/miniProgram/web/mermp/static/Android/back.png", bankCardListBackIm);
        GlideLoadUtils.loadImage(BankCardListActivity.this, "https://assets.example/miniProgram/web/mermp/static/Android/addbankcard.png", bankCardListAddBank);
        // Passes a 12dp spacing, converted to pixels, to the list's item decoration.
        BankCardListDecoration bankCardListDecoration = new BankCardListDecoration(DisplayUtils.dp2px(this, 12));
        bankCardListRv.addItemDecoration(bankCardListDecoration);

        bankCardListBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
            }
        });
        bankAddOpenLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-card route with the boolean extra "order" set to false.
                ARouter.getInstance().build("/mine/BankCardAddActivity").withBoolean("order",false).navigation();
            }
        });
    }

    @Override
    protected void initData() {
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        bankCardListPresenter = new BankCardListPresenter(new BankCardListModel(), this);
        // The first request asks for page 1 with size 10, both sent as strings.
        bankCardListPresenter.BankCardList(ApiAppId.AppId, userId, String.valueOf(pageNum), String.valueOf(pageSize));
    }

    String userId;


    /**
     * The page most recently requested. loadData raises it before checking the bound, and
     * onRestart sets it back to 1.
     */
    int pageNum = 1;
    int pageSize = 10;

    BankCardListPresenter bankCardListPresenter;
    BankCardListEntity bankCardListEntity;
    BankCardListAdapter bankCardListAdapter;
    /**
     * Items gathered across all pages loaded so far. It is cleared only when page 1 arrives.
     */
    ArrayList<BankCardListEntity.DataDTO> dataDTOS = new ArrayList();

    /**
     * Errors are ignored here: no message is shown and no refresh or load indicator is finished.
     */
    @Override
    public void fail(Throwable throwable) {

    }

    @Override
    public void refresh(BaseEntity baseEntity) {
        bankCardListEntity = (BankCardListEntity) baseEntity;
        List<BankCardListEntity.DataDTO> data = bankCardListEntity.getData();
        // The pagination's page number is treated as the upper bound. For example, with pageNum 3
        // and a page number of 2, the footer switches to no-more-data and the response is
        // discarded.
        if (pageNum > bankCardListEntity.getPagination().getPageNumber()) {
            bankCardListSm.finishLoadMoreWithNoMoreData();
            return;
        }
        // The list is cleared only for page 1. Later pages are appended to the items already held.
        if (pageNum == 1) {
            dataDTOS.clear();
        }
        dataDTOS.addAll(data);
        // On the first response the adapter receives this page's list. Every later response hands
        // it the accumulated dataDTOS instead and redraws the whole list.
        if (bankCardListAdapter == null) {
            bankCardListAdapter = new BankCardListAdapter(BankCardListActivity.this, data);
            bankCardListRv.setAdapter(bankCardListAdapter);
            bankCardListRv.setLayoutManager(new LinearLayoutManager(BankCardListActivity.this));
        } else {
            bankCardListAdapter.setData(dataDTOS);
            bankCardListAdapter.notifyDataSetChanged();
        }

        // Runs on every response, so the header, footer and both listeners are replaced each time.
        // Load-more only becomes reachable after bankCardListEntity has been set, which keeps
        // loadData from reading it while it is still null.
        setSmartRefreshLayout();
    }

    private void setSmartRefreshLayout() {
        // 设置下拉刷新头 和 上拉加载尾
        bankCardListSm.setRefreshHeader(new ClassicsHeader(this));
        bankCardListSm.setRefreshFooter(new ClassicsFooter(this));
        // 设置监听器
        bankCardListSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        bankCardListSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * Pull-to-refresh sends no request. After 800 ms it closes the header, redraws the items
     * already held and re-enables refresh.
     */
    private void refreshData() {
        bankCardListSm.postDelayed(new Runnable() {
            @Override
            public void run() {
//加载完成，关闭大法
                bankCardListSm.finishRefresh();
                if (null != bankCardListAdapter) {
                    bankCardListAdapter.notifyDataSetChanged();
                }
                bankCardListSm.setEnableRefresh(true);
            }
        }, 800);
    }

    /**
     * For example, with pageNum 1 and a page number of 3, pageNum becomes 2 and page 2 is
     * requested. Once pageNum passes the bound, nothing is sent but the counter still grows. The
     * footer is closed straight away rather than when the response arrives.
     */
    private void loadData() {
        pageNum++;
        if (pageNum <= bankCardListEntity.getPagination().getPageNumber()) {
            bankCardListPresenter.BankCardList(ApiAppId.AppId, userId, String.valueOf(pageNum), String.valueOf(pageSize));
        }
        bankCardListSm.finishLoadMore();

    }

    /**
     * Coming back to this screen, for instance from adding or unbinding a card, sets pageNum to 1.
     * The resulting response therefore clears the held list before reloading it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        pageNum = 1;
        bankCardListPresenter.BankCardList(ApiAppId.AppId, userId, String.valueOf(pageNum), String.valueOf(pageSize));
    }


}
