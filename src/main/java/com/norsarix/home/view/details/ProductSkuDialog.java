package com.norsarix.home.view.details;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.norsarix.home.R;
import com.norsarix.mvp.bean.GoodsDetailsEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

/**
 * 商品规格弹窗：选规格和数量。
 * buyMode 为 true 时（加入购物车、立即购买按钮打开）只有一个确定按钮，回调 onAdded，由页面决定加购还是下单；
 * 为 false 时（点规格栏打开）有“加入购物车”（onAdded）和“立即购买”（onNowBuy）两个按钮。
 * 关闭时若已选好 sku，回调 onDismiss 把所选规格带回页面。
 */
public class ProductSkuDialog extends Dialog {
    private final Context context;
    private final boolean buyMode;
    private GoodsDetailsEntity.DataBean.CommodityDetailDTO product;
    private GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO selectedSku;
    private Callback callback;
    private int quantity = 1;

    private ImageView ivSkuLogo;
    private TextView tvSkuSellingPrice;
    private TextView tvSkuQuantity;
    private TextView tvSkuInfo;
    private TextView vValue;
    private SkuSelectScrollView scrollSkuList;
    private EditText etSkuQuantityInput;

    public interface Callback {
        void onSelect(String s);

        void reUnSelect();

        void onShowSelect(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO skuInfoListDTO);

        void onNowBuy(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO skuInfoListDTO, int quantity);

        void onAdded(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO skuInfoListDTO, int quantity);

        void onDismiss(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO skuInfoListDTO, int quantity);
    }

    public ProductSkuDialog(@NonNull Context context, boolean buyMode) {
        super(context, R.style.CommonBottomDialogStyle);
        this.context = context;
        this.buyMode = buyMode;
        setContentView(buyMode ? R.layout.dialog_sku : R.layout.dialog_sku_normal);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        ivSkuLogo = findViewById(R.id.iv_sku_logo);
        tvSkuSellingPrice = findViewById(R.id.tv_sku_selling_price);
        tvSkuQuantity = findViewById(R.id.tv_sku_quantity);
        tvSkuInfo = findViewById(R.id.tv_sku_info);
        vValue = findViewById(R.id.v_details_view).findViewById(R.id.value);
        vValue.setVisibility(SaaSUtils.HIDDEN);
        scrollSkuList = findViewById(R.id.scroll_sku_list);
        etSkuQuantityInput = findViewById(R.id.et_sku_quantity_input);
        etSkuQuantityInput.setText(String.valueOf(quantity));
        ImageButton ibSkuClose = findViewById(R.id.ib_sku_close);
        ibSkuClose.setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_sku_quantity_minus).setOnClickListener(v -> setQuantity(readQuantity() - 1));
        findViewById(R.id.btn_sku_quantity_plus).setOnClickListener(v -> setQuantity(readQuantity() + 1));
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (checkSelected()) {
                callback.onAdded(selectedSku, quantity);
                dismiss();
            }
        });
        TextView dialogNowBuy = findViewById(R.id.dialog_now_buy);
        if (buyMode) {
            dialogNowBuy.setVisibility(View.GONE);
        } else {
            dialogNowBuy.setOnClickListener(v -> {
                if (checkSelected()) {
                    callback.onNowBuy(selectedSku, quantity);
                    dismiss();
                }
            });
        }
        setOnDismissListener(dialog -> {
            if (selectedSku != null && callback != null) {
                callback.onDismiss(selectedSku, quantity);
            }
        });
    }

    public void setData1(GoodsDetailsEntity.DataBean.CommodityDetailDTO product, Callback callback,
                         GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO skuNormal) {
        this.product = product;
        this.callback = callback;
        scrollSkuList.setSkuData(product.getSaleAttrList(), product.getSkuInfoList());
        scrollSkuList.setListener(new SkuSelectScrollView.SkuSelectListener() {
            @Override
            public void onSelect(String hint) {
                showSku(null);
                callback.onSelect(hint);
            }

            @Override
            public void onUnselected() {
                showSku(null);
                callback.reUnSelect();
            }

            @Override
            public void onSkuSelected(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO sku) {
                showSku(sku);
                callback.onShowSelect(sku);
            }
        });
        if (skuNormal != null) {
            scrollSkuList.setSelectedSku(skuNormal);
        }
        showSku(scrollSkuList.getSelectedSku());
    }

    //显示所选 sku 的图片、价格、库存；没选全时显示第一个 sku 的图片和价格以及提示
    private void showSku(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO sku) {
        selectedSku = sku;
        GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO shown = sku;
        if (shown == null && product.getSkuInfoList() != null && !product.getSkuInfoList().isEmpty()) {
            shown = product.getSkuInfoList().get(0);
        }
        if (shown != null) {
            GlideLoadUtils.loadImage(context, TextUtils.isEmpty(shown.getImg()) ? firstBanner() : shown.getImg(), ivSkuLogo);
            tvSkuSellingPrice.setText(context.getString(R.string.comm_price_format, shown.getDiscountPrice()));
            vValue.setText(shown.getDiscountIntegral() + "V");
        }
        if (sku == null) {
            tvSkuQuantity.setText("");
            tvSkuInfo.setText(scrollSkuList.getHint());
        } else {
            tvSkuQuantity.setText(context.getString(R.string.sku_stock, sku.getStock()));
            tvSkuInfo.setText("已选：" + sku.getSaleAttrValueName().replace("+", " "));
            setQuantity(quantity);
        }
    }

    private String firstBanner() {
        return product.getBannerImg() == null || product.getBannerImg().isEmpty() ? null : product.getBannerImg().get(0);
    }

    private int readQuantity() {
        try {
            return Integer.parseInt(etSkuQuantityInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    //数量限制在 1 到所选 sku 的库存之间
    private void setQuantity(int value) {
        int max = selectedSku == null ? Integer.MAX_VALUE : Math.max(1, selectedSku.getStock());
        quantity = Math.max(1, Math.min(value, max));
        etSkuQuantityInput.setText(String.valueOf(quantity));
        etSkuQuantityInput.setSelection(etSkuQuantityInput.getText().length());
    }

    private boolean checkSelected() {
        if (selectedSku == null) {
            Toast.makeText(context, scrollSkuList.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        setQuantity(readQuantity());
        return true;
    }
}
