/*
 * Shows one set meal as a single-row order list, lets the user change its quantity, and submits
 * the order. initView injects the route extras, wires the views, then asks the presenter for the
 * meal detail by mealId. refreshSetMeal builds dataBean from the extras plus the detail's price,
 * and attaches the adapter whose quantity buttons update dataBean and the total. The submit button
 * sends confirm and submit requests with the current quantity. A 200 submit result routes to the
 * payment screen; any other outcome opens login verification. dataBean stays null until the detail
 * arrives, so the quantity falls back to "1" before then.
 */
package com.norsarix.omyo.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYOSetMealDetailsEntity;
import com.norsarix.mvp.bean.OmyoSetMealListEntity;
import com.norsarix.mvp.bean.PushOrderSubmitEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.PushOrderListAdapter;
import com.norsarix.omyo.contract.OMYOPushOrderContract;
import com.norsarix.omyo.decoration.RecyclerItemBottomDecoration;
import com.norsarix.omyo.listener.PushOrderRecyclerItemClickListener;
import com.norsarix.omyo.model.OMYOPushOrderModel;
import com.norsarix.omyo.presenter.OMYOPushOrderPresenter;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

@Route(path = "/OMYO/OMYOPushOrderActivity")
public class OMYOPushOrderActivity extends BaseMvpActivity<OMYOPushOrderPresenter> implements OMYOPushOrderContract.OMYOPushOrderIView {

    private RecyclerView mRecycler;
    private OMYOPushOrderPresenter omyoPushOrderPresenter;

    /**
     * Assigned directly by the generated injector in the same package, so these fields cannot be
     * made private.
     */
    String setMealName;
    String setMealGreenV;
    Double setMealPrice=0.00;
    String setMealImg;
    String merchantId;
    String merchantName;
    String mealId;

    /**
     * Null until refreshSetMeal runs; the quantity buttons, the submit click and the pay amount
     * all read it.
     */
    private OmyoSetMealListEntity.DataBean dataBean;

    private TextView submitButton;
    private TextView totalPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_omyopush_order;
    }

    @Override
    protected void initView() {
        // Must run before init and the detail request, because mealId, merchantId and the other
        // extras are only set here.
        ARouter.getInstance().inject(this);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.push_order_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体为黑色
        init();
        // The base class field and the local field point to the same presenter instance.
        mPresenter = omyoPushOrderPresenter = new OMYOPushOrderPresenter(new OMYOPushOrderModel(), this);
        omyoPushOrderPresenter.requestSetMealDetail(mealId);
    }

    private void init() {
        mRecycler = findViewById(R.id.push_order_list_recycler); // 初始化RecyclerView控件
        submitButton=findViewById(R.id.omyo_push_order_button);
        totalPrice=findViewById(R.id.push_total_price);
        findViewById(R.id.omyo_push_order_back).setOnClickListener(new View.OnClickListener() { // 返回按钮
            @Override
            public void onClick(View v) {
                onBackPressed(); // 直接调用按返回按钮的操作
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail response arrives, or if it fails, the order is sent with
                // quantity "1".
                String num = dataBean == null ? "1" : String.valueOf(dataBean.getNum());
                // Both requests go out on each tap with the same arguments; refreshConfirm does
                // nothing, so only the submit result moves the screen on.
                omyoPushOrderPresenter.requestOMYOPushOrderConfirm(ApiAppId.AppId,merchantId,mealId,num);
                omyoPushOrderPresenter.requestOMYOPushOrderSubmit(ApiAppId.AppId,merchantId,merchantName,mealId,num,SharedPreferencesUtils.sharedPreferencesGetString("userId",""));

            }
        });
    }

    @Override
    public void refreshSetMeal(BaseEntity bean) {
        OMYOSetMealDetailsEntity omyoSetMealDetailsEntity = (OMYOSetMealDetailsEntity) bean;
        dataBean = new OmyoSetMealListEntity.DataBean();
        dataBean.setMerchantName(merchantName);
        dataBean.setImg(setMealImg);
        dataBean.setTitle(setMealName);
        dataBean.setDealPrice(setMealPrice);
        dataBean.setGreenV(setMealGreenV);
        // The list price comes from the detail response, while the deal price comes from the route
        // extra. A null or non-numeric price string makes parseDouble throw.
        dataBean.setPrice(Double.parseDouble(omyoSetMealDetailsEntity.getData().getPrice()));
        DecimalFormat df2 = new DecimalFormat("0.00");//保留两位小数
        // Shows the deal price for one item before any quantity change, e.g. 12.5 is shown as
        // "12.50".
        totalPrice.setText(df2.format(dataBean.getDealPrice()));
        mRecycler.addItemDecoration(new RecyclerItemBottomDecoration(DisplayUtils.dp2px(this, 10))); // 增加Item之间的分隔的高度10dp
        final PushOrderListAdapter pushOrderListAdapter = new PushOrderListAdapter(this, dataBean); // 实例化适配器
        pushOrderListAdapter.setOnItemClickListener(new PushOrderRecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
            }

            @Override
            public void onItemCountDecreateClick(RecyclerView recyclerView, View view, int position) {
                // Keeps the quantity at 1 or more; at 1 a toast is shown instead of decrementing.
                if (dataBean.getNum()>1){
                    dataBean.setNum(dataBean.getNum()-1);
                    // The total is the deal price times the quantity, e.g. 12.5 × 3 = 37.5, shown
                    // as "37.50".
                    totalPrice.setText(df2.format(dataBean.getDealPrice()*dataBean.getNum()));
                    pushOrderListAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.makeToast(OMYOPushOrderActivity.this,"最小数");
                }

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView recyclerView, View view, int position) {
                // The quantity has no upper bound.
                dataBean.setNum(dataBean.getNum()+1);
                totalPrice.setText(df2.format(dataBean.getDealPrice()*dataBean.getNum()));
                pushOrderListAdapter.notifyDataSetChanged();

            }
        });
        mRecycler.setAdapter(pushOrderListAdapter); // 设置适配器

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true; // 允许垂直滚动
            }
        };
        mRecycler.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void refreshConfirm(BaseEntity bean) {

    }

    @Override
    public void refreshSubmit(BaseEntity bean) {
        // The cast assumes the presenter hands the submit result back as a PushOrderSubmitEntity.
        PushOrderSubmitEntity pushOrderSubmitEntity=(PushOrderSubmitEntity) bean;
        if (pushOrderSubmitEntity.getCode()==200){
            // payAmount is setMealPrice times the quantity in decimal, turned into a string by
            // concatenation, so 12.5 is sent as "12.5", not to two places.
            ARouter.getInstance().build("/ChoosePay/ChoosePayActivity").withString("orderNo",pushOrderSubmitEntity.getData().getOmyoOrderDTO().getOrderNo())
                    .withInt("orderType", 1).withString("payAmount",new BigDecimal(setMealPrice+"").multiply(new BigDecimal(dataBean == null ? 1 : dataBean.getNum()))+"").navigation();
            finish();
        }else {
            // Any non-200 code opens the login verification screen by class name with "back" set,
            // and this screen stays open underneath.
            ComponentName comp = new ComponentName(this, "com.norsarix.login.view.VerifyLoginActivity");
            Intent i = new Intent();
            i.setComponent(comp);
            i.setAction("android.intent.action.VIEW");
            i.putExtra("back",true);
            this.startActivity(i);
        }

    }

    /**
     * A failed detail request leaves the list empty and dataBean null.
     */
    @Override
    public void failSetMeal(Throwable throwable) {

    }

    @Override
    public void failConfirm(Throwable throwable) {

    }

    /**
     * A network failure on submit is handled the same way as a non-200 result.
     */
    @Override
    public void failSubmit(Throwable throwable) {
        ComponentName comp = new ComponentName(this, "com.norsarix.login.view.VerifyLoginActivity");
        Intent i = new Intent();
        i.setComponent(comp);
        i.setAction("android.intent.action.VIEW");
        i.putExtra("back",true);
        this.startActivity(i);
    }
}
