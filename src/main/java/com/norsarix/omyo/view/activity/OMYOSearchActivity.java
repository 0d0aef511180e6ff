/*
 * Merchant search screen that looks up merchants by keyword around the injected city and
 * coordinates, using a single "comprehensive" ascending sort. It shows the first page of up to
 * pageSize results, or an empty-state block. initView injects the extras, puts the keyword into
 * the search box and builds the sort list. initData then creates the presenter and runs the first
 * search with the injected keyword, so it depends on initView having set those fields. The search
 * button repeats the request with the typed text, and refresh switches between the list and the
 * empty state.
 */
package com.norsarix.omyo.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYOMerchantListEntity;
import com.norsarix.mvp.bean.SortListBean;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.OMYOSearchAdapter;
import com.norsarix.omyo.contract.MerchantListContract;
import com.norsarix.omyo.model.MerchantListModel;
import com.norsarix.omyo.presenter.MerchantListPresenter;
import com.norsarix.omyo.view.decoration.OMYOSearchDecoration;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/OMYO/OMYOSearchActivity")
public class OMYOSearchActivity extends BaseMvpActivity<MerchantListPresenter> implements MerchantListContract.MerchantListIView {

    private ImageView omyoSearchBack;
    private ImageView omyoSearchIm;
    private EditText omyoSearchEt;
    private TextView omyoSearchSearch;
    private RecyclerView omyoSearchRv;
    private LinearLayout omyoSearchLl;
    private ImageView omyoSearchDefaultIm;
    private TextView omyoSearchDefaultTv;

    /**
     * Assigned directly by the generated injector in the same package; coordinates stay 0.0 when
     * not passed.
     */
    String city;
    double longitude;
    double latitude;
    String keyword;

    /**
     * Holds one "comprehensive"/"asc" entry once getSortList has run; it is null before that.
     */
    ArrayList<SortListBean> sortListBeans;
    MerchantListPresenter merchantListPresenter;
    /**
     * Every request asks for page 1 with this size, so at most one page of results is shown.
     */
    int pageSize=10;


    @Override
    protected void initData() {
        merchantListPresenter = new MerchantListPresenter(new MerchantListModel(), this);
        // Coordinates are sent as decimal strings, e.g. 31.2 becomes "31.2".
        merchantListPresenter.requestMerchantSearchList(ApiAppId.AppId, city, String.valueOf(longitude), String.valueOf(latitude), sortListBeans, keyword, 1, pageSize);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_omyosearch;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, false);
        // Must precede setText(keyword) below, which shows the injected keyword.
        ARouter.getInstance().inject(this);
        omyoSearchBack = findViewById(R.id.omyoSearch_back);
        omyoSearchIm = findViewById(R.id.omyoSearch_im);
        omyoSearchEt = findViewById(R.id.omyoSearch_et);
        omyoSearchSearch = findViewById(R.id.omyoSearch_search);
        omyoSearchRv = findViewById(R.id.omyoSearch_rv);
        omyoSearchLl = findViewById(R.id.omyoSearch_ll);
        omyoSearchDefaultIm = findViewById(R.id.omyoSearch_defaultIm);
        omyoSearchDefaultTv = findViewById(R.id.omyoSearch_defaultTv);


        GlideLoadUtils.loadImage(this, "https://static.example/miniProgram/web/mermp/static/Android/back.png", omyoSearchBack);
        GlideLoadUtils.loadImage(this, "https://static.example/miniProgram/web/mermp/static/Android/find.png", omyoSearchIm);
        GlideLoadUtils.loadImage(this, "https://static.example/miniProgram/web/mermp/static/Android/find.png", omyoSearchDefaultIm);

        omyoSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
       // Pre-fills the box with the keyword used by the initial search in initData.
       omyoSearchEt.setText(keyword);

        getSortList();
        // Adds a 12dp item spacing; added once here rather than on each result.
        omyoSearchRv.addItemDecoration(new OMYOSearchDecoration(DisplayUtils.dp2px(this, 12)));
        clickSearch();
    }

    public void clickSearch() {
        omyoSearchSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty box is rejected; a box holding just spaces still passes and is
                // searched.
                if(!TextUtils.isEmpty(omyoSearchEt.getText().toString())) {
                    // Each new search restarts at page 1, keeps the injected city and coordinates,
                    // and ignores the injected keyword.
                    merchantListPresenter.requestMerchantSearchList(ApiAppId.AppId, city, String.valueOf(longitude), String.valueOf(latitude), sortListBeans, omyoSearchEt.getText().toString(), 1, pageSize);
                }else {
                    Toast.makeText(OMYOSearchActivity.this, "请输入正确的搜索项", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void getSortList() {
        // Each call replaces the list with a fresh one holding a single sort rule.
        sortListBeans = new ArrayList<>();
        SortListBean sortListBean1 = new SortListBean("comprehensive",
                "asc");//综合

        sortListBeans.add(sortListBean1);
    }


    @Override
    public void refresh(BaseEntity bean) {
        OMYOMerchantListEntity merchantListEntity = (OMYOMerchantListEntity) bean;
         // Assumes getData returns a non-null list; a null list would throw on size().
         List<OMYOMerchantListEntity.DataBean>  Data= merchantListEntity.getData();
         // The list is made visible first so a result after an earlier empty search shows again;
         // the empty branch hides it back.
         omyoSearchRv.setVisibility(View.VISIBLE);
         if(Data.size()>0){
             omyoSearchLl.setVisibility(View.GONE);
             // Each result gets a new adapter and layout manager, replacing the previous results
             // instead of appending to them.
             omyoSearchRv.setAdapter(new OMYOSearchAdapter(this,Data));
             omyoSearchRv.setLayoutManager(new LinearLayoutManager(this));
         }else {
             // Zero results show the empty-state block and hide the list.
             omyoSearchLl.setVisibility(View.VISIBLE);
             omyoSearchRv.setVisibility(View.GONE);
         }
        
    }


    /**
     * The search request is the only one this screen issues, so the contract's classify and
     * first-load callbacks are left empty.
     */
    @Override
    public void failClassify(Throwable throwable) {

    }

    @Override
    public void refreshClassify(BaseEntity bean) {

    }

    @Override
    public void failFirst(Throwable throwable) {

    }

    @Override
    public void refreshFirst(BaseEntity bean) {

    }

    /**
     * A failed search leaves whatever list or empty state was already on screen.
     */
    @Override
    public void fail(Throwable throwable) {

    }
}
