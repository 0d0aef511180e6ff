/*
 * Lists the items of a user's orders. Each row shows the sku name and picture, the order time, the
 * quantity, the sku price and a value label whose visibility comes from a flag. Taps on a row go
 * to the home module's RecyclerItemClickListener, set with setOnItemClickListener, along with the
 * captured RecyclerView and the bound position. The status given to the constructor is stored in
 * statusX.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.UserOrderOmyoEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecyclerOmyoOrderAdapter extends RecyclerView.Adapter<RecyclerOmyoOrderAdapter.MyHolder>
        implements View.OnClickListener {
    private List<UserOrderOmyoEntity.DataBean.OmyoOrderItemsBean> data;
    private Context context;
    private RecyclerView mRecyclerView;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    private int statusX;

    public RecyclerOmyoOrderAdapter(Context context, List<UserOrderOmyoEntity.DataBean.OmyoOrderItemsBean> data, int status) {
        this.context = context;
        this.data = data;
        this.statusX = status;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView orderRvItemName;
        TextView orderRvItemPrice;
        TextView value;
        ImageView orderRvItemImg;
        TextView orderRvItemSelect;
        TextView orderRvItemCount;

        public MyHolder(View view) {
            super(view);
            orderRvItemImg = view.findViewById(R.id.order_rv_item_img);
            orderRvItemName = view.findViewById(R.id.order_rv_item_name);
            orderRvItemSelect = view.findViewById(R.id.order_rv_item_select);
            orderRvItemPrice = view.findViewById(R.id.order_rv_item_price);
            value = view.findViewById(R.id.value);
            orderRvItemCount = view.findViewById(R.id.order_rv_item_count);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for the click callback; the cast requires the parent to be a RecyclerView.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(
                R.layout.user_order_item, parent, false);
        view.setOnClickListener(this);
        MyHolder myViewHolder = new MyHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Replaced on every bind, so a tap reports this holder's current position to the listener,
        // if one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
        holder.orderRvItemName.setText(data.get(position).getSkuName());
        // The sku picture is preferred; when it is null or empty, the spu picture is loaded in its
        // place.
        if (!TextUtils.isEmpty(data.get(position).getSkuPic())) {
            GlideLoadUtils.loadCircleImageDp8(context, data.get(position).getSkuPic(),
                    holder.orderRvItemImg);
        } else {
            GlideLoadUtils.loadCircleImageDp8(context, data.get(position).getSpuPic(),
                    holder.orderRvItemImg);
        }
        // A new formatter on each bind, using the device's default locale and time zone. The Date
        // constructor takes createTime as epoch milliseconds, so 0 formats as 1970-01-01 00:00:00
        // in UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String orderTime = simpleDateFormat.format(new Date(data.get(position).getCreateTime()));
        holder.orderRvItemSelect.setText("下单时间：" + orderTime);
        // The quantity is the format argument of the quantity string resource.
        holder.orderRvItemCount.setText(context.getResources()
                .getString(R.string.quantity, data.get(position).getSkuQuantity()));
        // Appending an empty string turns the price into a CharSequence for setText.
        holder.orderRvItemPrice.setText(data.get(position).getSkuPrice() + "");

        // Visibility comes from SaaSUtils.HIDDEN; the text is still set, with a V suffix, so a
        // green value of 30 displays as 30V.
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        holder.value.setText(data.get(position).getGreenValue() + "V");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces any earlier listener; the click handler reads this field at tap time, so passing
     * null stops the forwarding.
     */
    public void setOnItemClickListener(RecyclerItemClickListener mOnRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = mOnRecyclerItemClickListener;
    }

    @Override
    public void onClick(View view) {

    }
}
