/*
 * Binds set-meal entries to rows showing a title, usage note, price, green value, sales count and
 * image. Taps on a row and on its toPush area go to a SetMealRecyclerItemClickListener registered
 * through setOnItemClickListener, along with the RecyclerView and the bound position. With no
 * listener registered, taps do nothing. The RecyclerView passed to callbacks is captured from the
 * parent in onCreateViewHolder, so it is set once the first row has been created.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsarix.mvp.bean.OmyoSetMealListEntity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.listener.SetMealRecyclerItemClickListener;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

public class OMYOSetMealAdapter extends RecyclerView.Adapter<OMYOSetMealAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<OmyoSetMealListEntity.DataBean> data;
    private RecyclerView mRecyclerView;
    /**
     * Set after construction and read at tap time, so a listener registered after rows are bound
     * still receives their taps.
     */
    private SetMealRecyclerItemClickListener onRecyclerItemClickListener; //set_meal_recyclerview点击事件


    public OMYOSetMealAdapter(Context context, List<OmyoSetMealListEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent RecyclerView hands to onCreateViewHolder is the RecyclerView itself, so this
        // cast holds. Each creation stores it again.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(R.layout.omyo_set_meal_item_layout, parent, false);
        // setOnClickListener keeps only the last listener, so the listener bound in
        // onBindViewHolder replaces this one for every shown row.
        view.setOnClickListener(this);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int p) {
        //条目点击事件

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    // p is the position captured at bind time, passed with the tapped view and the
                    // stored RecyclerView.
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, p);
                }
            }
        });


        holder.toPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerItemClickListener != null) {
                    // Because toPush has its own click listener, it consumes taps inside its area.
                    // Those taps reach onToPush instead of onItemClick.
                    onRecyclerItemClickListener.onToPush(mRecyclerView, view, p);
                }
            }
        });
        // Title, price and image are blanked when null. Other fields are written only when non-null.
        if (data.get(p).getTitle() != null) {
            holder.setMealName.setText(data.get(p).getTitle());
        } else {
            holder.setMealName.setText("");
        }

        if (data.get(p).getUseReminder() != null) {
            holder.shopWay.setText(data.get(p).getUseReminder());
        }
        if (data.get(p).getDealPrice() != null) {
            // The price is wrapped in "¥" and "元"; for example, a deal price whose text is 29.9
            // renders as "¥29.9元".
            holder.setMealPrice.setText("¥" + data.get(p).getDealPrice() + "元");
        } else {
            holder.setMealPrice.setText("");
        }

        if (data.get(p).getGreenV() != null) {
            // The green value gets a "V" suffix, so 5 shows as "5V".
            holder.value.setText(data.get(p).getGreenV() + "V");
        }

        if (data.get(p).getSaleVolume() != null) {
            // Prefixed with "销量 " (sales) and a space.
            holder.saleVolume.setText("销量 " + data.get(p).getSaleVolume());
        }

        if (data.get(p).getImg() != null) {
            GlideLoadUtils.loadCircleImageDp4(context, data.get(p).getImg(), holder.omyoSetMealImg);
        } else {
            // Clearing the Glide target cancels any pending load for this recycled ImageView and
            // empties it. That stops an image requested for an earlier item from appearing in this
            // row.
            Glide.with(context).clear(holder.omyoSetMealImg);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Separate tap target whose clicks go to onToPush, not onItemClick.
         */
        RelativeLayout toPush; //推上去
        TextView setMealName; //套餐名称，
        TextView shopWay; //使用方式
        TextView setMealPrice; //套餐价格
        TextView value; //价值
        ImageView omyoSetMealImg;

        TextView saleVolume;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            toPush = itemView.findViewById(R.id.to_push_order_rela);
            setMealName = itemView.findViewById(R.id.set_meal_name);
            shopWay = itemView.findViewById(R.id.shop_way);
            setMealPrice = itemView.findViewById(R.id.set_meal_price);
            value = itemView.findViewById(R.id.value);
            omyoSetMealImg = itemView.findViewById(R.id.omyo_set_meal_img);
            saleVolume = itemView.findViewById(R.id.set_meal_sale_volume);
        }
    }


    @Override
    public void onClick(View v) {

    }

    //提供set方法
    public void setOnItemClickListener(SetMealRecyclerItemClickListener onRecyclerItemClickListener) {
        // Replaces any earlier listener; passing null turns off both callbacks.
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
