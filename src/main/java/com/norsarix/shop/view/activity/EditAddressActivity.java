package com.norsarix.shop.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.AddressEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.GoodsAddCollectEntity;
import com.norsarix.shop.model.UpdateGetModel;
import com.norsarix.shop.presenter.UpdateGetPresenter;
import com.norsarix.utils.SharedPreferencesUtils;

/**
 * 修改未发货订单的收货地址。由订单页按类名启动，extras：consignee、contactNumber、area、fullAddress、
 * merchantId、orderNo。
 */
public class EditAddressActivity extends AddressEditActivity {

    private String orderNo;
    private long merchantId;

    @Override
    protected void initData() {
        updateGetPresenter = new UpdateGetPresenter(new UpdateGetModel(), this);
        addressTitle.setText("修改收货地址");
        // 订单地址没有默认地址之分
        addressCheckBox.setVisibility(View.GONE);
        addressCheckText.setVisibility(View.GONE);
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        // 各订单页传入的 merchantId 类型不一，统一按文本解析
        merchantId = Long.parseLong(String.valueOf(intent.getExtras().get("merchantId")).trim());
        fill(intent.getStringExtra("consignee"), intent.getStringExtra("contactNumber"),
                intent.getStringExtra("area"), intent.getStringExtra("fullAddress"));
    }

    @Override
    protected void save(String consignee, String contactNumber, String area, String fullAddress, boolean isDefault) {
        AddressEntity address = new AddressEntity();
        address.setConsignee(consignee);
        address.setContactNumber(contactNumber);
        address.setArea(area);
        address.setFullAddress(fullAddress);
        long appId = Long.parseLong(ApiAppId.AppId);
        long userId = Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
        updateGetPresenter.requestOrderUpdateAddress(appId, appId, merchantId, orderNo, userId, address, areaCode);
    }

    @Override
    public void refresh(BaseEntity baseEntity) {
        GoodsAddCollectEntity entity = (GoodsAddCollectEntity) baseEntity;
        if (entity.getCode() == 200) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "" + entity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fail(Throwable exception) {
        Toast.makeText(this, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
