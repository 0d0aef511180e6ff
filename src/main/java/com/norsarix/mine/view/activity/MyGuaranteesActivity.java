/*
 * Shows a paged list of guarantees under a row of five status tabs, each tab mapping to a type
 * filter sent with every request. The first load in initData, every tab tap and every AuditSuccess
 * start again at page 1 with an empty dataDTOS, asking the presenter for 10 items. The reply
 * arrives in MyGuaranteesSuccess, which appends to dataDTOS and shows either the list or the empty
 * view. Load-more raises pageNum before its request, and MyGuaranteesFail lowers it again when
 * that request fails. shopType is injected by ARouter in initView and goes with every request.
 */
package com.norsarix.mine.view.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.interfaces.MyGuaranteesClickListener;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.MyGuaranteesListAdapter;
import com.norsarix.mine.adapter.MyGuaranteesTitleAdapter;
import com.norsarix.mine.contract.MyGuaranteesContract;
import com.norsarix.mine.model.MyGuaranteesModel;
import com.norsarix.mine.presenter.MyGuaranteesPresenter;
import com.norsarix.mine.view.MyGuaranteesListDecoration;
import com.norsarix.mine.view.MyGuaranteesTitleDecoration;
import com.norsarix.mine.view.WrapContentLinearLayoutManager;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.AuditEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.GuaranteeListEntity;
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

@Route(path = "/mine/MyGuaranteesActivity")
public class MyGuaranteesActivity extends BaseMvpActivity<MyGuaranteesPresenter> implements MyGuaranteesContract.MyGuaranteesView {

    private LinearLayout myGuaranteesBack;
    private RecyclerView myGuaranteesTitleRv;
    private RecyclerView myGuaranteesRv;
    MyGuaranteesTitleAdapter myGuaranteesTitleAdapter;
    MyGuaranteesListAdapter myGuaranteesListAdapter;
    /**
     * Tab titles; a title's index in this list is the position itemClick switches on.
     */
    List<String> strings;
    private LinearLayout myGuaranteesNormal;
    private SmartRefreshLayout myGuaranteesSm;
    /**
     * One-based page number sent with each request; raised by loadData and reset to 1 whenever the
     * filter is applied afresh.
     */
    int pageNum = 1;
    /**
     * True while a load-more request is waiting for its reply.
     */
    boolean loadingMore;
    MyGuaranteesPresenter myGuaranteesPresenter;
    String topicColor;
    /**
     * Status filter: null asks for all items, and "0" to "3" are sent for tabs 1 to 4.
     */
    String type = null;
    /**
     * Every item loaded so far for the current filter, across pages; cleared whenever pageNum goes
     * back to 1.
     */
    ArrayList<GuaranteeListEntity.DataDTO> dataDTOS = new ArrayList<>();

    /**
     * Set from the "shopType" extra by ARouter.inject; without that extra it keeps the int default
     * 0.
     */
    @Autowired
    int shopType ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_guarantees;
    }


    @Override
    protected void initView() {

        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);
        // Injection must happen before any request, since every request reads shopType.
        ARouter.getInstance().inject(this);
        myGuaranteesBack = findViewById(R.id.my_guarantees_back);
        myGuaranteesTitleRv = findViewById(R.id.my_guarantees_title_rv);
        myGuaranteesRv = findViewById(R.id.my_guarantees_rv);
        myGuaranteesNormal = findViewById(R.id.my_guarantees_normal);
        myGuaranteesSm = findViewById(R.id.my_guarantees_sm);

        SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
        topicColor = preferences.getString("topicColor", "#002FA7");


        // The list and the title row get 12 dp and 20 dp spacing, converted to pixels for the
        // decorations.
        myGuaranteesRv.addItemDecoration(new MyGuaranteesListDecoration(DisplayUtils.dp2px(this, 12)));
        myGuaranteesTitleRv.addItemDecoration(new MyGuaranteesTitleDecoration(DisplayUtils.dp2px(this, 20)));
        myGuaranteesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleRv();

    }

    private void setTitleRv() {
        strings = new ArrayList<>();
        strings.add("全部");
        strings.add("待担保");
        strings.add("担保中");
        strings.add("担保成功");
        strings.add("担保失败");

        myGuaranteesTitleAdapter = new MyGuaranteesTitleAdapter(this, strings);
        myGuaranteesTitleRv.setAdapter(myGuaranteesTitleAdapter);
        myGuaranteesTitleRv.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        myGuaranteesTitleAdapter.MyGuaranteesClickListener(new MyGuaranteesClickListener() {
            @Override
            public void onMyMyGuaranteesTitleItemClick(RecyclerView recyclerView, View v, final int position) {
                // The adapter is told the selected position and redrawn so the tapped title shows
                // as selected before the new data arrives.
                myGuaranteesTitleAdapter.setmPosition(position);
                myGuaranteesTitleAdapter.notifyDataSetChanged();
                itemClick(position);
            }
        });
    }

    private void itemClick(int position) {
        // Position 0 sends type null, and positions 1 to 4 send "0" to "3"; for example, tapping
        // "担保成功" at position 3 sends type "2". Each case clears dataDTOS and resets pageNum first,
        // so the reply replaces the list rather than appending to it. Positions outside 0 to 4 do
        // nothing.
        switch (position) {
            case 0:
                dataDTOS.clear();
                pageNum = 1;
                type = null;
                myGuaranteesPresenter.MyGuaranteesPresenter(ApiAppId.AppId, pageNum, 10, shopType, type);
                // Redraws the now-empty list while the request is out; the adapter is null until
                // the first successful reply creates it.
                if (myGuaranteesListAdapter != null) myGuaranteesListAdapter.notifyDataSetChanged();
                break;
            case 1:
                dataDTOS.clear();
                pageNum = 1;
                type = String.valueOf(0);
                myGuaranteesPresenter.MyGuaranteesPresenter(ApiAppId.AppId, pageNum, 10, shopType, type);
                if (myGuaranteesListAdapter != null) myGuaranteesListAdapter.notifyDataSetChanged();
                break;
            case 2:
                dataDTOS.clear();
                pageNum = 1;
                type = String.valueOf(1);
                myGuaranteesPresenter.MyGuaranteesPresenter(ApiAppId.AppId, pageNum, 10, shopType, type);
                if (myGuaranteesListAdapter != null) myGuaranteesListAdapter.notifyDataSetChanged();
                break;
            case 3:
                dataDTOS.clear();
                pageNum = 1;
                type = String.valueOf(2);
                myGuaranteesPresenter.MyGuaranteesPresenter(ApiAppId.AppId, pageNum, 10, shopType, type);
                if (myGuaranteesListAdapter != null) myGuaranteesListAdapter.notifyDataSetChanged();
                break;
            case 4:
                dataDTOS.clear();
                pageNum = 1;
                type = String.valueOf(3);
                myGuaranteesPresenter.MyGuaranteesPresenter(ApiAppId.AppId, pageNum, 10, shopType, type);
                if (myGuaranteesListAdapter != null) myGuaranteesListAdapter.notifyDataSetChanged();
                break;
        }


    }

    @Override
    protected void initData() {
        // The presenter is created here, so tab taps and AuditSuccess reloads depend on initData
        // having run.
        myGuaranteesPresenter = new MyGuaranteesPresenter(new MyGuaranteesModel(), this);
        myGuaranteesPresenter.MyGuaranteesPresenter(ApiAppId.AppId, pageNum, 10, shopType, type);
    }

    @Override
    public void MyGuaranteesSuccess(BaseEntity e) {
        GuaranteeListEntity guaranteeListEntity = (GuaranteeListEntity) e;
        List<GuaranteeListEntity.DataDTO> dataDTO = guaranteeListEntity.getData();
        // Any reply ends a pending load-more, so a later failure is not taken for one.
        loadingMore = false;
        // A null list is treated as empty so the addAll below has something to add.
        if (dataDTO == null) {
            dataDTO = new ArrayList<>();
        }

        myGuaranteesNormal.setVisibility(View.GONE);
        myGuaranteesRv.setVisibility(View.VISIBLE);
        // An empty page past the last one means load-more has run off the end: with totalPage "3"
        // and pageNum 4 the footer is finished as having loaded and the current list stays.
        // Otherwise, for an empty first page or a totalPage of "0", the empty view replaces the
        // list. totalPage is parsed as an int here.
        if (guaranteeListEntity.getData() == null || guaranteeListEntity.getData().size() == 0) {

            if (pageNum > Integer.parseInt(guaranteeListEntity.getPagination().getTotalPage()) &&
                    !guaranteeListEntity.getPagination().getTotalPage().equals("0")) {
                myGuaranteesSm.finishLoadMore(true);
                return;
            }
            myGuaranteesNormal.setVisibility(View.VISIBLE);
            myGuaranteesRv.setVisibility(View.GONE);
        }
        dataDTOS.addAll(dataDTO);
        // The first reply builds the adapter with just this reply's list and also hands it the
        // presenter; later replies give it the whole accumulated dataDTOS.
        if (myGuaranteesListAdapter == null) {
            myGuaranteesListAdapter = new MyGuaranteesListAdapter(this, dataDTO, myGuaranteesPresenter);
            myGuaranteesRv.setAdapter(myGuaranteesListAdapter);
            myGuaranteesRv.setLayoutManager(new LinearLayoutManager(this));
        } else {
            myGuaranteesListAdapter.setData(dataDTOS);
            myGuaranteesListAdapter.notifyDataSetChanged();
        }
        // Header, footer and both listeners are set again after every successful reply.
        setSmartRefreshLayout();

    }

    private void setSmartRefreshLayout() {
        myGuaranteesSm.setRefreshHeader(new ClassicsHeader(this));
        myGuaranteesSm.setRefreshFooter(new ClassicsFooter(this));
        myGuaranteesSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        myGuaranteesSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

    }

    /**
     * Pull-to-refresh sends no request; after 800 ms it only ends the refresh animation and
     * redraws the list already held.
     */
    private void refreshData() {
        myGuaranteesSm.postDelayed(new Runnable() {
            @Override
            public void run() {
                myGuaranteesSm.finishRefresh();
                if (myGuaranteesListAdapter != null) {
                    myGuaranteesListAdapter.notifyDataSetChanged();
                }
                myGuaranteesSm.setEnableRefresh(true);
            }

        }, 800);

    }

    /**
     * pageNum is raised and loadingMore set before the request, so MyGuaranteesFail can tell a
     * failed load-more apart and undo the page step.
     */
    private void loadData() {
        pageNum++;
        loadingMore = true;
        myGuaranteesPresenter.MyGuaranteesPresenter(ApiAppId.AppId, pageNum, 10, shopType, type);

        // The footer is finished straight away instead of waiting for the reply.
        myGuaranteesSm.finishLoadMore();
    }

    @Override
    public void AuditSuccess(BaseEntity e) {
        // The cast expects an AuditEntity; only its code is used, for the log line.
        AuditEntity auditEntity = (AuditEntity) e;
        Log.i("AuditSuccess", "getCode: " + auditEntity.getCode());
        myGuaranteesListAdapter.notifyDataSetChanged();
        // Reloads page 1 with the selected tab's filter.
        dataDTOS.clear();
        pageNum = 1;
        myGuaranteesPresenter.MyGuaranteesPresenter(ApiAppId.AppId, pageNum, 10, shopType, type);

    }

    @Override
    public void MyGuaranteesFail(Throwable e, String url, String costTime) {
        // Only a failed load-more steps the page back. For example, if page 3 fails, pageNum
        // returns to 2 and the next load-more asks for 3 again. A failed first-page load leaves
        // pageNum at 1.
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        loadingMore = false;
        // The empty-string prefix makes a null message show as the text "null" instead of
        // throwing.
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
