/*
 * Shows one after-sales case: its status, reason, amount, apply time, service number, a process
 * timeline and the returned goods. initView binds the views and runs ARouter injection, which
 * fills the three id fields from the intent. initData then builds the presenter and asks for the
 * details using those ids. The presenter answers through Uni02AfterSalesDetailsSuccess, which
 * fills the views and both lists, or through Uni02AfterSalesDetailsFail, which only shows a toast.
 */
package com.norsarix.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.Uni02AfterSalesDetailsGoodsAdapter;
import com.norsarix.mine.adapter.Uni02AfterSalesDetailsProcessAdapter;
import com.norsarix.mine.contract.Uni02AfterSalesDetailsContract;
import com.norsarix.mine.model.Uni02AfterSalesDetailsModel;
import com.norsarix.mine.presenter.Uni02AfterSalesDetailsPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.Uni02AfterSalesDetailsEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.norsarix.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Route(path = "/mine/Uni02AfterSalesDetailsActivity")
public class Uni02AfterSalesDetailsActivity extends BaseMvpActivity<Uni02AfterSalesDetailsPresenter>
        implements Uni02AfterSalesDetailsContract.Uni02AfterSalesDetailsView {

    Uni02AfterSalesDetailsPresenter uni02AfterSalesDetailsPresenter;
    private LinearLayout evaluationBack;
    private TextView uni02AfterSalesDetailsStats, uni02AfterSalesDetailsStatsDescription, uni02AfterSalesDetailsRefund,
            uni02AfterSalesDetailsMoney, uni02AfterSalesDetailsTime, uni02AfterSalesDetailsNum;
    private RecyclerView uni02AfterSalesDetailsProcessRv, uni02AfterSalesDetailsGoodsRv;
    private Button uni02AfterSalesDetailsCopy;
    /**
     * Theme colour as a hex string, used only to tint the process list. It defaults to "#002FA7"
     * when no preference is stored.
     */
    String topicColor;


    /**
     * Filled by the generated injector from intent extras of the same names. These names must keep
     * matching the keys callers put in the intent.
     */
    String MerchantId;
    String AfterServiceNo;
    String OrderNo;

    @Override
    protected void initData() {
        uni02AfterSalesDetailsPresenter = new Uni02AfterSalesDetailsPresenter(new Uni02AfterSalesDetailsModel(), this);
        // Long.parseLong throws NumberFormatException if any id is null or not numeric, so the
        // injection in initView must already have filled all three fields.
        uni02AfterSalesDetailsPresenter.Uni02AfterSalesDetailsPresenter(ApiAppId.AppId, Long.parseLong(MerchantId), Long.parseLong(OrderNo),Long.parseLong(AfterServiceNo));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uni02_after_sales_details;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(Uni02AfterSalesDetailsActivity.this, true, com.norsarix.home.R.color.uc_item_selected);
        // Copies the intent extras into MerchantId, AfterServiceNo and OrderNo, which initData
        // parses into the request.
        ARouter.getInstance().inject(this);
        topicColor= SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        evaluationBack = findViewById(R.id.evaluation_back);
        uni02AfterSalesDetailsStats = findViewById(R.id.uni02_after_sales_details_stats);
        uni02AfterSalesDetailsStatsDescription = findViewById(R.id.uni02_after_sales_details_statsDescription);
        uni02AfterSalesDetailsProcessRv = findViewById(R.id.uni02_after_sales_details_processRv);
        uni02AfterSalesDetailsGoodsRv = findViewById(R.id.uni02_after_sales_details_goodsRv);
        uni02AfterSalesDetailsRefund = findViewById(R.id.uni02_after_sales_details_refund);
        uni02AfterSalesDetailsMoney = findViewById(R.id.uni02_after_sales_details_money);
        uni02AfterSalesDetailsTime = findViewById(R.id.uni02_after_sales_details_time);
        uni02AfterSalesDetailsNum = findViewById(R.id.uni02_after_sales_details_num);
        uni02AfterSalesDetailsCopy = findViewById(R.id.uni02_after_sales_details_copy);
        evaluationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void Uni02AfterSalesDetailsSuccess(BaseEntity baseEntity) {
        // The cast assumes the presenter hands over a Uni02AfterSalesDetailsEntity. Any other
        // BaseEntity subtype would throw ClassCastException here.
        Uni02AfterSalesDetailsEntity uni02AfterSalesDetailsEntity=(Uni02AfterSalesDetailsEntity) baseEntity;
        Uni02AfterSalesDetailsEntity.DataDTO data =uni02AfterSalesDetailsEntity.getData();
        uni02AfterSalesDetailsStats.setText(data.getStatusStr());
        uni02AfterSalesDetailsStatsDescription.setText(data.getDescribe());
        uni02AfterSalesDetailsRefund.setText(data.getAfterServiceInfo().getApplyReason());
        // The amount is joined to the yuan sign by string concatenation, so it appears exactly as
        // the entity's value prints.
        uni02AfterSalesDetailsMoney.setText("￥"+data.getAfterServiceInfo().getTotalAmount());
        uni02AfterSalesDetailsNum.setText(data.getAfterServiceInfo().getAfterServiceNo());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // applyTime is treated as epoch milliseconds and printed in the device's default time
        // zone. For example, 0 becomes "1970-01-01 00:00:00" on a UTC device.
        String date = format.format(new Date(data.getAfterServiceInfo().getApplyTime()));
        uni02AfterSalesDetailsTime.setText(date);
        // The listener is attached only after data arrives and captures this response's data, so
        // before a success the copy button does nothing. A later success replaces the listener.
        uni02AfterSalesDetailsCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation toast ("copied to clipboard") is shown before the copy itself
                // runs.
                Toast.makeText(Uni02AfterSalesDetailsActivity.this,"已复制到剪切板",Toast.LENGTH_SHORT).show();
                TextUtils.copy(Uni02AfterSalesDetailsActivity.this,data.getAfterServiceInfo().getAfterServiceNo());
            }
        });

        List<Uni02AfterSalesDetailsEntity.DataDTO.NodeInfoListDTO> nodeInfoList=data.getNodeInfoList();
        // Each success builds a new adapter, replacing any list from an earlier response. The
        // adapter receives topicColor for its styling.
        Uni02AfterSalesDetailsProcessAdapter uni02AfterSalesDetailsProcessAdapter = new Uni02AfterSalesDetailsProcessAdapter(Uni02AfterSalesDetailsActivity.this,nodeInfoList,topicColor);
        uni02AfterSalesDetailsProcessRv.setAdapter(uni02AfterSalesDetailsProcessAdapter);
        uni02AfterSalesDetailsProcessRv.setLayoutManager(new LinearLayoutManager(Uni02AfterSalesDetailsActivity.this));

        List <Uni02AfterSalesDetailsEntity.DataDTO.GoodsItemsDTO> goodsItems=data.getGoodsItems();
        // The goods list follows the same pattern as the process list: a fresh adapter with a
        // vertical linear layout.
        Uni02AfterSalesDetailsGoodsAdapter uni02AfterSalesDetailsGoodsAdapter = new Uni02AfterSalesDetailsGoodsAdapter(Uni02AfterSalesDetailsActivity.this,goodsItems);
        uni02AfterSalesDetailsGoodsRv.setAdapter(uni02AfterSalesDetailsGoodsAdapter);
        uni02AfterSalesDetailsGoodsRv.setLayoutManager(new LinearLayoutManager(Uni02AfterSalesDetailsActivity.this));
    }

    /**
     * A failure shows its message; the page keeps its layout defaults.
     */
    @Override
    public void Uni02AfterSalesDetailsFail(Throwable throwable, String msg, String code) {
        // Concatenating with "" makes a null msg display as the text "null".
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }
}
