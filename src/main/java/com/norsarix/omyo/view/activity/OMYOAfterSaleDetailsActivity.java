/*
 * Shows one after-sale (refund) request: its status text, description, amount, refund route and a
 * list of progress nodes. initView binds the views, wires the back button and runs ARouter
 * injection, which fills orderNo and merchantId from the intent. initData builds a presenter and
 * asks it for the details by app id, merchant id and order number. The presenter answers through
 * OMYOAfterSaleDetailsSuccess, which fills the views. initData reads the injected fields, so the
 * injection in initView must have run before it, or the request goes out with null ids.
 */
package com.norsarix.omyo.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYOAfterSaleDetailsEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.OMYOAfterSaleDetailsAdapter;
import com.norsarix.omyo.contract.OMYOAfterSaleDetailsContract;
import com.norsarix.omyo.model.OMYOAfterSaleDetailsModel;
import com.norsarix.omyo.presenter.OMYOAfterSaleDetailsPresenter;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.StatusBarUtils;

@Route(path = "/OMYO/OMYOAfterSaleDetailsActivity")
public class OMYOAfterSaleDetailsActivity extends BaseMvpActivity<OMYOAfterSaleDetailsPresenter> implements OMYOAfterSaleDetailsContract.OMYOAfterSaleDetailsView {
    private ImageView refundProgressBack;
    private TextView refundProgressState;
    private TextView refundProgressMsg;
    private TextView refundProgressPrice;
    private TextView refundProgressPath;
    private RecyclerView refundProgressRv;

    /**
     * Left package-visible because the generated injector in this package assigns these two fields
     * directly.
     */
    String orderNo;
    String merchantId;
    @Override
    protected void initData() {
        // The presenter lives only in this local and gets this activity as the view it reports
        // back to.
        OMYOAfterSaleDetailsPresenter detailsPresenter = new OMYOAfterSaleDetailsPresenter(new OMYOAfterSaleDetailsModel(), this);
        detailsPresenter.OMYOAfterSaleDetailsPresenter(ApiAppId.AppId, merchantId, orderNo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_omyo_after_sale_details;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.utils.R.color.F8F8F8);
        ARouter.getInstance().inject(this);
        refundProgressBack = findViewById(R.id.refund_progress_back);
        refundProgressState = findViewById(R.id.refund_progress_state);
        refundProgressMsg = findViewById(R.id.refund_progress_msg);
        refundProgressPrice = findViewById(R.id.refund_progress_price);
        refundProgressPath = findViewById(R.id.refund_progress_path);
        refundProgressRv = findViewById(R.id.refund_progress_rv);
        GlideLoadUtils.loadImage(this, "https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/back.png", refundProgressBack);
        refundProgressBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void OMYOAfterSaleDetailsSuccess(BaseEntity entity) {
        // The cast assumes the presenter delivers an OMYOAfterSaleDetailsEntity; any other
        // BaseEntity subtype throws ClassCastException here.
        OMYOAfterSaleDetailsEntity afterSaleDetailsEntity = (OMYOAfterSaleDetailsEntity)entity;
        OMYOAfterSaleDetailsEntity.DataDTO data = afterSaleDetailsEntity.getData();

        refundProgressState.setText(data.getStatusStr());
        refundProgressMsg.setText(data.getDescribe());
        // The full-width yuan sign is prefixed to the amount as the server sends it, so a total of
        // 12.5 shows as "￥12.5".
        refundProgressPrice.setText("￥"+data.getAfterServiceInfo().getTotalAmount());
        refundProgressPath.setText(data.getAfterServiceInfo().getRefundTypeStr());

        // Each success builds a new adapter over the node list and a new layout manager, replacing
        // whatever list was shown before.
        OMYOAfterSaleDetailsAdapter detailsAdapter = new OMYOAfterSaleDetailsAdapter(this,data.getNodeInfoList());
        refundProgressRv.setAdapter(detailsAdapter);
        refundProgressRv.setLayoutManager(new LinearLayoutManager(this));
    }
}
