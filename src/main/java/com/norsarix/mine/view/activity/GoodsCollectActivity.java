/*
 * Shows the logged-in user's collected goods in a one-page ViewPager whose tab strip is hidden.
 * initView sends users who are not logged in to the login route and stops there. Otherwise it
 * styles the window, creates GoodsCollectPresenter and calls initDatas. initDatas sends the
 * collection request and builds a placeholder page from null_goods_collect_view, and the
 * presenter's refresh callback later swaps that placeholder for a RecyclerView of the returned
 * items. A selected tab title is drawn with a custom view in the topic color, and an unselected
 * one with the default text.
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
import com.norsarix.mine.adapter.RecyclerGoodsCollectAdapter;
import com.norsarix.mine.adapter.UserOrderViewPageAdapter;
import com.norsarix.mine.contract.GoodsCollectContract;
import com.norsarix.mine.model.GoodsCollectModel;
import com.norsarix.mine.presenter.GoodsCollectPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.GoodsCollectEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectActivity extends BaseMvpActivity<GoodsCollectPresenter> implements GoodsCollectContract.GoodsCollectIView {
    private View back;
    //主题色
    private String mTopicColor;
    //tablayout控件
    private TabLayout mTab;
    //viewpage的control
    private ViewPager mViewPager;
    //请求收藏数据用的
    private GoodsCollectPresenter goodsCollectPresenter;
    //view的list
    private List<LinearLayout> linearLayoutList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_collect;
    }

    @Override
    protected void initView() {
        //未登录 跳转登录界面
        if (!SaaSUtils.ISLOGIN) {
            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            finish();
            // Returning here skips all view setup, because the activity is already finishing.
            return;
        }
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Topic color from shared preferences, falling back to "#002FA7"; it colors the tab
        // indicator and the selected tab title.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor","#002FA7");
        goodsCollectPresenter = new GoodsCollectPresenter(new GoodsCollectModel(),this);
        initFindId();
        //调用方法
        initDatas();
        //点击事件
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

        back = findViewById(R.id.goods_collect_back);
        mTab = findViewById(R.id.goods_collect_tab);
        mViewPager = findViewById(R.id.goods_collect_view_pager);
    }

    protected void initDatas() {
        // The stored user id string is parsed to a long; agentId and appId both come from the same
        // ApiAppId.AppId value.
        long userId = Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId",""));
        long agentId = Long.parseLong(ApiAppId.AppId);
        long appId = Long.parseLong(ApiAppId.AppId);
        // The request goes out before the pager is built; refresh later places its result on page
        // 0.
        goodsCollectPresenter.requestGoodsCollect(agentId,appId,userId,2);
        //这里设置tabView 当前只有一个
        final List<String> tabStrings = new ArrayList<>();
        tabStrings.add("UNI02");
        //这里直接隐藏
        mTab.setVisibility(View.GONE);
        linearLayoutList = new ArrayList<>();
        // One placeholder page is made per tab title; with the single title this gives exactly one
        // page, which refresh fills later.
        for (int i = 0; i < tabStrings.size(); i++) {
            //自己创建的view
            LinearLayout layoutView = (LinearLayout)
                    LayoutInflater.
                            from(this).inflate(R.layout.null_goods_collect_view, null);
            linearLayoutList.add(layoutView);
        }
        //直接使用adapter
        UserOrderViewPageAdapter adapterViewPager = new UserOrderViewPageAdapter(linearLayoutList, tabStrings);
        mViewPager.setAdapter(adapterViewPager);
        //tablayout绑定viewpage
        mTab.setupWithViewPager(mViewPager);
        //设置下划线颜色
        mTab.setSelectedTabIndicatorColor(Color.parseColor(mTopicColor));
        //设置tabview的方法 使用自己的view
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.order_textview_layout, null);
        TextView titleTv = linearLayout.findViewById(R.id.text_view_tab);
        titleTv.setText("UNI02");
        titleTv.setTextColor(Color.parseColor(mTopicColor));
        // setupWithViewPager creates the tabs from the adapter, so tab 0 exists here. Its first
        // custom view is set by hand because the listener is only added after this point.
        mTab.getTabAt(0).setCustomView(titleTv);
        //需要在选择后修改自己的view则需要在设置监听
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //重新设置view
                RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(GoodsCollectActivity.this).inflate(R.layout.order_textview_layout, null);
                TextView titleTv = linearLayout.findViewById(R.id.text_view_tab);
                titleTv.setText(tab.getText());
                titleTv.setTextColor(Color.parseColor(mTopicColor));
                tab.setCustomView(titleTv);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //设置回空 从而加载文字
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void refresh(BaseEntity entity) {
        GoodsCollectEntity goodsCollectEntity = (GoodsCollectEntity) entity;
        // With no entity or no data, the placeholder page stays as it is.
        if (goodsCollectEntity == null || goodsCollectEntity.getData() == null) {
            return;
        }
        //我的收藏页的 recyclerview view
        View view = LayoutInflater.from(GoodsCollectActivity.this).inflate(R.layout.linear_recycler_collect, null, false);
        RecyclerView recyclerView = (view.findViewById(R.id.goods_collect_recycler_view));
        RecyclerGoodsCollectAdapter goodsCollectAdapter = new RecyclerGoodsCollectAdapter(GoodsCollectActivity.this, goodsCollectEntity.getData());
        recyclerView.setAdapter(goodsCollectAdapter);
        // The anonymous manager only defers to the default, so vertical scrolling works as normal.
        recyclerView.setLayoutManager(new LinearLayoutManager(GoodsCollectActivity.this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        });
        // Page 0's content is cleared before the new list is added, so a repeat response replaces
        // the list instead of stacking another.
        linearLayoutList.get(0).removeAllViews();
        linearLayoutList.get(0).addView(view);

    }

    @Override
    public void fail(Throwable e) {

    }

}
