package com.norsarix.home.view.details;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.norsarix.home.R;
import com.norsarix.mvp.bean.GoodsDetailsEntity;
import com.norsarix.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格选择区：每个销售属性一行标题加一组可选的值（sku_item_layout）。
 * sku 的 saleAttrValueName 是各属性值按属性顺序用 "+" 连起来的，例如 "红色+XL"；
 * 某个值在当前已选的其他属性下没有有库存的 sku 时，显示售罄并且不能点。
 */
public class SkuSelectScrollView extends ScrollView {
    private final LinearLayout container;
    private List<GoodsDetailsEntity.DataBean.CommodityDetailDTO.SaleAttrListDTO> attrList = new ArrayList<>();
    private List<GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO> skuList = new ArrayList<>();
    private final List<List<View>> itemViews = new ArrayList<>();
    private final List<List<String>> itemValues = new ArrayList<>();
    private String[] selected = new String[0];
    private SkuSelectListener listener;

    public interface SkuSelectListener {
        //还有属性没选，hint 为提示文字，例如 "请选择 颜色 尺码"
        void onSelect(String hint);

        //取消了选择
        void onUnselected();

        //选全了，对应的 sku
        void onSkuSelected(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO sku);
    }

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(SkuSelectListener listener) {
        this.listener = listener;
    }

    public void setSkuData(List<GoodsDetailsEntity.DataBean.CommodityDetailDTO.SaleAttrListDTO> attrs,
                           List<GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO> skus) {
        attrList = attrs == null ? new ArrayList<>() : attrs;
        skuList = skus == null ? new ArrayList<>() : skus;
        selected = new String[attrList.size()];
        container.removeAllViews();
        itemViews.clear();
        itemValues.clear();
        int margin = DisplayUtils.dp2px(getContext(), 10);
        for (int i = 0; i < attrList.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(attrList.get(i).getName());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, margin, 0, margin / 2);
            container.addView(title);
            FlexboxLayout flexboxLayout = new FlexboxLayout(getContext());
            flexboxLayout.setFlexWrap(FlexWrap.WRAP);
            List<View> views = new ArrayList<>();
            List<String> values = new ArrayList<>();
            final int attrIndex = i;
            for (GoodsDetailsEntity.DataBean.CommodityDetailDTO.SaleAttrListDTO.SaleAttrValuesDTO valueDTO : attrList.get(i).getSaleAttrValues()) {
                String value = valueDTO.getName();
                View item = LayoutInflater.from(getContext()).inflate(R.layout.sku_item_layout, flexboxLayout, false);
                ((TextView) item.findViewById(R.id.specification_check_btns)).setText(value);
                item.setOnClickListener(v -> onItemClick(attrIndex, value));
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, margin, margin);
                flexboxLayout.addView(item, params);
                views.add(item);
                values.add(value);
            }
            itemViews.add(views);
            itemValues.add(values);
            container.addView(flexboxLayout);
        }
        refresh();
    }

    //恢复上次选中的 sku
    public void setSelectedSku(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO sku) {
        String[] parts = sku.getSaleAttrValueName().split("\\+");
        if (parts.length == selected.length) {
            selected = parts;
        }
        refresh();
    }

    //全部属性都选了时返回对应的 sku，否则返回 null
    public GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO getSelectedSku() {
        //没有销售属性的商品只有一个 sku
        if (selected.length == 0) {
            return skuList.isEmpty() ? null : skuList.get(0);
        }
        for (String s : selected) {
            if (s == null) {
                return null;
            }
        }
        for (GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO sku : skuList) {
            if (matches(sku, -1, null)) {
                return sku;
            }
        }
        return null;
    }

    private void onItemClick(int attrIndex, String value) {
        boolean unselect = value.equals(selected[attrIndex]);
        selected[attrIndex] = unselect ? null : value;
        refresh();
        if (listener == null) {
            return;
        }
        GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO sku = getSelectedSku();
        if (sku != null) {
            listener.onSkuSelected(sku);
        } else if (unselect) {
            listener.onUnselected();
        } else {
            listener.onSelect(getHint());
        }
    }

    public String getHint() {
        StringBuilder builder = new StringBuilder("请选择");
        for (int i = 0; i < selected.length; i++) {
            if (selected[i] == null) {
                builder.append(" ").append(attrList.get(i).getName());
            }
        }
        return builder.toString();
    }

    private void refresh() {
        for (int i = 0; i < itemViews.size(); i++) {
            for (int j = 0; j < itemViews.get(i).size(); j++) {
                View item = itemViews.get(i).get(j);
                String value = itemValues.get(i).get(j);
                boolean inStock = hasStock(i, value);
                boolean isSelected = value.equals(selected[i]);
                if (!inStock && isSelected) {
                    selected[i] = null;
                    isSelected = false;
                }
                item.setEnabled(inStock);
                item.setSelected(isSelected);
                TextView textView = item.findViewById(R.id.specification_check_btns);
                textView.setEnabled(inStock);
                textView.setSelected(isSelected);
                ImageView stock = item.findViewById(R.id.specification_stock);
                stock.setVisibility(inStock ? GONE : VISIBLE);
            }
        }
    }

    //在其他属性已选值不变的情况下，attrIndex 这一属性取 value 时是否还有库存
    private boolean hasStock(int attrIndex, String value) {
        for (GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO sku : skuList) {
            if (sku.getStock() > 0 && matches(sku, attrIndex, value)) {
                return true;
            }
        }
        return false;
    }

    private boolean matches(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO sku, int attrIndex, String value) {
        if (sku.getSaleAttrValueName() == null) {
            return false;
        }
        String[] parts = sku.getSaleAttrValueName().split("\\+");
        if (parts.length != selected.length) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            String want = i == attrIndex ? value : selected[i];
            if (want != null && !want.equals(parts[i])) {
                return false;
            }
        }
        return true;
    }
}
