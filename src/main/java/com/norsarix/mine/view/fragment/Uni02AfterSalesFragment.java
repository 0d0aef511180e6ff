/*
 * Lists after-sales entries from Uni02AfterSalesPresenter, ten per page, in a RecyclerView inside
 * a SmartRefreshLayout, and shows an image and text instead when a reply has no rows. initData
 * builds the presenter and asks for page 1. Uni02AfterSalesSuccess appends each page to dataDTOS
 * and either builds the adapter on a first page or inserts the new rows. setSmartRefreshLayout
 * then registers the pull listeners again with that page's isLast, and loadData and
 * Uni02AfterSalesFail raise and lower pageNum around each load-more.
 */
package com.norsarix.mine.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mine.adapter.Uni02AfterSalesAdapter;
import com.norsarix.mine.contract.Uni02AfterSalesContract;
import com.norsarix.mine.model.Uni02AfterSalesModel;
import com.norsarix.mine.presenter.Uni02AfterSalesPresenter;
import com.norsarix.mine.view.Uni02AfterSalesDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.Uni02AfterSalesEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.utils.DisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Uni02AfterSalesFragment extends BaseMvpFragment<Uni02AfterSalesPresenter> implements Uni02AfterSalesContract.Uni02AfterSalesView {

    private RecyclerView uni02AfterSalesRv;
    private SmartRefreshLayout uni02AfterSalesSm;
    private ImageView uni02AfterSalesNoIm;
    private TextView uni02AfterSalesNoTv;
    /**
     * The page the next request asks for. Starts at 1, loadData raises it, and a failed load-more
     * takes it back.
     */
    int pageNum=1;

    Uni02AfterSalesPresenter uni02AfterSalesPresenter;
    Uni02AfterSalesAdapter uni02AfterSalesAdapter;
    /**
     * Collects every non-empty page received. The adapter reads from it.
     */
    ArrayList<Uni02AfterSalesEntity.DataDTO> dataDTOS= new ArrayList<>();

    @Override
    protected void initView() {
        uni02AfterSalesRv = (RecyclerView) findViewById(R.id.uni02_after_sales_rv);
        uni02AfterSalesSm = (SmartRefreshLayout) findViewById(R.id.uni02_after_sales_sm);
        uni02AfterSalesNoIm = (ImageView) findViewById(R.id.uni02_after_sales_noIm);
        uni02AfterSalesNoTv = (TextView) findViewById(R.id.uni02_after_sales_noTv);
        uni02AfterSalesRv.addItemDecoration(new Uni02AfterSalesDecoration(DisplayUtils.dp2px(getContext(),12)));
    }

    @Override
    protected void initData() {
        // Assigns the presenter both to the base class field mPresenter and to this class's own
        // field, so both names refer to the same object.
        mPresenter = uni02AfterSalesPresenter = new Uni02AfterSalesPresenter(new Uni02AfterSalesModel(),this);
        // Asks for page 1 with a page size of 10. loadData keeps the size and changes only the
        // page.
        uni02AfterSalesPresenter.Uni02AfterSalesPresenter(ApiAppId.AppId,1,10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uni02_after_sales;
    }

    @Override
    public void Uni02AfterSalesSuccess(BaseEntity baseEntity) {
        Uni02AfterSalesEntity uni02AfterSalesEntity= (Uni02AfterSalesEntity) baseEntity;
        // A null or empty data list shows the empty image and text and returns before pagination,
        // dataDTOS or the footer are touched.
        if (uni02AfterSalesEntity.getData()==null||uni02AfterSalesEntity.getData().size()<=0){
            uni02AfterSalesRv.setVisibility(View.GONE);
            uni02AfterSalesNoIm.setVisibility(View.VISIBLE);
            uni02AfterSalesNoTv.setVisibility(View.VISIBLE);
            return;
        }
        uni02AfterSalesRv.setVisibility(View.VISIBLE);
        uni02AfterSalesNoIm.setVisibility(View.GONE);
        uni02AfterSalesNoTv.setVisibility(View.GONE);
        List<Uni02AfterSalesEntity.DataDTO> data = uni02AfterSalesEntity.getData();
        Uni02AfterSalesEntity.PaginationDTO pagination = uni02AfterSalesEntity.getPagination();
        // The rows are appended before the first-page check, and dataDTOS is never cleared in this
        // class, so a first page adds to any rows already held.
        dataDTOS.addAll(data);
        if (pagination.isFirst()){
            // The first page's adapter holds the accumulated list, so later pages only add rows.
            uni02AfterSalesAdapter = new Uni02AfterSalesAdapter(getContext(),dataDTOS);
            uni02AfterSalesRv.setAdapter(uni02AfterSalesAdapter);
            uni02AfterSalesRv.setLayoutManager(new LinearLayoutManager(getContext()));
        }else {
            // The new rows sit at the end of dataDTOS. For example, with 10 rows held and a page
            // of 10 arriving, the size becomes 20, so 10 rows are inserted starting at 20 - 10 =
            // 10.
            uni02AfterSalesAdapter.notifyItemRangeInserted(dataDTOS.size() - data.size(), data.size());
            uni02AfterSalesSm.finishLoadMore();
        }
        // Registering again on each non-empty reply lets the load-more listener see this page's
        // isLast.
        setSmartRefreshLayout(pagination.isLast());
    }

    /**
     * A failure shows its message. A failed load-more ends the footer and asks for the same page
     * next time; a failed first load shows the empty view.
     */
    @Override
    public void Uni02AfterSalesFail(Throwable e, String message, String type) {
        Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
        // A pageNum above 1 means loadData raised it for a load-more, so this failure came from a
        // pull-up. The first load never changes pageNum.
        if (pageNum>1){
            pageNum--;
            uni02AfterSalesSm.finishLoadMore(false);
        }else {
            uni02AfterSalesRv.setVisibility(View.GONE);
            uni02AfterSalesNoIm.setVisibility(View.VISIBLE);
            uni02AfterSalesNoTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the header, the footer and both listeners on each call, and the load-more listener
     * keeps the isLast it was given.
     */
    private void setSmartRefreshLayout(boolean isLast){
        uni02AfterSalesSm.setRefreshHeader(new ClassicsHeader(getContext()));
        uni02AfterSalesSm.setRefreshFooter(new ClassicsFooter(getContext()));
        uni02AfterSalesSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        uni02AfterSalesSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(isLast);
            }
        });
    }

    /**
     * A pull-down refresh sends no request. After 800 ms it ends the animation and redraws the
     * rows already held, if an adapter exists.
     */
    private void refreshData() {
        uni02AfterSalesSm.postDelayed(new Runnable() {
            @Override
            public void run() {
                uni02AfterSalesSm.finishRefresh();
                if (uni02AfterSalesAdapter!=null){
                    uni02AfterSalesAdapter.notifyDataSetChanged();
                }
                uni02AfterSalesSm.setEnableRefresh(true);
            }
        },800);
    }

    private void loadData(boolean isLast) {
        // On the last page the footer just stops, with no message and no request.
        if (isLast){
            //数据加载完毕后
            uni02AfterSalesSm.finishLoadMore();
        }else {
            // Moves to the next page before asking, for example from 1 to 2. A failure brings it
            // back through Uni02AfterSalesFail.
            pageNum++;
            uni02AfterSalesPresenter.Uni02AfterSalesPresenter(ApiAppId.AppId,pageNum,10);
        }
    }
}
