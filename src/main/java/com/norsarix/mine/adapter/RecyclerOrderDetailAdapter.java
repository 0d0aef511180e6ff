/*
 * Binds the line items of a single order detail into rows of the order item layout: name, picture,
 * spec values, quantity, price, green value and an after-sales label. Besides the item list, the
 * constructor takes the order itself. The order's service flag decides, for every row, whether the
 * after-sales label can appear at all, and each item's service status then picks the label's text.
 * Row taps go to the listener from setOnItemClickListener, with the RecyclerView captured in
 * onCreateViewHolder.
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

import com.bumptech.glide.Glide;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.UserOrderDetailEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class RecyclerOrderDetailAdapter extends RecyclerView.Adapter<RecyclerOrderDetailAdapter.MyHolder> implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private List<UserOrderDetailEntity.DataBean.UserOrderItemInfoDTOSBean> data;
    private Context context;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * The order these items belong to. Its isService value is read on every bind and must be
     * non-null, because equals is called on it.
     */
    UserOrderDetailEntity.DataBean dataBeans;

    public RecyclerOrderDetailAdapter(Context context, List<UserOrderDetailEntity.DataBean.UserOrderItemInfoDTOSBean> data, UserOrderDetailEntity.DataBean dataBeans) {
        this.context = context;
        this.data = data;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the parent to be a RecyclerView. The reference is passed to the click
        // listener and overwritten on each call.
        mRecyclerView = (RecyclerView) parent;
        View inflate = LayoutInflater.from(context).inflate(R.layout.user_order_item, parent, false);
        //将创建的View注册点击事件
        inflate.setOnClickListener(this);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Reports the position this holder was bound at; a tap does nothing until a listener is
        // registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });

        holder.orderRvItemName.setText(data.get(position).getSkuName());
        // Only null is checked here, so an empty picture string still goes to the loader. Null
        // clears the view, which cancels any earlier Glide request and removes the picture a
        // recycled row showed before.
        if (data.get(position).getSkuPic() != null) {
            GlideLoadUtils.loadCircleImageDp8(context, data.get(position).getSkuPic(), holder.orderRvItemImg);
        } else {
            Glide.with(context).clear(holder.orderRvItemImg);
        }
        holder.orderRvItemSelect.setText(data.get(position).getSkuAttrsVals());
        holder.orderRvItemCount.setText(context.getResources().getString(R.string.quantity, data.get(position).getSkuQuantity()));
        // Appending "" forces the String overload of setText instead of the int resource-id one.
        holder.orderRvItemPrice.setText(data.get(position).getSkuPrice() + "");

        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // A null green value is concatenated as "nullV".
        holder.value.setText(data.get(position).getGreenValue() + "V");

        // Reset to GONE on every bind so a recycled row that showed the label for an earlier item
        // does not keep it.
        holder.orderRvItemAfterSalesBtn.setVisibility(View.GONE);
        // Only isService "-2" or "-1" shows the label. Then service status "0" hides it again, "1"
        // shows 售后中 and "2" shows 售后完成. Any other status leaves it visible with the text the view
        // already had, and a null item status throws NullPointerException in the switch.
        if (dataBeans.getIsService().equals("-2") || dataBeans.getIsService().equals("-1")) {
            holder.orderRvItemAfterSalesBtn.setVisibility(View.VISIBLE);
            switch (data.get(position).getServiceStatus()) {
                case "0":
                    holder.orderRvItemAfterSalesBtn.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.orderRvItemAfterSalesBtn.setText("售后中");
                    break;
                case "2":
                    holder.orderRvItemAfterSalesBtn.setText("售后完成");
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // The row count equals the size of the item list passed in.
        return data.size();
    }

    @Override
    public void onClick(View v) {


    }

    //给RecyclerView设置监听器
    public void setOnItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * RecyclerView的ViewHolder
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView orderRvItemName;
        TextView orderRvItemSelect;
        TextView orderRvItemPrice;
        TextView orderRvItemCount;
        ImageView orderRvItemImg;
        TextView value;
        TextView orderRvItemAfterSalesBtn;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            orderRvItemImg = itemView.findViewById(R.id.order_rv_item_img);
            orderRvItemName = itemView.findViewById(R.id.order_rv_item_name);
            orderRvItemSelect = itemView.findViewById(R.id.order_rv_item_select);
            orderRvItemPrice = itemView.findViewById(R.id.order_rv_item_price);
            value = itemView.findViewById(R.id.value);
            orderRvItemCount = itemView.findViewById(R.id.order_rv_item_count);
            orderRvItemAfterSalesBtn = itemView.findViewById(R.id.order_rv_item_aftersales_btn);
        }
    }
}
