package com.norsarix.mine.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.oss.AliYunOssUpload;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norsarix.home.interfaces.ApplyAfterSalesItemClickListener;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.ApplyAfterSalesNotShippAdapter;
import com.norsarix.mine.adapter.ApplyAfterSalesPhotoAdapter;
import com.norsarix.mine.adapter.ApplyAfterSalesShippedAdapter;
import com.norsarix.mine.adapter.OrderCancelAdapter;
import com.norsarix.mine.contract.ApplyAfterSalesContract;
import com.norsarix.mine.model.ApplyAfterSalesModel;
import com.norsarix.mine.presenter.ApplyAfterSalesPresenter;
import com.norsarix.mine.view.ApplyAfterSalesItemDecoration;
import com.norsarix.mine.view.ApplyAfterSalesPhotoDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.AfterSalesItemsEntity;
import com.norsarix.mvp.bean.AfterSalesReasonsEntity;
import com.norsarix.mvp.bean.ApplySalesSubmitEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CreateApplySalesEntity;
import com.norsarix.mvp.bean.OssBean;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.RealPathFromUriUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后。title "申请退款"：订单未发货，整单退款，商品只读；"申请退款退货"：已发货，勾选要退的商品。
 * 原因从后台取，图片最多三张，经 OSS 上传。
 */
@Route(path = "/mine/ApplyAfterSalesActivity")
public class ApplyAfterSalesActivity extends BaseMvpActivity<ApplyAfterSalesPresenter> implements ApplyAfterSalesContract.ApplyAfterSalesView {

    private String title;
    private String orderNo;
    private String merchantId;
    private String mTopicColor;
    /**
     * True for "申请退款退货": goods can be picked one by one.
     */
    private boolean shipped;
    private TextView applyAfterSalesTitle, applyAfterSalesShopName, applyAfterSalesCause, applyAfterSalesPayAmount;
    private CheckBox applyAfterSalesShopCheckbox;
    private RecyclerView applyAfterSalesRv, applyAfterSalesUploadPhotoRv;
    private ImageView applyAfterSalesUploadPhoto;
    private List<AfterSalesItemsEntity.DataDTO.GoodsItemListDTO> goodsList = new ArrayList<>();
    private RecyclerView.Adapter<?> goodsAdapter;
    private List<AfterSalesReasonsEntity.DataDTO> reasonList = new ArrayList<>();
    /**
     * Index into reasonList; -1 until a reason is confirmed.
     */
    private int reasonIndex = -1;
    private ArrayList<String> photoList = new ArrayList<>();
    private ApplyAfterSalesPhotoAdapter photoAdapter;
    private AliYunOssUpload oss;
    private String bucketName;
    private String callbackUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_after_sales;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);
        title = getIntent().getStringExtra("title");
        orderNo = getIntent().getStringExtra("orderNo");
        merchantId = getIntent().getStringExtra("merchantId");
        shipped = "申请退款退货".equals(title);
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");

        applyAfterSalesTitle = findViewById(R.id.apply_after_sales_title);
        applyAfterSalesShopName = findViewById(R.id.apply_after_sales_shopName);
        applyAfterSalesShopCheckbox = findViewById(R.id.apply_after_sales_shop_checkbox);
        applyAfterSalesRv = findViewById(R.id.apply_after_sales_rv);
        applyAfterSalesCause = findViewById(R.id.apply_after_sales_cause);
        applyAfterSalesPayAmount = findViewById(R.id.apply_after_sales_payAmount);
        applyAfterSalesUploadPhoto = findViewById(R.id.apply_after_sales_upload_photo);
        applyAfterSalesUploadPhotoRv = findViewById(R.id.apply_after_sales_upload_photo_rv);

        applyAfterSalesTitle.setText(title);
        applyAfterSalesShopCheckbox.setVisibility(shipped ? View.VISIBLE : View.GONE);
        applyAfterSalesRv.setLayoutManager(new LinearLayoutManager(this));
        applyAfterSalesRv.addItemDecoration(new ApplyAfterSalesItemDecoration(DisplayUtils.dp2px(this, 10)));
        photoAdapter = new ApplyAfterSalesPhotoAdapter(this, photoList, applyAfterSalesUploadPhoto);
        applyAfterSalesUploadPhotoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        applyAfterSalesUploadPhotoRv.addItemDecoration(new ApplyAfterSalesPhotoDecoration(DisplayUtils.dp2px(this, 8)));
        applyAfterSalesUploadPhotoRv.setAdapter(photoAdapter);

        findViewById(R.id.apply_after_sales_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.apply_after_sales_to_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonDialog();
            }
        });
        //全选
        applyAfterSalesShopCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (AfterSalesItemsEntity.DataDTO.GoodsItemListDTO item : goodsList) {
                    item.setChecked(applyAfterSalesShopCheckbox.isChecked());
                }
                if (goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
                updateAmount();
            }
        });
        //相册选图，上传OSS
        applyAfterSalesUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pic = new Intent(Intent.ACTION_PICK);
                pic.setType("image/*");
                startActivityForResult(pic, 2000);
            }
        });
        findViewById(R.id.after_sales_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new ApplyAfterSalesPresenter(new ApplyAfterSalesModel(), this);
        mPresenter.ApplyAfterSalesItemPresenter(ApiAppId.AppId, orderNo);
        mPresenter.ApplyAfterSalesReasonsPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
        // OSS credentials first, so a picked photo can be uploaded at once.
        mPresenter.OssPresenter();
    }

    @Override
    public void ApplyAfterSalesItemSuccess(BaseEntity entity) {
        AfterSalesItemsEntity afterSalesItemsEntity = (AfterSalesItemsEntity) entity;
        if (afterSalesItemsEntity.getCode() != 200 || afterSalesItemsEntity.getData() == null) {
            Toast.makeText(this, "" + afterSalesItemsEntity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        applyAfterSalesShopName.setText(afterSalesItemsEntity.getData().getShopName());
        goodsList = afterSalesItemsEntity.getData().getGoodsItemList();
        if (shipped) {
            ApplyAfterSalesShippedAdapter shippedAdapter = new ApplyAfterSalesShippedAdapter(this, goodsList);
            shippedAdapter.setOnItemClickListener(new ApplyAfterSalesItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    goodsList.get(position).setChecked(!goodsList.get(position).isChecked());
                    updateAmount();
                }
            });
            goodsAdapter = shippedAdapter;
        } else {
            // 未发货整单退款
            for (AfterSalesItemsEntity.DataDTO.GoodsItemListDTO item : goodsList) {
                item.setChecked(true);
            }
            goodsAdapter = new ApplyAfterSalesNotShippAdapter(this, goodsList);
        }
        applyAfterSalesRv.setAdapter(goodsAdapter);
        updateAmount();
    }

    /**
     * 退款金额：所选商品 单价 × 数量 之和
     */
    private BigDecimal updateAmount() {
        BigDecimal total = BigDecimal.ZERO;
        boolean all = !goodsList.isEmpty();
        for (AfterSalesItemsEntity.DataDTO.GoodsItemListDTO item : goodsList) {
            if (item.isChecked()) {
                total = total.add(new BigDecimal(String.valueOf(item.getSkuPrice())).multiply(new BigDecimal(String.valueOf(item.getSkuQuantity()))));
            } else {
                all = false;
            }
        }
        applyAfterSalesShopCheckbox.setChecked(all);
        applyAfterSalesPayAmount.setText("￥" + total.setScale(2, RoundingMode.HALF_UP));
        return total;
    }

    @Override
    public void ApplyAfterSalesReasonsSuccess(BaseEntity entity) {
        AfterSalesReasonsEntity afterSalesReasonsEntity = (AfterSalesReasonsEntity) entity;
        if (afterSalesReasonsEntity.getData() != null) {
            reasonList = afterSalesReasonsEntity.getData();
        }
    }

    private void reasonDialog() {
        List<String> reasonNames = new ArrayList<>();
        for (AfterSalesReasonsEntity.DataDTO reason : reasonList) {
            reasonNames.add(reason.getApplyReasonName());
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this, com.norsarix.home.R.style.BottomSheetDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View dialogView = LayoutInflater.from(this).inflate(R.layout.after_sales_pop, null, false);
        RecyclerView recyclerView = dialogView.findViewById(R.id.after_sales_pop_rv);
        OrderCancelAdapter reasonAdapter = new OrderCancelAdapter(this, reasonNames, mTopicColor);
        reasonAdapter.setmPosition(Math.max(reasonIndex, 0));
        reasonAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                reasonAdapter.setmPosition(position);
                reasonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {
            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {
            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {
            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {
            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(reasonAdapter);
        dialogView.findViewById(R.id.after_sales_pop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.after_sales_pop_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!reasonNames.isEmpty()) {
                    reasonIndex = reasonAdapter.getmPosition();
                    applyAfterSalesCause.setText(reasonNames.get(reasonIndex));
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void submit() {
        if (reasonIndex < 0) {
            Toast.makeText(this, "请选择售后原因", Toast.LENGTH_SHORT).show();
            return;
        }
        List<CreateApplySalesEntity.MerchantGoodsInfosDTO.GoodsItemsDTO> goodsItems = new ArrayList<>();
        for (AfterSalesItemsEntity.DataDTO.GoodsItemListDTO item : goodsList) {
            if (item.isChecked()) {
                CreateApplySalesEntity.MerchantGoodsInfosDTO.GoodsItemsDTO goodsItem = new CreateApplySalesEntity.MerchantGoodsInfosDTO.GoodsItemsDTO();
                goodsItem.setOrderItemNo(item.getOrderItemNo());
                goodsItem.setSkuId(item.getSkuId());
                goodsItem.setAfterServiceQuantity(item.getSkuQuantity());
                goodsItems.add(goodsItem);
            }
        }
        if (goodsItems.isEmpty()) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        CreateApplySalesEntity.MerchantGoodsInfosDTO merchantGoodsInfo = new CreateApplySalesEntity.MerchantGoodsInfosDTO();
        merchantGoodsInfo.setMerchantId(Long.parseLong(merchantId));
        merchantGoodsInfo.setGoodsItems(goodsItems);
        List<CreateApplySalesEntity.MerchantGoodsInfosDTO> merchantGoodsInfos = new ArrayList<>();
        merchantGoodsInfos.add(merchantGoodsInfo);

        CreateApplySalesEntity createApplySalesEntity = new CreateApplySalesEntity();
        createApplySalesEntity.setAppId(Integer.parseInt(ApiAppId.AppId));
        createApplySalesEntity.setOrderNo(orderNo);
        // 1 仅退款，2 退款退货
        createApplySalesEntity.setType(shipped ? 2 : 1);
        createApplySalesEntity.setTotalAmount(updateAmount().doubleValue());
        createApplySalesEntity.setApplyReasonId(Integer.parseInt(reasonList.get(reasonIndex).getApplyReasonId()));
        createApplySalesEntity.setApplyReason(reasonList.get(reasonIndex).getApplyReasonName());
        createApplySalesEntity.setMerchantGoodsInfos(merchantGoodsInfos);
        createApplySalesEntity.setAppendix(photoList);
        mPresenter.ApplySalesSubmitPresenter(createApplySalesEntity);
    }

    @Override
    public void ApplySalesSubmitSuccess(BaseEntity entity) {
        ApplySalesSubmitEntity applySalesSubmitEntity = (ApplySalesSubmitEntity) entity;
        if (applySalesSubmitEntity.getCode() == 200) {
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            ARouter.getInstance().build("/mine/AfterSalesActivity").navigation();
            finish();
        } else {
            Toast.makeText(this, "" + applySalesSubmitEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Uni02AfterSalesFail(Throwable throwable, String flag, String message) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OssSuccess(BaseEntity entity) {
        OssBean ossBean = (OssBean) entity;
        oss = AliYunOssUpload.getInstance(this);
        oss.initOss(ossBean.getData().getAccessKeyId(), ossBean.getData().getAccessKeySecret(), ossBean.getData().getSecurityToken(), ossBean.getData().getEndpoint());
        bucketName = ossBean.getData().getBucketName();
        callbackUrl = ossBean.getData().getCallbackUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null && data.getData() != null && oss != null) {
            String uploadFilePath = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
            // 上传OSS: off the UI thread; the photo is added on the UI thread once the upload answers
            new Thread(() -> {
                String uploadFile = oss.uploadFile(bucketName, "afterSales/" + System.currentTimeMillis() + ".jpg", uploadFilePath, callbackUrl);
                String url = AliYunOssUpload.fileUrl(uploadFile);
                runOnUiThread(() -> {
                    if (url == null) {
                        return;
                    }
                    photoList.add(url);
                    photoAdapter.notifyDataSetChanged();
                });
            }).start();
        }
    }
}
