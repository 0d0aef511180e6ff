/*
 * Lets the user request a refund for the first item of an OMYO order. initData reads the merchant
 * id from shared preferences and asks the presenter for the list of refund reasons. initView fills
 * the product summary from the order detail and price fields, which must already be set when it
 * runs. When the reasons arrive, OMYOAfterSaleListSuccess builds a bottom popup for choosing one
 * and wires the submit button, which sends the refund request through the same presenter. A
 * successful submit opens the after-sale details screen and closes this one; failures and non-200
 * codes are shown as toasts.
 */
package com.norsarix.omyo.view.activity;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.norsarix.mvp.bean.OMYOAfterSaleListEntity;
import com.norsarix.mvp.bean.OMYOAfterSaleSubmitEntity;
import com.norsarix.mvp.bean.OMYOAfterSaleToSubmitEntity;
import com.norsarix.mvp.bean.OmyoOrderDetailEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.OMYOAfterSaleListAdapter;
import com.norsarix.omyo.contract.OMYOAfterSaleContract;
import com.norsarix.omyo.listener.OMYOAfterSaleRecyclerItemClickListener;
import com.norsarix.omyo.model.OMYOAfterSaleModel;
import com.norsarix.omyo.presenter.OMYOAfterSalePresenter;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.norsarix.utils.popWindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * OMYO 申请退款
 *
 */
@Route(path = "/OMYO/OMYOAfterSaleActivity")
public class OMYOAfterSaleActivity extends BaseMvpActivity<OMYOAfterSalePresenter> implements OMYOAfterSaleContract.OMYOAfterSaleView {
    /**
     * Index of the tapped reason in the loaded list, where -1 means none yet. It is set on each
     * tap in the popup, not on confirm, and submit reads it directly.
     */
    int pos = -1;
    private LinearLayout omyoAfterBack;
    private ImageView omyoAfterBackIm;
    private ImageView omyoAfterImg;
    private TextView omyoAfterName;
    private TextView omyoAfterCurrentPrice;
    private TextView omyoAfterOriginalCost;
    private TextView omyoAfterNum;
    private TextView omyoAfterPrice;
    private LinearLayout omyoAfterCause;
    private ImageView omyoAfterCauseIm;
    private TextView omyoAfterCauseTv;
    private Button omyoAfterSubmit;
    /**
     * Read with an empty-string default and sent with the app id when loading refund reasons.
     */
    String merchantId;

    /**
     * Kept as a field because OMYOAfterSaleListSuccess and the submit click reuse it after
     * initData.
     */
    OMYOAfterSalePresenter omyoAfterSalePresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_omyoafter_sale;
    }

    @Override
    protected void initData() {
        merchantId = SharedPreferencesUtils.sharedPreferencesGetString("merchantId", "");
        // The presenter gets this activity as its view, so results come back through
        // OMYOAfterSaleListSuccess, OMYOAfterSaleSubmitSuccess or fail.
        omyoAfterSalePresenter = new OMYOAfterSalePresenter(new OMYOAfterSaleModel(), this);
        omyoAfterSalePresenter.OMYOAfterSaleListPresenter(ApiAppId.AppId, merchantId);


    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.utils.R.color.F8F8F8);
        //参数注入
        ARouter.getInstance().inject(this);
        omyoAfterBack = (LinearLayout) findViewById(R.id.omyo_after_back);
        omyoAfterBackIm = (ImageView) findViewById(R.id.omyo_after_backIm);
        omyoAfterImg = (ImageView) findViewById(R.id.omyo_after_Img);
        omyoAfterName = (TextView) findViewById(R.id.omyo_after_name);
        omyoAfterCurrentPrice = (TextView) findViewById(R.id.omyo_after_current_price);
        omyoAfterOriginalCost = (TextView) findViewById(R.id.omyo_after_original_cost);
        omyoAfterNum = (TextView) findViewById(R.id.omyo_after_num);
        omyoAfterPrice = (TextView) findViewById(R.id.omyo_after_price);
        omyoAfterCause = (LinearLayout) findViewById(R.id.omyo_after_cause);
        omyoAfterCauseIm = (ImageView) findViewById(R.id.omyo_after_causeIm);
        omyoAfterCauseTv = (TextView) findViewById(R.id.omyo_after_causeTv);
        omyoAfterSubmit = (Button) findViewById(R.id.omyo_after_submit);
        GlideLoadUtils.loadImage(this, "https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/back.png", omyoAfterBackIm);
        GlideLoadUtils.loadImage(this, "https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/back_right.png", omyoAfterCauseIm);
        // setFlags replaces the paint's flags with strike-through alone, drawing the original
        // price crossed out.
        omyoAfterOriginalCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Every product field comes from the first order item only, so an order with no items
        // would throw here.
        GlideLoadUtils.loadRoundCircleImage(this, omyoOrderDetail.getData().getOmyoOrderItems().get(0).getSkuPic(),omyoAfterImg, DisplayUtils.dp2px(this, 15));
        omyoAfterName.setText(omyoOrderDetail.getData().getOmyoOrderItems().get(0).getSkuName());
        omyoAfterCurrentPrice.setText("¥" + setMealCurrentPrice);
        omyoAfterOriginalCost.setText("¥" + setMealOriginalCost);
        omyoAfterNum.setText("" + omyoOrderDetail.getData().getOmyoOrderItems().get(0).getSkuQuantity());
        // The total row shows the unit price string as is, while the submitted total is price
        // times quantity.
        omyoAfterPrice.setText("¥" + setMealCurrentPrice);

        omyoAfterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void OMYOAfterSaleListSuccess(BaseEntity baseEntity) {
        // The cast assumes the presenter passes an OMYOAfterSaleListEntity to this callback.
        OMYOAfterSaleListEntity omyoAfterSaleListEntity = (OMYOAfterSaleListEntity) baseEntity;
        List<OMYOAfterSaleListEntity.DataDTO> data = omyoAfterSaleListEntity.getData();

        // Inflated once per successful load and reused each time the reason popup opens.
        View layout = LayoutInflater.from(this).inflate(R.layout.omyo_after_sale_list, null);
        RecyclerView omyo_after_sale_list_rv = layout.findViewById(R.id.omyo_after_sale_list_rv);
        Button omyo_after_sale_list_btn_cancel = layout.findViewById(R.id.omyo_after_sale_list_btn_cancel);
        Button omyo_after_sale_list_btn_sure = layout.findViewById(R.id.omyo_after_sale_list_btn_sure);


        OMYOAfterSaleListAdapter omyoAfterSaleListAdapter = new OMYOAfterSaleListAdapter(this, data);
        omyo_after_sale_list_rv.setAdapter(omyoAfterSaleListAdapter);
        omyo_after_sale_list_rv.setLayoutManager(new LinearLayoutManager(this));

        //退款原因弹窗
        omyoAfterCause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reason sheet over the decor view at a fixed 459 dp height with a
                // top-rounded background.
                popWindowUtils.getInstance().makePopupWindowJustHeight(OMYOAfterSaleActivity.this, layout, DisplayUtils.dp2px(OMYOAfterSaleActivity.this, 459), getResources().getDrawable(R.drawable.corner_ff_dp20_top)).showLocationWithAnimation(OMYOAfterSaleActivity.this, getWindow().getDecorView(), 0, 0, 0);
            }
        });

        //取消
        omyo_after_sale_list_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtils.getInstance().OnDissmiss();
            }
        });

        //点击监听
        omyoAfterSaleListAdapter.setOmyoAfterSaleRecyclerItemClickListener(new OMYOAfterSaleRecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Records the choice at once; the confirm button only copies its name into the
                // reason row.
                pos = position;
            }
        });

        //确定
        omyo_after_sale_list_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtils.getInstance().OnDissmiss();
                // Confirming with no reason tapped leaves the label unchanged.
                if(pos >= 0){
                    omyoAfterCauseTv.setText(data.get(pos).getApplyReasonName());
                }

            }
        });

        omyoAfterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos indexes this load's data list, so it stays in range for the lookups below.
                if(pos >= 0){
                    OMYOAfterSaleToSubmitEntity omyoAfterSaleToSubmitEntity = new OMYOAfterSaleToSubmitEntity();
                    // Integer.parseInt on the app id, reason id and merchant id throws
                    // NumberFormatException if any of them is not a plain integer.
                    omyoAfterSaleToSubmitEntity.setAppId(Integer.parseInt(ApiAppId.AppId));
                    omyoAfterSaleToSubmitEntity.setOrderNo(setOrderNo);
                    // Total is unit price times quantity; for example, price "12.5" and quantity 2
                    // give 25.0.
                    omyoAfterSaleToSubmitEntity.setTotalAmount(Double.valueOf(setMealCurrentPrice)*omyoOrderDetail.getData().getOmyoOrderItems().get(0).getSkuQuantity());
                    omyoAfterSaleToSubmitEntity.setApplyReason(data.get(pos).getApplyReasonName());
                    omyoAfterSaleToSubmitEntity.setApplyReasonId(Integer.parseInt(data.get(pos).getApplyReasonId()));
                    // The payload holds one merchant entry with one goods item: the first order
                    // item at its full quantity.
                    ArrayList<OMYOAfterSaleToSubmitEntity.MerchantGoodsInfosDTO> arrayList= new ArrayList<>();
                    OMYOAfterSaleToSubmitEntity.MerchantGoodsInfosDTO merchantGoodsInfosDTO = new OMYOAfterSaleToSubmitEntity.MerchantGoodsInfosDTO();
                    merchantGoodsInfosDTO.setMerchantId(Integer.parseInt(omyoOrderDetail.getData().getMerchantId()));
                    ArrayList<OMYOAfterSaleToSubmitEntity.MerchantGoodsInfosDTO.GoodsItemsDTO> goodsItemsDTOS = new ArrayList<>();
                    OMYOAfterSaleToSubmitEntity.MerchantGoodsInfosDTO.GoodsItemsDTO goodsItemsDTO = new OMYOAfterSaleToSubmitEntity.MerchantGoodsInfosDTO.GoodsItemsDTO();
                    goodsItemsDTO.setAfterServiceQuantity(omyoOrderDetail.getData().getOmyoOrderItems().get(0).getSkuQuantity());
                    goodsItemsDTO.setSkuId(omyoOrderDetail.getData().getOmyoOrderItems().get(0).getSkuId());
                    goodsItemsDTO.setOrderItemNo(omyoOrderDetail.getData().getOmyoOrderItems().get(0).getOrderItemNo());
                    goodsItemsDTOS.add(goodsItemsDTO);
                    merchantGoodsInfosDTO.setGoodsItems(goodsItemsDTOS);
                    arrayList.add(merchantGoodsInfosDTO);
                    omyoAfterSaleToSubmitEntity.setMerchantGoodsInfos(arrayList);
                    omyoAfterSalePresenter.OMYOAfterSaleSubmitPresenter(omyoAfterSaleToSubmitEntity);

                }else{
                    Toast.makeText(OMYOAfterSaleActivity.this,"请选择一项退款原因",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void OMYOAfterSaleSubmitSuccess(BaseEntity baseEntity) {
        OMYOAfterSaleSubmitEntity omyoAfterSaleSubmitEntity = (OMYOAfterSaleSubmitEntity) baseEntity;
        // A non-200 code keeps the user on this screen and shows the server message.
        if (omyoAfterSaleSubmitEntity.getCode() != 200) {
            Toast.makeText(this, omyoAfterSaleSubmitEntity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Passes the order number and the order's own merchant id, not the one from shared
        // preferences. It then finishes, so going back skips this screen.
        ARouter.getInstance().build("/OMYO/OMYOAfterSaleDetailsActivity").withString("orderNo", setOrderNo).withString("merchantId", omyoOrderDetail.getData().getMerchantId()).navigation();
        finish();
    }

    @Override
    public void fail(Throwable throwable) {
        // String concatenation shows the text "null" when the throwable has no message, instead of
        // passing null.
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    OmyoOrderDetailEntity omyoOrderDetail;
    String setOrderNo;
    String setMealCurrentPrice;
    String setMealOriginalCost;
}
