/*
 * Shows the goods items of an after-sales request as read-only rows, each with picture, name,
 * attribute text, price and quantity. The caller supplies the item list at construction. The
 * adapter keeps that reference and reads it on every bind, so changes to the list appear only
 * after the caller notifies the adapter.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mvp.bean.AfterSalesItemsEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class ApplyAfterSalesNotShippAdapter extends RecyclerView.Adapter<ApplyAfterSalesNotShippAdapter.MyHolder> {

    private Context context;
    /**
     * Item list shared with the caller. The constructor stores the reference itself, and
     * getItemCount and every bind read it directly.
     */
    private List<AfterSalesItemsEntity.DataDTO.GoodsItemListDTO> data;

    public ApplyAfterSalesNotShippAdapter(Context context, List<AfterSalesItemsEntity.DataDTO.GoodsItemListDTO> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.after_sales_not_shipp_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        myHolder.afterSalesItemName.setText(data.get(position).getSkuName());
        // The picture loads through the shared Glide helper with a corner value of 5, the same
        // helper and value the shipped-goods rows use.
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getSkuPic(), myHolder.afterSalesItemIm, 5);
        myHolder.afterSalesItemDescription.setText(data.get(position).getSkuAttrsVals());
        // Price gets a yuan sign prefix and quantity gets a multiplication sign. For example,
        // price 12.5 and quantity 2 show as ￥12.5 and × 2.
        myHolder.afterSalesItemPrice.setText("￥" + data.get(position).getSkuPrice());
        // Visibility of the value field comes from the shared SaaSUtils.HIDDEN constant, not from
        // the item. The text is still filled on each bind.
        myHolder.value.setVisibility(SaaSUtils.HIDDEN);
        myHolder.value.setText(data.get(position).getGreenValue());
        myHolder.afterSalesItemNum.setText("× " + data.get(position).getSkuQuantity());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the six row views once per inflated row, so binds reuse them instead of searching
     * the layout again.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView afterSalesItemIm;
        private TextView afterSalesItemName;
        private TextView afterSalesItemDescription;
        private TextView afterSalesItemPrice;
        private TextView value;
        private TextView afterSalesItemNum;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            afterSalesItemIm = itemView.findViewById(R.id.after_sales_item_im);
            afterSalesItemName = itemView.findViewById(R.id.after_sales_item_name);
            afterSalesItemDescription = itemView.findViewById(R.id.after_sales_item_description);
            afterSalesItemPrice = itemView.findViewById(R.id.after_sales_item_price);
            value = itemView.findViewById(R.id.value);
            afterSalesItemNum = itemView.findViewById(R.id.after_sales_item_num);
        }
    }
}
