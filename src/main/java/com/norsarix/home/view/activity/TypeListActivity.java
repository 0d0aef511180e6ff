/*
 * Shows one category's product list for a merchant in a single-column RecyclerView, with four
 * header buttons that re-sort it and with pull-to-refresh and load-more from a SmartRefreshLayout.
 * initView binds the views, injects the traceId and title extras through ARouter, and reads userId
 * and merchantId from shared preferences. initData builds the presenter and requests page 1 sorted
 * by saleVolume ascending. Every request goes through TypeListPresenter, and its answer comes back
 * in TypeListSuccess or TypeListFail. The fields param1, param2, pageNum and dataDTOS are shared
 * state: a sort click resets them to page 1 of a new order, loadData moves to the next page under
 * the same order, and the success handler appends each page to dataDTOS.
 */
package com.norsarix.home.view.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.adapter.TypeListAdapter;
import com.norsarix.home.contract.TypeListContract;
import com.norsarix.home.model.TypeListModel;
import com.norsarix.home.presenter.TypeListPresenter;
import com.norsarix.home.view.decoration.TypeListDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.TypeListEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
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

/**
 * ARouter resolves this path to the activity, and the generated
 * TypeListActivity$$ARouter$$Autowired fills the traceId and title fields.
 */
@Route(path = "/TypeList/TypeListActivity")
public class TypeListActivity extends BaseMvpActivity<TypeListPresenter> implements TypeListContract.TypeListView {

    private TextView typeTitle;
    private LinearLayout typeLl1;
    private TextView typeSortName1;
    private ImageView typeSortImg1;
    private LinearLayout typeLl2;
    private TextView typeSortName2;
    private ImageView typeSortImg2;
    private LinearLayout typeLl3;
    private TextView typeSortName3;
    private ImageView typeSortImg3;
    private LinearLayout typeLl4;
    private TextView typeSortName4;
    private ImageView typeSortImg4;
    private RecyclerView typeSortRv;
    private RelativeLayout typeBack;
    private SmartRefreshLayout typeSortSm;

    // Injected from the intent extras "traceId" and "title"
    int traceId;

    String title;

    /**
     * Created in initData; the sort click handlers and loadData call it, so they depend on
     * initData having run first.
     */
    TypeListPresenter typeListPresenter;
    TypeListAdapter typeListAdapter;
    String userId;
    String merchantId;

    /**
     * One counter shared by all four sort buttons, so the direction depends on the total number of
     * sort clicks, not on clicks of one button: the first click on any button gives ascending, a
     * following click on a different button gives descending.
     */
    int clickCount = 0;

    /**
     * Fixed sort-field and direction values handed to the presenter as its third and fourth
     * arguments.
     */
    String price="price";
    String integral="integral";
    String saleVolume="saleVolume";  //销售量
    String asc="asc";
    String desc="desc";

    /**
     * Current sort field and direction; loadData reuses them so that later pages follow the order
     * the user last picked. They start at saleVolume and asc to match the first request in
     * initData.
     */
    String param1=saleVolume;
    String param2=asc;

    /**
     * Page most recently requested, starting at 1; loadData raises it, a sort click resets it, and
     * TypeListFail lowers it again.
     */
    int pageNum=1;
    /**
     * All items gathered so far for the current sort, one page appended per successful response.
     */
    ArrayList<TypeListEntity.DataDTO> dataDTOS=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_list;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this,true);
        // Must run before the title is shown, because the title and traceId fields are only filled
        // by this injection.
        ARouter.getInstance().inject(this);

        typeTitle = (TextView) findViewById(R.id.type_title);
        typeLl1 = (LinearLayout) findViewById(R.id.type_ll1);
        typeSortName1 = (TextView) findViewById(R.id.type_sortName1);
        typeSortImg1 = (ImageView) findViewById(R.id.type_sortImg1);
        typeLl2 = (LinearLayout) findViewById(R.id.type_ll2);
        typeSortName2 = (TextView) findViewById(R.id.type_sortName2);
        typeSortImg2 = (ImageView) findViewById(R.id.type_sortImg2);
        typeLl3 = (LinearLayout) findViewById(R.id.type_ll3);
        typeSortName3 = (TextView) findViewById(R.id.type_sortName3);
        typeSortImg3 = (ImageView) findViewById(R.id.type_sortImg3);
        typeLl4 = (LinearLayout) findViewById(R.id.type_ll4);
        typeSortName4 = (TextView) findViewById(R.id.type_sortName4);
        typeSortImg4 = (ImageView) findViewById(R.id.type_sortImg4);
        typeSortRv = (RecyclerView) findViewById(R.id.type_sort_rv);
        typeBack = (RelativeLayout) findViewById(R.id.type_back);
        typeSortSm = (SmartRefreshLayout) findViewById(R.id.type_sort_sm);

        typeTitle.setText(title);

        // merchantId is later turned into a long for every request with Long.parseLong, so it must
        // hold a decimal number; the empty default would make that call throw
        // NumberFormatException.
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        merchantId = SharedPreferencesUtils.sharedPreferencesGetString("merchantId", "");

        // Item spacing of 12 dp, converted to pixels for the current screen density.
        typeSortRv.addItemDecoration(new TypeListDecoration(DisplayUtils.dp2px(TypeListActivity.this,12)));
        clickType();

        typeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void clickType() {
        typeLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the list and returning to page 1 makes the next success handler treat
                // the response as the first page of a new order.
                dataDTOS.clear();
                pageNum=1;
                clickCount++;
                // Odd count picks ascending with the red icon, even picks descending with the
                // black icon; param1 and param2 are stored so that load-more keeps this order.
                if (clickCount % 2 != 0) {
                    param1=saleVolume;
                    param2=asc;
                    typeSortImg1.setImageResource(com.norsarix.widget.R.mipmap.sort_top_red);
                    typeListPresenter.TypeListContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId), saleVolume, asc, String.valueOf(traceId),String.valueOf(pageNum));
                } else {
                    param1=saleVolume;
                    param2=desc;
                    typeSortImg1.setImageResource(com.norsarix.widget.R.mipmap.sort_top_black);
                    typeListPresenter.TypeListContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId), saleVolume, desc, String.valueOf(traceId),String.valueOf(pageNum));
                }
                // Highlights the tapped label and shows only its arrow, greying the other three.
                typeSortName1.setTextColor(Color.parseColor("#FF4640"));
                typeSortName2.setTextColor(Color.parseColor("#333333"));
                typeSortName3.setTextColor(Color.parseColor("#333333"));
                typeSortName4.setTextColor(Color.parseColor("#333333"));
                typeSortImg1.setVisibility(View.VISIBLE);
                typeSortImg2.setVisibility(View.GONE);
                typeSortImg3.setVisibility(View.GONE);
                typeSortImg4.setVisibility(View.GONE);

            }
        });

        // Sorts by saleVolume as the first button does; only the highlighted label and arrow
        // differ.
        typeLl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataDTOS.clear();
                pageNum=1;
                clickCount++;
                if (clickCount % 2 != 0) {
                    param1=saleVolume;
                    param2=asc;
                    typeSortImg2.setImageResource(com.norsarix.widget.R.mipmap.sort_top_red);
                    typeListPresenter.TypeListContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId), saleVolume, asc, String.valueOf(traceId),String.valueOf(pageNum));
                } else {
                    param1=saleVolume;
                    param2=desc;
                    typeSortImg2.setImageResource(com.norsarix.widget.R.mipmap.sort_top_black);
                    typeListPresenter.TypeListContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId), saleVolume, desc, String.valueOf(traceId),String.valueOf(pageNum));
                }
                typeSortName2.setTextColor(Color.parseColor("#FF4640"));
                typeSortName1.setTextColor(Color.parseColor("#333333"));
                typeSortName3.setTextColor(Color.parseColor("#333333"));
                typeSortName4.setTextColor(Color.parseColor("#333333"));
                typeSortImg2.setVisibility(View.VISIBLE);
                typeSortImg1.setVisibility(View.GONE);
                typeSortImg3.setVisibility(View.GONE);
                typeSortImg4.setVisibility(View.GONE);
            }
        });

        // Sorts by price.
        typeLl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataDTOS.clear();
                pageNum=1;
                clickCount++;
                if (clickCount % 2 != 0) {
                    param1=price;
                    param2=asc;
                    typeSortImg3.setImageResource(com.norsarix.widget.R.mipmap.sort_top_red);
                    typeListPresenter.TypeListContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId), price, asc, String.valueOf(traceId),String.valueOf(pageNum));
                } else {
                    param1=price;
                    param2=desc;
                    typeSortImg3.setImageResource(com.norsarix.widget.R.mipmap.sort_top_black);
                    typeListPresenter.TypeListContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId), price, desc, String.valueOf(traceId),String.valueOf(pageNum));
                }
                typeSortName3.setTextColor(Color.parseColor("#FF4640"));
                typeSortName1.setTextColor(Color.parseColor("#333333"));
                typeSortName2.setTextColor(Color.parseColor("#333333"));
                typeSortName4.setTextColor(Color.parseColor("#333333"));
                typeSortImg3.setVisibility(View.VISIBLE);
                typeSortImg1.setVisibility(View.GONE);
                typeSortImg2.setVisibility(View.GONE);
                typeSortImg4.setVisibility(View.GONE);
            }
        });

        // Sorts by integral.
        typeLl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataDTOS.clear();
                pageNum=1;
                clickCount++;
                if (clickCount % 2 != 0) {
                    param1=integral;
                    param2=asc;
                    typeSortImg4.setImageResource(com.norsarix.widget.R.mipmap.sort_top_red);
                    typeListPresenter.TypeListContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId), integral, asc, String.valueOf(traceId),String.valueOf(pageNum));
                } else {
                    param1=integral;
                    param2=desc;
                    typeSortImg4.setImageResource(com.norsarix.widget.R.mipmap.sort_top_black);
                    typeListPresenter.TypeListContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId), integral, desc, String.valueOf(traceId),String.valueOf(pageNum));
                }
                typeSortName4.setTextColor(Color.parseColor("#FF4640"));
                typeSortName1.setTextColor(Color.parseColor("#333333"));
                typeSortName2.setTextColor(Color.parseColor("#333333"));
                typeSortName3.setTextColor(Color.parseColor("#333333"));
                typeSortImg4.setVisibility(View.VISIBLE);
                typeSortImg1.setVisibility(View.GONE);
                typeSortImg2.setVisibility(View.GONE);
                typeSortImg3.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        typeListPresenter = new TypeListPresenter(new TypeListModel(), TypeListActivity.this);
        // First request: page 1 sorted by saleVolume ascending, matching the default param1 and
        // param2.
        typeListPresenter.TypeListContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId), saleVolume, asc, String.valueOf(traceId),String.valueOf(pageNum));
        Log.i("initData", "initData: " + merchantId);
        Log.i("initData", "initData: " + traceId);
    }

    /**
     * 请求成功
     *
     * @param baseEntity
     */
    @Override
    public void TypeListSuccess(BaseEntity baseEntity) {
        TypeListEntity typeListEntity = (TypeListEntity) baseEntity;
        List<TypeListEntity.DataDTO> dataDTOList = typeListEntity.getData();

        // Page number reported by the response, sent as a string; a non-numeric value would make
        // parseInt throw NumberFormatException.
        int b=Integer.parseInt(typeListEntity.getPagination().getPageNumber());

        // A first page belongs to a new sort, so the footer may load more again.
        if (pageNum==1){
            typeSortSm.resetNoMoreData();
        }

        // A requested page above the reported one means the list has run out: the footer shows no
        // more data and the page's items are not appended. For example, asking for page 3 when the
        // response reports page 2 stops here.
        if (pageNum>b){
            typeSortSm.finishLoadMoreWithNoMoreData();
            return;
        }

        dataDTOS.addAll(dataDTOList);

        // The adapter is created on the first successful response; later responses hand it the
        // whole accumulated list and redraw it. A grid with a span of 1 lays the items out in a
        // single column.
        if (typeListAdapter == null) {
            typeListAdapter = new TypeListAdapter(TypeListActivity.this, dataDTOList);
            typeSortRv.setAdapter(typeListAdapter);
            typeSortRv.setLayoutManager(new GridLayoutManager(TypeListActivity.this, 1));
        } else {
            typeListAdapter.setData(dataDTOS);
            typeListAdapter.notifyDataSetChanged();
        }


        // Runs after every successful response, installing the header, footer and both listeners
        // again each time.
        setSmartRefreshLayout();
    }

    /**
     * 请求失败
     *
     * @param throwable
     * @param msg
     * @param detail
     */
    @Override
    public void TypeListFail(Throwable throwable, String msg, String detail) {
        Log.e("TypeListFail", "TypeListFail: " + msg + " " + detail, throwable);
        // Step back so the next load-more asks for the page that did not arrive.
        if (pageNum>1){
            pageNum=pageNum-1;
        }
        // The toast reads "获取失败".
        Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
    }

    private void setSmartRefreshLayout() {
        typeSortSm.setRefreshHeader(new ClassicsHeader(this));
        typeSortSm.setRefreshFooter(new ClassicsFooter(this));
        typeSortSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }

        });
        typeSortSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }
    /**
     * Makes no new request: after 800 ms it ends the refresh animation, redraws whatever the
     * adapter already holds and keeps pull-to-refresh enabled.
     */
    private void refreshData() {
        typeSortSm.postDelayed(new Runnable() {
            @Override
            public void run() {
                typeSortSm.finishRefresh();
                if (typeListAdapter!=null){
                    typeListAdapter.notifyDataSetChanged();
                }
                typeSortSm.setEnableRefresh(true);
            }
        }, 800);
    }
    /**
     * Requests the next page under the current sort; the result arrives later in TypeListSuccess
     * or TypeListFail, while the load-more animation is finished straight away rather than on that
     * response.
     */
    private void loadData() {
        pageNum=pageNum+1;
        typeListPresenter.TypeListContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId), param1, param2, String.valueOf(traceId),String.valueOf(pageNum));
        typeSortSm.finishLoadMore();

    }
}
