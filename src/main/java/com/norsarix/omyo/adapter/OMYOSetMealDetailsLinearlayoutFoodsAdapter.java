/*
 * Binds the goods of one set-meal section, each row showing the item's content as its name, its
 * price after a "¥" sign and its specification in parentheses.
 * OMYOSetMealDetailsLinearlayoutAdapter creates one of these for each section every time that
 * section is bound, passing the section's goods list. The list is read directly, so the row count
 * always equals its size.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.bean.OMYOSetMealDetailsEntity;
import com.norsarix.omyo.R;

import java.util.List;

public class OMYOSetMealDetailsLinearlayoutFoodsAdapter extends RecyclerView.Adapter<OMYOSetMealDetailsLinearlayoutFoodsAdapter.MyHolder> {
    private Context context;
    private List<OMYOSetMealDetailsEntity.DataDTO.DetailDTO.GoodsDTO> data;

    public OMYOSetMealDetailsLinearlayoutFoodsAdapter(Context context, List<OMYOSetMealDetailsEntity.DataDTO.DetailDTO.GoodsDTO> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public OMYOSetMealDetailsLinearlayoutFoodsAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.omyo_set_meal_details_linearlayout_goods_item, parent, false);
        return new OMYOSetMealDetailsLinearlayoutFoodsAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OMYOSetMealDetailsLinearlayoutFoodsAdapter.MyHolder holder, int position) {

        // The name text comes from getContent, not from a separate name field.
        holder.omyoSetMealDetailsLinearlayoutGoodsItemFoodName.setText(data.get(position).getContent());
        // Values are joined as text; for example, a price of 12 renders "¥12" and a specification
        // of 500g renders "(500g)".
        holder.omyoSetMealDetailsLinearlayoutGoodsItemFoodPrice.setText("¥" + data.get(position).getPrice());
        holder.omyoSetMealDetailsLinearlayoutGoodsItemFoodNum.setText("(" + data.get(position).getSpecification() + ")");

    }

    @Override
    public int getItemCount() {
        // The goods list passed in must not be null, since size() on null throws a
        // NullPointerException.
        return data.size();
    }


    /**
     * Holds the three text views of one goods row, found once when the row is created.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView omyoSetMealDetailsLinearlayoutGoodsItemFoodName;
        private TextView omyoSetMealDetailsLinearlayoutGoodsItemFoodPrice;
        private TextView omyoSetMealDetailsLinearlayoutGoodsItemFoodNum;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            omyoSetMealDetailsLinearlayoutGoodsItemFoodName = itemView.findViewById(R.id.omyo_set_meal_details_linearlayout_goods_item_foodName);
            omyoSetMealDetailsLinearlayoutGoodsItemFoodPrice = itemView.findViewById(R.id.omyo_set_meal_details_linearlayout_goods_item_foodPrice);
            omyoSetMealDetailsLinearlayoutGoodsItemFoodNum = itemView.findViewById(R.id.omyo_set_meal_details_linearlayout_goods_item_foodNum);
        }


    }

}
