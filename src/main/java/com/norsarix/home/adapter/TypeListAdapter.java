/*
 * Shows goods from a type-list response, one row each with a rounded image, name, price, sale
 * volume, a hidden integral value and a "new" badge. Tapping a row opens GoodsDetailsActivity with
 * the item's id under the "id" extra. getData and setData expose the list behind the rows.
 */
package com.norsarix.home.adapter;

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
import com.norsarix.mvp.bean.TypeListEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class TypeListAdapter extends RecyclerView.Adapter<TypeListAdapter.MyHolder> {
    private Context context;
    private List<TypeListEntity.DataDTO> data;

    public TypeListAdapter(Context context, List<TypeListEntity.DataDTO> data) {
        this.context = context;
        this.data = data;
    }

    public List<TypeListEntity.DataDTO> getData() {
        return data;
    }

    /**
     * Only the list reference is swapped; the RecyclerView is not told. The caller must notify the
     * adapter before the new list shows.
     */
    public void setData(List<TypeListEntity.DataDTO> data) {
        this.data = data;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.typelist, null);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(), holder.type_item_im, 12);
        holder.type_item_name.setText(data.get(position).getName());
        holder.type_item_price.setText(data.get(position).getPrice());
        // The raw sale volume is appended directly after the type_sale_volume string.
        holder.type_item_num.setText(context.getString(R.string.type_sale_volume) + (data.get(position).getSaleVolume()));
        // The value view is looked up inside type_item_v on every bind. It is set to the
        // SaaSUtils.HIDDEN visibility yet still given the integral text.
        TextView textView1 = holder.type_item_v.findViewById(R.id.value);
        textView1.setVisibility(SaaSUtils.HIDDEN);
        textView1.setText(data.get(position).getIntegral());
        // The badge is shown or hidden on every bind because recycled holders keep the previous
        // row's state.
        if (data.get(position).isIsNew())
            holder.type_item_new.setVisibility(View.VISIBLE);
        else
            holder.type_item_new.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The position is the one captured at bind time, and the item is read from
                // whatever list the adapter holds when the row is tapped.
                intent.putExtra("id", data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView type_item_im;
        TextView type_item_name;
        TextView type_item_price;
        TextView type_item_num;
        View type_item_v;
        View type_item_new;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            type_item_im = itemView.findViewById(R.id.type_item_im);
            type_item_name = itemView.findViewById(R.id.type_item_name);
            type_item_price = itemView.findViewById(R.id.type_item_price);
            type_item_v = itemView.findViewById(R.id.type_item_v);
            type_item_num = itemView.findViewById(R.id.type_item_num);
            type_item_new = itemView.findViewById(R.id.type_item_new);
        }
    }
}
