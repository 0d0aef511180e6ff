/*
 * Lists the goods of one set meal group, filling three text views per row from a GoodsBean: its
 * content, its specification and its price. OrderDetailSetMealDetailAdapter creates one on every
 * bind with that group's goods list, and the row count is that list's size.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mvp.bean.OmyoOrderDetailEntity;

import java.util.List;

public class OrderDetailSetMealDetailFoodsAdapter extends RecyclerView.Adapter<OrderDetailSetMealDetailFoodsAdapter.MyHolder> {
    private List<OmyoOrderDetailEntity.DataBean.OmyoOrderItemsBean.MealInfoBean.DetailBean.GoodsBean> data;
    private Context context;

    public OrderDetailSetMealDetailFoodsAdapter(Context context,
                                                List<OmyoOrderDetailEntity.DataBean.OmyoOrderItemsBean.MealInfoBean.DetailBean.GoodsBean> data) {
        this.context = context;
        this.data = data;

    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView omyoSetMealDetailsLinearlayoutGoodsItemFoodName;
        private TextView omyoSetMealDetailsLinearlayoutGoodsItemFoodPrice;
        private TextView omyoSetMealDetailsLinearlayoutGoodsItemFoodNum;

        public MyHolder(View view) {
            super(view);
            omyoSetMealDetailsLinearlayoutGoodsItemFoodName = (TextView) view.findViewById(R.id.omyo_set_meal_details_linearlayout_goods_item_foodName);
            omyoSetMealDetailsLinearlayoutGoodsItemFoodPrice = (TextView) view.findViewById(R.id.omyo_set_meal_details_linearlayout_goods_item_foodPrice);
            omyoSetMealDetailsLinearlayoutGoodsItemFoodNum = (TextView) view.findViewById(R.id.omyo_set_meal_details_linearlayout_goods_item_foodNum);
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, like the rows of the outer group adapter, so the root's
        // layout attributes from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.omyo_set_meal_details_linearlayout_goods_item, null);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;

    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.omyoSetMealDetailsLinearlayoutGoodsItemFoodName.setText(data.get(position).getContent());
        // The view whose id names the price shows the specification instead, wrapped in
        // parentheses; a specification of 500g displays as (500g).
        holder.omyoSetMealDetailsLinearlayoutGoodsItemFoodPrice.setText("(" + data.get(position).getSpecification() + ")");
        // The view whose id names the count shows the price, prefixed with the ¥ sign;
        // concatenation turns a numeric price into text, so 12.5 displays as ¥12.5.
        holder.omyoSetMealDetailsLinearlayoutGoodsItemFoodNum.setText("¥" + data.get(position).getPrice());

    }


    @Override
    public int getItemCount() {

        // The list must be non-null; an empty goods list gives zero rows.
        return data.size();
    }
}
