/*
 * Lists the merchants the user has collected. initView first sends a user who is not logged in to
 * the login route and closes the screen. Otherwise it binds the views, requests the list from
 * MerchantCollectPresenter and builds a one-page ViewPager whose page starts as an
 * empty-collection layout. When the presenter answers in refresh, that page's content is replaced
 * by a RecyclerView over the returned data. The TabLayout is linked to the pager and styled with
 * the theme color, but it is hidden.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.RecyclerMerchantCollectAdapter;
import com.norsarix.mine.adapter.UserOrderViewPageAdapter;
import com.norsarix.mine.contract.MerchantCollectContract;
import com.norsarix.mine.model.MerchantCollectModel;
import com.norsarix.mine.presenter.MerchantCollectPresenter;
import com.norsarix.mine.view.RecyclerItemDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.MerchantCollectEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchantCollectActivity extends BaseMvpActivity<MerchantCollectPresenter> implements MerchantCollectContract.MerchantCollectIView {
    /**
     * 声明
     */
    private View back;
    private String mTopicColor;
    private TabLayout mTab;
    private ViewPager mViewPager;
    /**
     * ViewPager pages, one per title. refresh replaces the content of index 0, so initDatas must
     * fill this list first.
     */
    private List<LinearLayout> linearLayoutList;
    private MerchantCollectPresenter merchantCollectPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_collect;
    }

    @Override
    protected void initView() {

        //防护代码，防止绕过登录
        if (!SaaSUtils.ISLOGIN) {
            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            finish();
            return;
        }

        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        // The presenter must exist before initDatas, which sends the request through it.
        mPresenter = merchantCollectPresenter = new MerchantCollectPresenter(new MerchantCollectModel(), MerchantCollectActivity.this);
        //声明
        initFindId();
        // initFindId must run first, because it binds the mTab and mViewPager that initDatas
        // configures.
        initDatas();
        //点击事件监听
        click();
    }

    private void click() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initFindId() {
        back = findViewById(R.id.merchant_collect_back);
        mTab = (TabLayout) findViewById(R.id.merchant_collect_tab);
        mViewPager = (ViewPager) findViewById(R.id.merchant_collect_view_pager);
        // The tab strip is hidden, although the code below still sets it up.
        mTab.setVisibility(View.GONE);
    }

    protected void initDatas() {

        // The stored user id is parsed to long and must be numeric, or parseLong throws
        // NumberFormatException; the app id is used both as seller id and as app id.
        long userId = Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));

        long sellerId = Long.parseLong(ApiAppId.AppId);
        long appId = Long.parseLong(ApiAppId.AppId);

        merchantCollectPresenter.requestMerchantCollect(appId, sellerId, userId, 2);


        List<String> titleList = new ArrayList<>();
        titleList.add("UNI02");

        linearLayoutList = new ArrayList<>();

        // One placeholder page is inflated per title, which here means exactly one page.
        for (int i = 0; i < titleList.size(); i++) {
            //加载布局文件中的订单布局
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.null_goods_collect_view, null);
            linearLayoutList.add(linearLayout);
        }


        //给viewPage设置适配器
        UserOrderViewPageAdapter userOrderViewPageAdapter = new UserOrderViewPageAdapter(linearLayoutList, titleList);

        mViewPager.setAdapter(userOrderViewPageAdapter);

        //绑定viewPager
        mTab.setupWithViewPager(mViewPager);

        mTab.setSelectedTabIndicatorColor(Color.parseColor(mTopicColor));
        //将tab中的Item布局变成自定义的布局（文字居中显示）

        RelativeLayout tabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.order_textview_layout, null);

        TextView textView = (TextView) tabView.findViewById(R.id.text_view_tab);
        //拿到指定下标的标题（字）

        textView.setText("UNI02");

        textView.setTextColor(Color.parseColor(mTopicColor));

        //设置时自定义布局
        mTab.getTabAt(0).setCustomView(textView);

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Each newly selected tab gets a freshly inflated centered view colored with the
                // theme color, and onTabUnselected clears it back to the default tab view.
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(MerchantCollectActivity.this).inflate(R.layout.order_textview_layout, null);

                TextView textView = (TextView) view.findViewById(R.id.text_view_tab);
                //拿到指定下标的标题（字）

                textView.setText(tab.getText());

                textView.setTextColor(Color.parseColor(mTopicColor));

                tab.setCustomView(textView);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //点击非选中的移除自定义视图
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void refresh(BaseEntity entity) {
        MerchantCollectEntity merchantCollectEntity = (MerchantCollectEntity) entity;
        // A null entity or null data leaves the empty-collection placeholder showing.
        if (merchantCollectEntity == null || merchantCollectEntity.getData() == null) {
            return;
        }
        //加载布局文件中的订单布局
        View linearLayout = LayoutInflater.from(this).inflate(R.layout.linear_recycler_merchant_collect, null, false);

        RecyclerView mRecyclerView = (RecyclerView) linearLayout.findViewById(R.id.merchant_collect_recycler_view);

        RecyclerMerchantCollectAdapter recyclerMerchantCollectAdapter = new RecyclerMerchantCollectAdapter(MerchantCollectActivity.this, merchantCollectEntity.getData());

        mRecyclerView.setAdapter(recyclerMerchantCollectAdapter);
        // Spacing between items is 10dp, converted to pixels for the decoration.
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(DisplayUtils.dp2px(this, 10)));
        //跟一般的ListViw和GridView不同的是：Recycleview的条目需要单独指定布局管理器LinearLayoutManager的 reverseLayout参数来控制是否翻转布局。
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MerchantCollectActivity.this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        });
        // The placeholder is removed and the new list added, so each refresh swaps in a new
        // RecyclerView instead of updating an existing adapter.
        linearLayoutList.get(0).removeAllViews();
        linearLayoutList.get(0).addView(linearLayout);
    }

    /**
     * A failed request leaves the empty-collection placeholder showing with no message.
     */
    @Override
    public void fail(Throwable e) {

    }
}
