/*
 * Binds order items from an order search result into rows of the shared order item layout: name,
 * picture, spec values, quantity, price and green value. Unlike the order list adapter it has no
 * status logic; each bind only fills the fields and wires the click. Taps go to the listener from
 * setOnItemClickListener, along with the RecyclerView captured in onCreateViewHolder.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.norsarix.mvp.bean.OrderSearchEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class RecyclerOrderSearchAdapter extends RecyclerView.Adapter<RecyclerOrderSearchAdapter.MyHolder> implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Each entry fills one row, and the list's size sets the row count.
     */
    private List<OrderSearchEntity.DataBean.UserOrderItemInfoDTOSBean> data;
    private Context context;
    private RecyclerItemClickListener onRecyclerItemClickListener;

    public RecyclerOrderSearchAdapter(Context context, List<OrderSearchEntity.DataBean.UserOrderItemInfoDTOSBean> data) {
        this.context = context;
        this.data = data;
    }
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Requires a RecyclerView parent; the reference is kept for the click callback and
        // overwritten on each call.
        mRecyclerView = (RecyclerView) parent;
        View inflate = LayoutInflater.from(context).inflate(R.layout.user_order_item, parent, false);
        //将创建的View注册点击事件
        inflate.setOnClickListener(this);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Reports the position this holder was bound at; with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener!=null){
                    onRecyclerItemClickListener.onItemClick(mRecyclerView,v,position);
                }
            }
        });

        holder.orderRvItemName.setText(data.get(position).getSkuName());
        // There is no SPU fallback. A null or empty SKU picture clears the image view.
        if (!TextUtils.isEmpty(data.get(position).getSkuPic())){
            GlideLoadUtils.loadCircleImageDp8(context, data.get(position).getSkuPic(), holder.orderRvItemImg);
        }else {
            // Clearing cancels any pending load on the recycled view, so the previous row's
            // picture does not remain.
            Glide.with(context).clear(holder.orderRvItemImg);
        }
        holder.orderRvItemSelect.setText(data.get(position).getSkuAttrsVals());//规格值组合
        // The quantity arrives as a string and is parsed to an int for the format argument; for
        // example "3" becomes 3. A null or non-numeric value throws NumberFormatException.
        holder.orderRvItemCount.setText(context.getResources().getString(R.string.quantity,Integer.parseInt(data.get(position).getSkuQuantity())));
        // Appending "" makes the price a String, so the CharSequence overload of setText is
        // chosen.
        holder.orderRvItemPrice.setText(data.get(position).getSkuPrice()+"");
        //待确定有无绿值 ，
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // Visibility comes from SaaSUtils.HIDDEN whatever the value, and a null green value is
        // shown as "nullV".
        holder.value.setText(data.get(position).getGreenValue() + "V");

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {

    }

    //给RecyclerView设置监听器
    public void setOnItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    //RecyclerView的ViewHolder
    class MyHolder extends RecyclerView.ViewHolder {
        TextView orderRvItemName;
        TextView orderRvItemSelect;
        TextView orderRvItemPrice;
        TextView orderRvItemCount;
        TextView value;
        ImageView orderRvItemImg;
        public MyHolder(@NonNull View itemView) {
            super(itemView);

            orderRvItemImg =  itemView.findViewById(R.id.order_rv_item_img);
            orderRvItemName =  itemView.findViewById(R.id.order_rv_item_name);
            orderRvItemSelect =  itemView.findViewById(R.id.order_rv_item_select);
            orderRvItemPrice =  itemView.findViewById(R.id.order_rv_item_price);
            value =  itemView.findViewById(R.id.value);
            orderRvItemCount =  itemView.findViewById(R.id.order_rv_item_count);
        }
    }
}
