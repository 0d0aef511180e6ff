/*
 * Shows a product's reviews in one list with two tabs, all reviews and reviews with images, each
 * paged separately. initData creates the presenter and asks for page 1 of all reviews plus the
 * review counts, and the presenter answers through the AppraiseView callbacks. Each tab keeps its
 * own page counter and accumulated list, and both tabs share one adapter whose list is swapped on
 * each successful load. The isHave flag records the tab last loaded and steers load-more and
 * failure handling. Tab click listeners are attached only once the counts arrive.
 */
package com.norsarix.home.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.adapter.AppraiseAdapter;
import com.norsarix.home.contract.AppraiseContract;
import com.norsarix.home.model.AppraiseModel;
import com.norsarix.home.presenter.AppraisePresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.AppraiseEntity;
import com.norsarix.mvp.bean.StatisticalAppraiseEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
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

@Route(path = "/Appraise/AppraiseActivity")
public class AppraiseActivity extends BaseMvpActivity<AppraisePresenter> implements AppraiseContract.AppraiseView {


    private String mTopicColor ;

    private RecyclerView isHaveImgItemRv;

    private TextView isAllTv;

    private TextView isHaveImgTv;

    private LinearLayout isAllLl;

    private LinearLayout isHaveImgLl;

    //返回按钮
    private LinearLayout appraiseBack;

    private SmartRefreshLayout appraiseSmartRefresh;

    AppraisePresenter appraisePresenter;

    AppraiseAdapter appraiseAdapter;

    private LinearLayout noReviewsLl;

    /**
     * Filled by the ARouter inject call in initView from the "spuId" intent extra. Every presenter
     * request passes it, so that inject must have run before initData.
     */
    String spuId;

    /**
     * Last requested page of all reviews, starting at 1. loadData raises it before each request
     * and onAppraiseFail lowers it back; pageNumIsHave does the same for the with-image tab.
     */
    int pageNumAll = 1;

    int pageNumIsHave = 1;

    // 是否有图，默认值为false
    boolean isHave = false;

    //全部的评论数
    String statisticalAppraiseAll;

    //有图的评论数
    String statisticalAppraiseHaveImg;

    //全部分页数据
    ArrayList<AppraiseEntity.DataDTO> dataDTOS = new ArrayList<>();
    //有图分页数据
    ArrayList<AppraiseEntity.DataDTO> dataDTOS1 = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_appraise;
    }

    @Override
    protected void initView() {
        //重置状态栏样式
        StatusBarUtils.setStatusBarMode(this,true,R.color.uc_item_selected);
        ARouter.getInstance().inject(this);
        //获取颜色
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor","#002FA7");
        isHaveImgItemRv=findViewById(R.id.isHaveImg_item_rv);
        isAllTv = findViewById(R.id.isAll_tv);
        isHaveImgTv = findViewById(R.id.isHaveImg_tv);
        isAllLl = findViewById(R.id.isAll_ll);
        isHaveImgLl = findViewById(R.id.isHaveImg_ll);
        appraiseSmartRefresh =findViewById(R.id.appraise_smartRefresh);
        noReviewsLl = findViewById(R.id.no_reviews_ll);
        //返回
        appraiseBack = findViewById(R.id.appraise_back);
        appraiseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    public void onAppraiseFail(Throwable throwable, String errorCode, String errorMessage) {
        // Rolls back the page raised by loadData, so the next load-more asks for the same page
        // again. The guard keeps each counter at 1 or above. The tab is chosen by isHave, as set
        // by the last successful load or tab click.
        if (isHave && pageNumIsHave > 1) {
            pageNumIsHave--;
        } else if (!isHave && pageNumAll > 1) {
            pageNumAll--;
        }
        Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onAppraiseIsHaveSuccess(AppraiseEntity appraiseEntity) {
        String totalPage = appraiseEntity.getPagination().getTotalPage();
        List<AppraiseEntity.DataDTO> dataDTOS = appraiseEntity.getData();

        // totalPage arrives as a string and is parsed here, so a non-numeric value makes parseInt
        // throw NumberFormatException. For example, with totalPage "3", a load-more that raised
        // pageNumIsHave to 4 ends loading with the no-more-data footer and adds nothing.
        if (pageNumIsHave > Integer.parseInt(totalPage)) {
            appraiseSmartRefresh.finishLoadMoreWithNoMoreData();
        }else {

            dataDTOS1.addAll(dataDTOS);
            //判断适配器是否为空
            if (appraiseAdapter == null){

                appraiseAdapter = new AppraiseAdapter(this, dataDTOS1);
                isHaveImgItemRv.setAdapter(appraiseAdapter);
                isHaveImgItemRv.setLayoutManager(new GridLayoutManager(getApplicationContext(),1));
            }
            appraiseAdapter.setDataDTOList(dataDTOS1);
            // 告知当前显示的是哪个 tab 的数据
            isHave = true;
            appraiseAdapter.notifyDataSetChanged();

            // Re-registers the refresh and load-more listeners on each load, so load-more captures
            // the tab that just loaded.
            setSmartRefreshLayout(isHave);
        }
    }

    @Override
    public void onAppraiseAllSuccess(AppraiseEntity appraiseEntity) {
        String totalPage = appraiseEntity.getPagination().getTotalPage();
        List<AppraiseEntity.DataDTO> data = appraiseEntity.getData();

        // Past the last page this only closes the load-more footer, whereas the with-image tab
        // marks that there is no more data.
        if (pageNumAll > Integer.parseInt(totalPage)) {
            appraiseSmartRefresh.finishLoadMore();
        }else {

            dataDTOS.addAll(data);
            //判断适配器是否为空
            if (appraiseAdapter == null){

                appraiseAdapter = new AppraiseAdapter(this, dataDTOS);
                isHaveImgItemRv.setAdapter(appraiseAdapter);
                isHaveImgItemRv.setLayoutManager(new GridLayoutManager(getApplicationContext(),1));
            }
            appraiseAdapter.setDataDTOList(dataDTOS);
            // 告知当前显示的是哪个 tab 的数据
            isHave = false;
            appraiseAdapter.notifyDataSetChanged();

            setSmartRefreshLayout(isHave);
        }
    }
    /**
     * 初始化SmartRefreshLayout 用与上拉加载与下拉刷新
     */
    private void setSmartRefreshLayout(boolean isHaveImg){

        appraiseSmartRefresh.setRefreshHeader(new ClassicsHeader(this));
        appraiseSmartRefresh.setRefreshFooter(new ClassicsFooter(this));

        appraiseSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        appraiseSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(isHaveImg);
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData(){
        // Pull-to-refresh does not request new data. After 800 ms it closes the header and redraws
        // the rows already held.
        appraiseSmartRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                //完成刷新，同时收起刷新头部
                appraiseSmartRefresh.finishRefresh();
                if (appraiseAdapter != null) {
                    appraiseAdapter.notifyDataSetChanged();
                }

                //重新启用下拉刷新
                appraiseSmartRefresh.setEnableRefresh(true);

            }
        },800);
    }



    /**
     * 加载更多数据
     */
    private void loadData(boolean isHaveImg) {

        // The page is raised before the request, and finishLoadMore is called right away without
        // waiting for the response. A failed response later rolls the page back in onAppraiseFail.
        if (isHaveImg == true){
            pageNumIsHave++;
            appraisePresenter.AppraiseIsHavePresenter(ApiAppId.AppId,spuId,true,pageNumIsHave);
            appraiseSmartRefresh.finishLoadMore();

        }else {
            pageNumAll++;
            appraisePresenter.AppraiseAllPresenter(ApiAppId.AppId,spuId,pageNumAll);
            appraiseSmartRefresh.finishLoadMore();
        }
    }

    @Override
    public void onStatisticalAppraiseSuccess(StatisticalAppraiseEntity statisticalAppraiseEntity) {

        statisticalAppraiseAll = statisticalAppraiseEntity.getData().getAll();
        statisticalAppraiseHaveImg = statisticalAppraiseEntity.getData().getHaveImg();

        isAllTv.setText("全部（"+statisticalAppraiseAll+"）");
        isHaveImgTv.setText("有图（"+statisticalAppraiseHaveImg+"）");

        // The empty state depends only on the count of all reviews. Comparing that string to "0"
        // hides the list and the refresh layout when there are none.
        if (statisticalAppraiseAll.equals("0")){

            noReviewsLl.setVisibility(View.VISIBLE);
            appraiseSmartRefresh.setVisibility(View.GONE);
            isHaveImgItemRv.setVisibility(View.GONE);

        }else {

            noReviewsLl.setVisibility(View.GONE);
            appraiseSmartRefresh.setVisibility(View.VISIBLE);
            isHaveImgItemRv.setVisibility(View.VISIBLE);
        }

        //切换评论接口
        isAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllLl.setBackground(getDrawable(R.drawable.haveimg_blue));
                isAllTv.setTextColor(Color.parseColor("#002FA7"));
                isHaveImgLl.setBackground(getDrawable(R.drawable.haveimg_white));
                isHaveImgTv.setTextColor(Color.parseColor("#333333"));
                pageNumAll = 1;
                appraisePresenter.AppraiseAllPresenter(ApiAppId.AppId,spuId,1);
                dataDTOS1.clear();
                isHave = false;
            }
        });
        isHaveImgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataDTOS.clear();
                isAllLl.setBackground(getDrawable(R.drawable.haveimg_white));
                isAllTv.setTextColor(Color.parseColor("#333333"));
                isHaveImgLl.setBackground(getDrawable(R.drawable.haveimg_blue));
                isHaveImgTv.setTextColor(Color.parseColor("#002FA7"));
                pageNumIsHave = 1;
                appraisePresenter.AppraiseIsHavePresenter(ApiAppId.AppId,spuId,true,1);
                isHave = true;
            }
        });

    }

    @Override
    protected void initData() {
        //实例化
        appraisePresenter = new AppraisePresenter(new AppraiseModel(),this);

        //全部评论 初始查询
        appraisePresenter.AppraiseAllPresenter(ApiAppId.AppId,spuId,1);

        //查询有图 无图评论数
        appraisePresenter.StatisticalAppraisePresenter(ApiAppId.AppId,spuId);

    }



}
