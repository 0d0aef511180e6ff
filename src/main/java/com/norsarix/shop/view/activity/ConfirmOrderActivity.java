package com.norsarix.shop.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.AddressBean;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.ConfirmOrderAddressEntity;
import com.norsarix.mvp.bean.ConfirmOrderEntity;
import com.norsarix.mvp.bean.MerchantGoodsInfosBean;
import com.norsarix.mvp.bean.SubmitAddressEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.shop.R;
import com.norsarix.shop.adapter.ConfirmOrderGoodsAdapter;
import com.norsarix.shop.interfaces.contract.ConfirmOrderContract;
import com.norsarix.shop.model.ConfirmOrderModel;
import com.norsarix.shop.presenter.ConfirmOrderPresenter;
import com.norsarix.shop.view.ConfirmOrderDecoration;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单。extras：type（1 立即购买，2 购物车结算）、skuId、count、merchantId（立即购买时）。
 * 收货地址由地址管理页经 onNewIntent 带回（Consignee、ContactNumber、Area、FullAddress、AreaCode），
 * 留言由 RemarkActivity 返回（remarkBack）；提交成功后进入支付方式页。
 */
@Route(path = "/ConfirmOrder/ConfirmOrderActivity")
public class ConfirmOrderActivity extends BaseMvpActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.ConfirmOrderView {

    private static final int REQUEST_REMARK = 1;
    private static final String REMARK_HINT = "给商家留言";
    /**
     * 商城订单
     */
    private static final int ORDER_TYPE_MALL = 2;

    private ConfirmOrderPresenter confirmOrderPresenter;
    private int type;
    private long skuId;
    private int count;
    private long merchantId;
    private int userId;
    private TextView addressName, addressPhone, addressText, noAddressText, merchantName, remarkText, totalText;
    private RecyclerView goodsRv;
    private ConfirmOrderEntity.DataDTO orderData;
    //当前收货地址，未选择时 consignee 为空
    private String consignee, contactNumber, area, fullAddress, areaCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 2);
        skuId = intent.getLongExtra("skuId", 0);
        count = intent.getIntExtra("count", 0);
        merchantId = intent.getLongExtra("merchantId", 0);
        userId = Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));

        addressName = findViewById(R.id.confirm_order_name);
        addressPhone = findViewById(R.id.confirm_order_phone);
        addressText = findViewById(R.id.confirm_order_address_text);
        noAddressText = findViewById(R.id.confirm_order_no_address);
        merchantName = findViewById(R.id.confirm_order_merchant_name);
        remarkText = findViewById(R.id.confirm_order_remark);
        totalText = findViewById(R.id.confirm_order_total);
        goodsRv = findViewById(R.id.confirm_order_rv);
        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        goodsRv.addItemDecoration(new ConfirmOrderDecoration(DisplayUtils.dp2px(this, 5)));
        remarkText.setText(REMARK_HINT);
        showAddress();

        findViewById(R.id.confirm_order_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.confirm_order_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/AddressManagement/AddressManagementActivity").navigation();
            }
        });
        remarkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentRemark = new Intent(ConfirmOrderActivity.this, RemarkActivity.class);
                intentRemark.putExtra("remark", remarkText.getText().toString());
                startActivityForResult(intentRemark, REQUEST_REMARK);
            }
        });
        findViewById(R.id.confirm_order_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        confirmOrderPresenter = new ConfirmOrderPresenter(new ConfirmOrderModel(), this);
        requestConfirm();
    }

    /**
     * 地址管理页点选地址后带回（CLEAR_TOP | SINGLE_TOP），按新地址重新确认订单
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("Consignee")) {
            consignee = intent.getStringExtra("Consignee");
            contactNumber = intent.getStringExtra("ContactNumber");
            area = intent.getStringExtra("Area");
            fullAddress = intent.getStringExtra("FullAddress");
            areaCode = intent.getStringExtra("AreaCode");
            showAddress();
            requestConfirm();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RemarkActivity 以 0 返回，只看是否带回了 remarkBack
        if (requestCode == REQUEST_REMARK && data != null && data.getStringExtra("remarkBack") != null) {
            remarkText.setText(data.getStringExtra("remarkBack"));
        }
    }

    private void requestConfirm() {
        ConfirmOrderAddressEntity confirmAddress = new ConfirmOrderAddressEntity();
        if (consignee != null) {
            confirmAddress.setConsignee(consignee);
            confirmAddress.setContactNumber(contactNumber);
            confirmAddress.setArea(area);
            confirmAddress.setFullAddress(fullAddress);
            confirmAddress.setAreaCode(areaCode);
        }
        confirmOrderPresenter.ConfirmOrderPresenter(Integer.parseInt(ApiAppId.AppId), userId, type, merchantId, skuId, count, confirmAddress);
    }

    private void showAddress() {
        boolean hasAddress = consignee != null;
        noAddressText.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
        addressName.setText(hasAddress ? consignee : "");
        addressPhone.setText(hasAddress ? contactNumber : "");
        addressText.setText(hasAddress ? area + "    " + fullAddress : "");
    }

    private void submit() {
        if (orderData == null) {
            return;
        }
        if (consignee == null) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        AddressBean address = new AddressBean();
        address.setConsignee(consignee);
        address.setContactNumber(contactNumber);
        address.setArea(area);
        address.setFullAddress(fullAddress);
        address.setAreaCode(areaCode);
        String remark = remarkText.getText().toString();
        ArrayList<MerchantGoodsInfosBean> merchantGoods = new ArrayList<>();
        for (ConfirmOrderEntity.DataDTO.MerchantGoodsInfosDTO merchant : orderData.getMerchantGoodsInfos()) {
            MerchantGoodsInfosBean bean = new MerchantGoodsInfosBean();
            bean.setMerchantId(merchant.getMerchantId());
            bean.setRemark(REMARK_HINT.equals(remark) ? "" : remark);
            List<MerchantGoodsInfosBean.GoodsItemsBean> items = new ArrayList<>();
            for (ConfirmOrderEntity.DataDTO.MerchantGoodsInfosDTO.GoodsItemsDTO goods : merchant.getGoodsItems()) {
                MerchantGoodsInfosBean.GoodsItemsBean item = new MerchantGoodsInfosBean.GoodsItemsBean();
                item.setSkuId(goods.getSkuId());
                item.setCount(goods.getCount());
                items.add(item);
            }
            bean.setGoodsItems(items);
            merchantGoods.add(bean);
        }
        // 参数依次为 appId、userId、orderToken、sourceType、orderType
        confirmOrderPresenter.SubmitContractPresenter(Integer.parseInt(ApiAppId.AppId), userId, orderData.getOrderToken(),
                type, ORDER_TYPE_MALL, address, merchantGoods, orderData.getPayAmount() + "");
    }

    @Override
    public void ConfirmOrderSuccess(BaseEntity baseEntity) {
        ConfirmOrderEntity confirmOrderEntity = (ConfirmOrderEntity) baseEntity;
        if (confirmOrderEntity.getCode() == 401 || confirmOrderEntity.getCode() == 402) {
            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            return;
        }
        if (confirmOrderEntity.getCode() != 200 || confirmOrderEntity.getData() == null) {
            Toast.makeText(this, "" + confirmOrderEntity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        orderData = confirmOrderEntity.getData();
        // 尚未选择地址时使用服务端给出的默认地址
        if (consignee == null && orderData.getAddress() != null) {
            consignee = orderData.getAddress().getConsignee();
            contactNumber = orderData.getAddress().getContactNumber();
            area = orderData.getAddress().getArea();
            fullAddress = orderData.getAddress().getFullAddress();
            areaCode = orderData.getAddress().getAreaCode();
            showAddress();
        }
        List<ConfirmOrderEntity.DataDTO.MerchantGoodsInfosDTO.GoodsItemsDTO> goodsItems = new ArrayList<>();
        for (ConfirmOrderEntity.DataDTO.MerchantGoodsInfosDTO merchant : orderData.getMerchantGoodsInfos()) {
            goodsItems.addAll(merchant.getGoodsItems());
        }
        if (orderData.getMerchantGoodsInfos().size() > 0) {
            merchantName.setText(orderData.getMerchantGoodsInfos().get(0).getMerchantName());
        }
        goodsRv.setAdapter(new ConfirmOrderGoodsAdapter(this, goodsItems));
        totalText.setText(orderData.getPayAmount() + "");
    }

    @Override
    public void SubmitSuccess(BaseEntity baseEntity) {
        SubmitAddressEntity submitAddressEntity = (SubmitAddressEntity) baseEntity;
        if (submitAddressEntity.getCode() == 200 && submitAddressEntity.getData() != null) {
            ARouter.getInstance().build("/ChoosePay/ChoosePayActivity")
                    .withString("orderNo", submitAddressEntity.getData().getOrderNo())
                    .withString("payAmount", orderData.getPayAmount() + "")
                    .navigation();
            finish();
        } else {
            Toast.makeText(this, "" + submitAddressEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void ConfirmOrderFail(Throwable exception, String code, String msg) {
        Toast.makeText(this, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
