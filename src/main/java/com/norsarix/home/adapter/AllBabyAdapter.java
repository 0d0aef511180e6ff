/*
 * Binds a list of AllBabyEntity.DataDTO products to RecyclerView rows. Each row shows the image,
 * name, price, sales volume and a new badge, and tapping a row opens GoodsDetailsActivity with
 * that item's id. The list given to the constructor or to setData is the one read directly by
 * getItemCount and onBindViewHolder, so it must not be null. setData only swaps the reference, so
 * a caller replacing the list must notify the adapter itself.
 */
package com.norsarix.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mvp.bean.AllBabyEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class AllBabyAdapter extends RecyclerView.Adapter<AllBabyAdapter.MyHolder> {
    private Context context;
    /**
     * Held by reference and not copied; getData returns this same list object, so changes made
     * through it show on the next bind.
     */
    private List<AllBabyEntity.DataDTO> data;

    public List<AllBabyEntity.DataDTO> getData() {
        return data;
    }

    public void setData(List<AllBabyEntity.DataDTO> data) {
        this.data = data;
    }

    public AllBabyAdapter(Context context, List<AllBabyEntity.DataDTO> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the root of allbaby are not
        // applied and the LayoutManager supplies default layout parameters.
        View inflate = LayoutInflater.from(context).inflate(R.layout.allbaby, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The corner radius 12 is passed to the rounding helper as a raw number.
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(), holder.allBaby_item_im, 12);
        holder.allBaby_item_name.setText(data.get(position).getName());
        holder.allBaby_item_price.setText(data.get(position).getPrice());
        // The volume is appended right after the allbaby_sale_volume text with no separator added
        // here; for example, a volume of 35 follows the label directly.
        holder.allBaby_item_num.setText(context.getString(R.string.allbaby_sale_volume) + data.get(position).getSaleVolume());
        // The integral view is looked up inside allBaby_item_v on every bind rather than cached in
        // the holder; its visibility comes from SaaSUtils.HIDDEN while its text is still set.
        TextView value = holder.allBaby_item_v.findViewById(R.id.value);
        value.setVisibility(SaaSUtils.HIDDEN);
        value.setText(data.get(position).getIntegral());
        // Both branches set visibility because a recycled holder keeps the badge state of the item
        // it showed before.
        if (data.get(position).isIsNew()) {
            holder.allBaby_item_new.setVisibility(View.VISIBLE);
        } else {
            holder.allBaby_item_new.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                点击跳转
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // position is captured at bind time, so the id is read from that index of the
                // current list when the tap happens.
                intent.putExtra("id", data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if data is null; an empty list yields no rows.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView allBaby_item_im;
        TextView allBaby_item_name, allBaby_item_price, allBaby_item_num;
        View allBaby_item_v, allBaby_item_new;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            allBaby_item_im = itemView.findViewById(R.id.allBaby_item_im);
            allBaby_item_name = itemView.findViewById(R.id.allBaby_item_name);
            allBaby_item_price = itemView.findViewById(R.id.allBaby_item_price);
            allBaby_item_v = itemView.findViewById(R.id.allBaby_item_v);
            allBaby_item_num = itemView.findViewById(R.id.allBaby_item_num);
            allBaby_item_new = itemView.findViewById(R.id.allBaby_item_new);
        }
    }
}
