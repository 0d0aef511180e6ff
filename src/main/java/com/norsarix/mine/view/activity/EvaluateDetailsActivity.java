/*
 * Shows one submitted review of an order item and lets the user open the goods page, edit the
 * review or delete it. initView injects SkuId and OrderNo from the route and reads userId and the
 * theme colour from preferences. initData and onRestart use those three values to ask the
 * presenter for details. The presenter answers through evaluationSuccess, which fills the views
 * and wires the buttons, or through evaluationFail. Delete goes through the same presenter and
 * ends in DelSuccess, which closes the page on code 200.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.EvaluationDetailsContract;
import com.norsarix.mine.model.EvaluationDetailsModel;
import com.norsarix.mine.presenter.EvaluationDetailsPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAppraiseEntity;
import com.norsarix.mvp.bean.EvaluatedDetailsEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

import java.text.SimpleDateFormat;

/**
 * 评价详情页面
 */
@Route(path = "/mine/EvaluateDetailsActivity")
public class EvaluateDetailsActivity extends BaseMvpActivity<EvaluationDetailsPresenter> implements EvaluationDetailsContract.EvaluationDetailsView {

    private LinearLayout evaluationBack,evaluateDetailsDel;
    private ImageView evaluateDetailsShopIm,evaluateDetailsIm,evaluateDetailsBigIm;
    private TextView evaluateDetailsShopName,evaluateDetailsShopDescription,evaluateDetailsName,evaluateDetailsTime,evaluateDetailsComments;
    private RatingBar evaluateDetailsRb;
    /**
     * Set by the generated injector from the "SkuId" extra. It is later passed as the last
     * argument of the details request.
     */
    @Autowired(name = "SkuId", desc = "商品Id")
    long SkuId;
    /**
     * Set by the "OrderNo" extra and parsed to a long for every details request, so it must hold a
     * number once injected.
     */
    @Autowired(name = "OrderNo", desc = "订单编号")
    String OrderNo;
    private Button evaluateDetailsUpdate;
    String userId;
    /**
     * A colour string in the form Color.parseColor accepts; it tints the edit button's border and
     * text.
     */
    private String mTopicColor;
    private RelativeLayout evaluateDetailsToGoods;
    /**
     * Kept as a field so the delete dialog and onRestart can reach the presenter created in
     * initData.
     */
    EvaluationDetailsPresenter evaluationDetailsPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_details;
    }
    @Override
    protected void initData() {
        evaluationDetailsPresenter = new EvaluationDetailsPresenter(new EvaluationDetailsModel() ,this);
        // Depends on initView having run already, because userId and OrderNo are only set there.
        evaluationDetailsPresenter.evaluationPresenter(ApiAppId.AppId,Long.parseLong(userId),Long.parseLong(OrderNo),SkuId);

    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);
        // This fills SkuId and OrderNo through the generated injector. It has to run before
        // initData builds the request from them.
        ARouter.getInstance().inject(this);
        // Defaults to an empty string when no user id is stored. The value is parsed with
        // Long.parseLong for each request.
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        mTopicColor =  SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        evaluationBack = findViewById(R.id.evaluation_back);
        evaluateDetailsDel = findViewById(R.id.evaluate_details_del);
        evaluateDetailsShopIm = findViewById(R.id.evaluate_details_shop_im);
        evaluateDetailsShopName = findViewById(R.id.evaluate_details_shop_name);
        evaluateDetailsShopDescription = findViewById(R.id.evaluate_details_shop_description);
        evaluateDetailsUpdate = findViewById(R.id.evaluate_details_update);
        evaluateDetailsIm = findViewById(R.id.evaluate_details_im);
        evaluateDetailsName = findViewById(R.id.evaluate_details_name);
        evaluateDetailsRb= findViewById(R.id.evaluate_details_rb);
        evaluateDetailsTime= findViewById(R.id.evaluate_details_time);
        evaluateDetailsComments= findViewById(R.id.evaluate_details_comments);
        evaluateDetailsBigIm = findViewById(R.id.evaluate_details_bigIm);
        evaluateDetailsToGoods = findViewById(R.id.evaluate_details_to_Goods);

        evaluationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //修改背景色
        GradientDrawable drawable =  (GradientDrawable) getDrawable(R.drawable.corner_view_dp15);
        drawable.setStroke(DisplayUtils.dp2px(this,1), Color.parseColor(mTopicColor));
        evaluateDetailsUpdate.setBackground(drawable);
        evaluateDetailsUpdate.setTextColor(Color.parseColor(mTopicColor));
    }

    @Override
    public void evaluationSuccess(BaseEntity entity) {
        // The presenter hands back the general entity type. This page treats it as the details
        // entity, and all later fields come from its data object.
        EvaluatedDetailsEntity  mEvaluatedDetailsEntity = (EvaluatedDetailsEntity)entity;
        EvaluatedDetailsEntity.DataDTO data = mEvaluatedDetailsEntity.getData();
        GlideLoadUtils.loadRoundCircleImage(this,data.getSkuPic(),evaluateDetailsShopIm,8);
        evaluateDetailsShopName.setText(data.getSkuName());
        evaluateDetailsShopDescription.setText(data.getSkuAttrsVals());

        //评价详情
        GlideLoadUtils.loadRoundCircleImage(this,data.getOrderAppraiseDTO().getMemberIcon(),evaluateDetailsIm,8);
        evaluateDetailsName.setText(data.getOrderAppraiseDTO().getMemberNickName());
        // The star rating arrives as a string and is parsed to a float, so "4" shows four filled
        // stars.
        evaluateDetailsRb.setRating(Float.parseFloat(data.getOrderAppraiseDTO().getStar()));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The update time string is read as epoch milliseconds and printed as a day in the
        // device's time zone. For example, "86400000" prints as 1970-01-02 on a UTC device.
        String time = sdf.format(Long.valueOf(data.getOrderAppraiseDTO().getUpdateTime()));
        evaluateDetailsTime.setText(time);
        evaluateDetailsComments.setText(data.getOrderAppraiseDTO().getContent());

        evaluateDetailsToGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the goods page by the item's SpuId through the shared jump helper with the
                // "goods" type.
                JumpUtils.toJump(EvaluateDetailsActivity.this,"goods", data.getSpuId(), null);
            }
        });

        //判断是否可以更改评价
        evaluateDetailsUpdate.setVisibility(View.VISIBLE);
        if(data.getOrderAppraiseDTO().getIsUpdate() == 1){
            evaluateDetailsUpdate.setVisibility(View.INVISIBLE);
        }

        //再次评价
        evaluateDetailsUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转发布评价页面
                DialogUtils myDialog =  new DialogUtils(EvaluateDetailsActivity.this);
                myDialog.setTitle("确认修改吗？");
                myDialog.setMessage("修改后，页面上将会展示修改后的评价， 且不能再次修改该商品的评价");
                myDialog.setYesOnclickListener("确认修改", new DialogUtils.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Sends the item and current review fields to the photo review page so the
                        // edit starts from the existing content, pictures and anonymity flag. type
                        // is fixed at 1 here.
                        ARouter.getInstance().build("/mine/EvaluatePhotosActivity")
                                .withString("SkuPic",data.getSkuPic())
                                .withString("MerchantName",data.getMerchantName())
                                .withString("SkuAttrsVals",data.getSkuAttrsVals())
                                .withString("OrderNo",data.getOrderNo())
                                .withString("SpuId",data.getSpuId())
                                .withString("SkuId",data.getSkuId())
                                .withString("SkuName",data.getSkuName())

                                .withString("Id",data.getOrderAppraiseDTO().getId())
                                .withString("Content",data.getOrderAppraiseDTO().getContent())
                                .withString("Pic",data.getOrderAppraiseDTO().getPics())
                                .withInt("IsAnonymity",data.getOrderAppraiseDTO().getIsAnonymity())
                                .withInt("type",1)
                                .navigation();
                        myDialog.dismiss();
                        // Closes this page once the edit screen is launched, so it does not go
                        // back to showing the old review.
                        finish();
                    }
                });
                myDialog.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
            }
        });
        evaluateDetailsDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils myDialog =  new DialogUtils(EvaluateDetailsActivity.this);
                myDialog.setTitle("确认删除吗？");
                myDialog.setMessage("删除后，页面上将不会展示这条评价， 且不能再次填写该商品的评价");
                myDialog.setYesOnclickListener("确认删除", new DialogUtils.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Log.i("DelSuccess", "DelSuccess: "+data.getOrderAppraiseDTO().getId());
                        // The result comes back through DelSuccess, which closes the page, or a
                        // failure through evaluationFail. The dialog closes without waiting for it.
                        evaluationDetailsPresenter.DelAppraisePresenter(data.getOrderAppraiseDTO().getId());
                        myDialog.dismiss();
                    }
                });
                myDialog.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
            }
        });

        //评价大图
        if(data.getOrderAppraiseDTO().getPics() == null){
            evaluateDetailsBigIm.setVisibility(View.GONE);
        }else {
            evaluateDetailsBigIm.setVisibility(View.VISIBLE);
            GlideLoadUtils.loadRoundCircleImage(this,data.getOrderAppraiseDTO().getPics(),evaluateDetailsBigIm,8);
        }



    }
    @Override
    public void DelSuccess(DelAppraiseEntity entity) {
        // The response code is a string, so it is parsed before the comparison. Only 200 closes
        // the page; any other code leaves it open with no message.
        if (Integer.parseInt(entity.getCode()) == 200) {
            Log.i("DelSuccess", "DelSuccess: "+entity.getCode());
            finish();
        }
    }

    /**
     * A failure shows its message. The page stays as it was: a failed delete leaves the record open.
     */
    @Override
    public void evaluationFail(Throwable e, String message, String type) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the details whenever the user comes back to this page, for example from the
        // goods page. evaluationSuccess then replaces the view contents and click listeners.
        evaluationDetailsPresenter.evaluationPresenter(ApiAppId.AppId,Long.parseLong(userId),Long.parseLong(OrderNo),SkuId);

    }
}
