/*
 * Lists shipped goods items with a checkbox on each row so items can be selected. A tap on a
 * checkbox goes to the listener set through setOnItemClickListener, together with the
 * RecyclerView, the tapped view and the bound position. Each bind redraws the checkbox from the
 * item's isChecked. The RecyclerView is captured from the parent when rows are created, so it
 * reaches the listener only after the first row exists.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.interfaces.ApplyAfterSalesItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.AfterSalesItemsEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class ApplyAfterSalesShippedAdapter extends RecyclerView.Adapter<ApplyAfterSalesShippedAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<AfterSalesItemsEntity.DataDTO.GoodsItemListDTO> data;
    /**
     * Taken from the parent in onCreateViewHolder, which assumes this adapter is attached to a
     * RecyclerView. It is null until the first row is created.
     */
    private RecyclerView mRecyclerView;
    private ApplyAfterSalesItemClickListener applyAfterSalesItemClickListener;

    public ApplyAfterSalesShippedAdapter(Context context, List<AfterSalesItemsEntity.DataDTO.GoodsItemListDTO> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        mRecyclerView = (RecyclerView) viewGroup;
        View view = LayoutInflater.from(context).inflate(R.layout.after_sales_shipped_item, null);
        // Row clicks go to this adapter's onClick. Selection is reported through the checkbox
        // listener in onBindViewHolder instead.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        // Uses a click listener rather than a checked-change listener, so the setChecked call
        // below does not report a selection. The position is fixed at bind time.
        myHolder.afterSalesItemCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap only toggles the box on screen and the caller is not
                // told.
                if(applyAfterSalesItemClickListener != null){
                    applyAfterSalesItemClickListener.onItemClick(mRecyclerView,view,position);
                }
            }
        });
        // The state comes from the item, so the listener side must keep isChecked in step, or a
        // reused row shows the old state when it is rebound.
        myHolder.afterSalesItemCheckBox.setChecked(data.get(position).isChecked());
        myHolder.afterSalesItemName.setText(data.get(position).getSkuName());
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getSkuPic(), myHolder.afterSalesItemIm, 5);
        myHolder.afterSalesItemDescription.setText(data.get(position).getSkuAttrsVals());
        myHolder.afterSalesItemPrice.setText("￥" + data.get(position).getSkuPrice());
        myHolder.value.setText(data.get(position).getGreenValue());
        // The value text is set before visibility is applied. Visibility follows the shared
        // SaaSUtils.HIDDEN constant for every row.
        myHolder.value.setVisibility(SaaSUtils.HIDDEN);
        myHolder.afterSalesItemNum.setText("× " + data.get(position).getSkuQuantity());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private CheckBox afterSalesItemCheckBox;
        private ImageView afterSalesItemIm;
        private TextView afterSalesItemName;
        private TextView afterSalesItemDescription;
        private TextView afterSalesItemPrice;
        private TextView value;
        private TextView afterSalesItemNum;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            afterSalesItemCheckBox = itemView.findViewById(R.id.after_sales_item_checkBox);
            afterSalesItemIm = itemView.findViewById(R.id.after_sales_item_im);
            afterSalesItemName = itemView.findViewById(R.id.after_sales_item_name);
            afterSalesItemDescription = itemView.findViewById(R.id.after_sales_item_description);
            afterSalesItemPrice = itemView.findViewById(R.id.after_sales_item_price);
            value = itemView.findViewById(R.id.value);
            afterSalesItemNum = itemView.findViewById(R.id.after_sales_item_num);
        }
    }

    public void setOnItemClickListener(ApplyAfterSalesItemClickListener applyAfterSalesItemClickListener) {
        this.applyAfterSalesItemClickListener = applyAfterSalesItemClickListener;
    }

    @Override
    public void onClick(View view) {

    }

}
