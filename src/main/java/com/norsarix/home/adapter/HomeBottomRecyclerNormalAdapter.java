/*
 * Shows a fixed row of four placeholder cells, whatever the stored data list holds. Only the cell
 * at position 1 shows its image and text; the other three keep their space but stay blank. Each
 * inflated cell routes its clicks to this adapter's onClick.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.mvp.bean.OmyoSetMealListEntity;

import java.util.List;

public class HomeBottomRecyclerNormalAdapter extends RecyclerView.Adapter<HomeBottomRecyclerNormalAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<OmyoSetMealListEntity.DataBean> data;
    private RecyclerView mRecyclerView;

    public HomeBottomRecyclerNormalAdapter(Context context, List<OmyoSetMealListEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent passed in is cast to RecyclerView and kept.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(R.layout.home_bottom_recycler_normal_item_layout, parent, false);
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // INVISIBLE rather than GONE keeps cells 0, 2 and 3 at full size, so the row layout does
        // not shift.
        if (position != 1) {
            holder.goodsImg.setVisibility(View.INVISIBLE);
            holder.goodsText.setVisibility(View.INVISIBLE);
        } else {
            holder.goodsImg.setVisibility(View.VISIBLE);
            holder.goodsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 4, regardless of the size of data.
        return 4;
    }

    @Override
    public void onClick(View v) {
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsText;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.no_goods_img);
            goodsText = itemView.findViewById(R.id.no_goods_text);
        }
    }
}
