/*
 * Binds order line items into rows of the shared order item layout, each showing name, picture,
 * spec values, quantity, price, green value and a status label. The statusX given to the
 * constructor picks the wording for the service status. The optional KeyWord turns on an extra
 * coupon check that runs last, so it overrides the service label. Row taps go to the listener from
 * setOnItemClickListener, together with the RecyclerView captured when rows are created.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.UserOrderEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class RecyclerOrderAdapter extends RecyclerView.Adapter<RecyclerOrderAdapter.MyHolder> implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private List<UserOrderEntity.DataBean.UserOrderItemInfoDTOSBean> data;
    private Context context;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * Picks the status wording: 1 gives the refund texts and 2 gives the after-sales texts. Any
     * other value hides the label for service statuses "1" and "2".
     */
    private int statusX;
    /**
     * When it equals "COUPON", onBindViewHolder also applies the SKU-status check. Null or any
     * other value skips that check.
     */
    private String KeyWord;

    /**
     * With this constructor KeyWord stays null, so the coupon check never runs.
     */
    public RecyclerOrderAdapter(Context context, List<UserOrderEntity.DataBean.UserOrderItemInfoDTOSBean> data, int statusX) {
        this.context = context;
        this.data = data;
        this.statusX = statusX;
    }

    public RecyclerOrderAdapter(Context context, List<UserOrderEntity.DataBean.UserOrderItemInfoDTOSBean> data, int statusX, String keyWord) {
        this.context = context;
        this.data = data;
        this.statusX = statusX;
        KeyWord = keyWord;
        Log.i("1111111111111111111111", "keyword3333333333: " + KeyWord);
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the parent to be a RecyclerView. The reference is kept so item clicks
        // can hand it to the listener, and each call overwrites it.
        mRecyclerView = (RecyclerView) parent;
        View inflate = LayoutInflater.from(context).inflate(R.layout.user_order_item, parent, false);
        //将创建的View注册点击事件
        inflate.setOnClickListener(this);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The listener is set anew on each bind and reports the position this holder was bound at.
        // With no listener registered, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });

        holder.orderRvItemName.setText(data.get(position).getSkuName());
        // A null or empty SKU picture falls back to the SPU picture, so a row still gets an image
        // when only the product level has one.
        if (!TextUtils.isEmpty(data.get(position).getSkuPic())) {
            GlideLoadUtils.loadCircleImageDp8(context, data.get(position).getSkuPic(), holder.orderRvItemImg);
        } else {
            GlideLoadUtils.loadCircleImageDp8(context, data.get(position).getSpuPic(), holder.orderRvItemImg);
        }
        holder.orderRvItemSelect.setText(data.get(position).getSkuAttrsVals());//规格值组合
        // The quantity is passed as the format argument of the quantity string resource.
        holder.orderRvItemCount.setText(context.getResources().getString(R.string.quantity, data.get(position).getSkuQuantity()));
        // Appending "" turns the price into a String, so the CharSequence overload of setText is
        // used, not the int resource-id overload.
        holder.orderRvItemPrice.setText(data.get(position).getSkuPrice() + "");
        //待确定有无绿值 ，
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // A null green value, or the literal text "null", replaces the earlier visibility with
        // INVISIBLE, which keeps the view's space in the layout.
        if (null == data.get(position).getGreenValue() || data.get(position).getGreenValue().equals("null")) {
            holder.value.setVisibility(View.INVISIBLE);
        }
        // The text is set in every case; a null value is concatenated as "null", giving "nullV".
        holder.value.setText(data.get(position).getGreenValue() + "V");

        // The service status must not be null, since a switch on a null String throws
        // NullPointerException. "0" hides the label, while "1" and "2" show in-progress or
        // finished text chosen by statusX; for example "2" with statusX 1 shows 退款完成. Any other
        // value leaves the label as it was.
        switch (data.get(position).getServiceStatus()) {
            case "0":
                holder.orderRvItemStatus.setVisibility(View.GONE);
                break;
            case "1":
                if (statusX == 1) {
                    holder.orderRvItemStatus.setVisibility(View.VISIBLE);
                    holder.orderRvItemStatus.setText("退款中");
                } else if (statusX == 2) {
                    holder.orderRvItemStatus.setVisibility(View.VISIBLE);
                    holder.orderRvItemStatus.setText("售后中");
                } else {
                    holder.orderRvItemStatus.setVisibility(View.GONE);
                }
                break;
            case "2":
                if (statusX == 1) {
                    holder.orderRvItemStatus.setVisibility(View.VISIBLE);
                    holder.orderRvItemStatus.setText("退款完成");
                } else if (statusX == 2) {
                    holder.orderRvItemStatus.setVisibility(View.VISIBLE);
                    holder.orderRvItemStatus.setText("售后完成");
                } else {
                    holder.orderRvItemStatus.setVisibility(View.GONE);
                }
                break;
        }

        // Runs after the service status switch. For coupon lists, skuStatus 0 hides the label and
        // 1 shows 已过期, replacing any service text; other values keep the service result.
        if (KeyWord != null && KeyWord.equals("COUPON")) {
            switch (data.get(position).getSkuStatus()) {
                case 0:
                    holder.orderRvItemStatus.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.orderRvItemStatus.setVisibility(View.VISIBLE);
                    holder.orderRvItemStatus.setText("已过期");
                    break;
            }
        }


    }

    @Override
    public int getItemCount() {
        // Reads the size of the list given to the constructor on each call, so an empty list shows
        // no rows.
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
        TextView orderRvItemStatus;
        TextView value;
        ImageView orderRvItemImg;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            orderRvItemImg = itemView.findViewById(R.id.order_rv_item_img);
            orderRvItemName = itemView.findViewById(R.id.order_rv_item_name);
            orderRvItemSelect = itemView.findViewById(R.id.order_rv_item_select);
            orderRvItemPrice = itemView.findViewById(R.id.order_rv_item_price);
            value = itemView.findViewById(R.id.value);
            orderRvItemCount = itemView.findViewById(R.id.order_rv_item_count);
            orderRvItemStatus = itemView.findViewById(R.id.order_rv_item_status);
        }
    }
}
