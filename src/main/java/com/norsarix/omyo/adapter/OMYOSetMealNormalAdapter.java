/*
 * Shows a fixed set of four placeholder rows using the normal set-meal layout. Only the row at
 * position 1 keeps its no-goods image and text visible. The constructor's list and any listener
 * set through setOnItemClickListener are stored, but the row count and row content come from fixed
 * values.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.bean.OmyoSetMealListEntity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.listener.SetMealRecyclerItemClickListener;

import java.util.List;

public class OMYOSetMealNormalAdapter extends RecyclerView.Adapter<OMYOSetMealNormalAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<OmyoSetMealListEntity.DataBean> data;
    private RecyclerView mRecyclerView;
    private SetMealRecyclerItemClickListener onRecyclerItemClickListener; //set_meal_recyclerview点击事件


    public OMYOSetMealNormalAdapter(Context context, List<OmyoSetMealListEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public OMYOSetMealNormalAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent given to onCreateViewHolder is the RecyclerView, so this cast holds.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(R.layout.omyo_set_meal_normal_item_layout, parent, false);
        view.setOnClickListener(this);

        return new OMYOSetMealNormalAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OMYOSetMealNormalAdapter.MyHolder holder, int position) {
        // Only the second placeholder item shows the "no goods" hint
        if (position != 1) {
            // INVISIBLE keeps the hidden views' space in the layout, so all four rows keep the
            // same height as the one showing the hint.
            holder.goodsImg.setVisibility(View.INVISIBLE);
            holder.goodsText.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Always four rows: rows 0, 2 and 3 hide the hint and row 1 shows it, regardless of the
        // list's size.
        return 4;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsText;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.omyo_no_goods_img);
            goodsText = itemView.findViewById(R.id.omyo_no_goods_text);
        }

    }


    @Override
    public void onClick(View v) {

    }

    //提供set方法
    public void setOnItemClickListener(SetMealRecyclerItemClickListener onRecyclerItemClickListener) {
        // Stores the listener for later use; passing null clears it.
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
