package com.norsarix.shop.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.shop.R;
import com.norsarix.utils.StatusBarUtils;

/**
 * 支付成功。extras：orderNo、payAmount、orderType，第三方订单另有 url、merchantID。
 */
@Route(path = "/PaySuccess/PaySuccessActivity")
public class PaySuccessActivity extends AppCompatActivity {

    private String orderNo;
    private String url;
    private String merchantID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        StatusBarUtils.setImmersiveStatusBar(this, true);
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        url = intent.getStringExtra("url");
        merchantID = intent.getStringExtra("merchantID");
        String payAmount = intent.getStringExtra("payAmount");
        ((TextView) findViewById(R.id.pay_success_amount)).setText(payAmount == null ? "" : payAmount);

        findViewById(R.id.pay_success_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //查看订单
        findViewById(R.id.pay_success_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    //返回第三方接口原路URL页面
                    ARouter.getInstance().build("/web/ThirdPartyWebActivity").withString("url", url).withString("shopId", merchantID).withString("ordNo", orderNo).navigation();
                } else {
                    ComponentName componentName = new ComponentName(PaySuccessActivity.this, "com.norsarix.mine.view.activity.UserOrderDetailActivity");
                    Intent intentDetail = new Intent();
                    intentDetail.setComponent(componentName);
                    intentDetail.setAction(Intent.ACTION_VIEW);
                    intentDetail.putExtra("orderNo", orderNo);
                    intentDetail.putExtra("from_pay", true);
                    startActivity(intentDetail);
                }
                finish();
            }
        });
        //返回首页
        findViewById(R.id.pay_success_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/MainActivity").navigation();
                finish();
            }
        });
    }
}
