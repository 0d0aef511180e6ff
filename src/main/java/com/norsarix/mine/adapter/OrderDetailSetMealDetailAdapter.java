/*
 * Renders a set meal's detail groups as a vertical list: each row shows a group title and hosts a
 * nested RecyclerView whose rows come from OrderDetailSetMealDetailFoodsAdapter over that group's
 * goods. Every bind rebuilds the nested adapter and layout manager and installs exactly one item
 * decoration. The decoration's spacing is chosen by whether the row is first, last or in between.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mine.interfaces.OMYOSetMealDetailsLinearlayoutItemDecoration;
import com.norsarix.mvp.bean.OmyoOrderDetailEntity;
import com.norsarix.utils.DisplayUtils;

import java.util.List;

public class OrderDetailSetMealDetailAdapter extends RecyclerView.Adapter<OrderDetailSetMealDetailAdapter.MyHolder> {
    /**
     * Detail groups, read by index on every bind; getItemCount returns its size, so it must not be
     * null, and an empty list gives no rows.
     */
    private List<OmyoOrderDetailEntity.DataBean.OmyoOrderItemsBean.MealInfoBean.DetailBean> data;
    private Context context;

    public OrderDetailSetMealDetailAdapter(Context context,
                                           List<OmyoOrderDetailEntity.DataBean.OmyoOrderItemsBean.MealInfoBean.DetailBean> data) {
        this.context = context;
        this.data = data;

    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView omyoSetMealDetailsLinearlayoutItemTypeTv;
        private RecyclerView omyoSetMealDetailsLinearlayoutItemTypeRv;

        public MyHolder(View view) {
            super(view);
            omyoSetMealDetailsLinearlayoutItemTypeTv = (TextView) view.findViewById(R.id.omyo_set_meal_details_linearlayout_item_typeTv);
            omyoSetMealDetailsLinearlayoutItemTypeRv = (RecyclerView) view.findViewById(R.id.omyo_set_meal_details_linearlayout_item_typeRv);
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout's root layout attributes are not applied here;
        // RecyclerView gives the row default params when it is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.omyo_set_meal_details_linearlayout_item, null);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        holder.omyoSetMealDetailsLinearlayoutItemTypeTv.setText(data.get(position).getTitle());
        // A fresh nested adapter on each bind, so a recycled holder shows the goods of its new
        // position rather than those of the row it last held.
        holder.omyoSetMealDetailsLinearlayoutItemTypeRv.setAdapter(new OrderDetailSetMealDetailFoodsAdapter(context, data.get(position).getGoods()));
        holder.omyoSetMealDetailsLinearlayoutItemTypeRv.setLayoutManager(new LinearLayoutManager(context));
        // Holders are recycled, so decorations added on earlier binds would pile up; clearing them
        // first leaves exactly one decoration on the nested list.
        while (holder.omyoSetMealDetailsLinearlayoutItemTypeRv.getItemDecorationCount() > 0) {
            holder.omyoSetMealDetailsLinearlayoutItemTypeRv.removeItemDecorationAt(0);
        }
        // Spacing arguments after dp2px: the first row gets 8 then 4, the last row 4 then 4, and
        // every other row 4 then 8. For a size of 3, rows 0, 1 and 2 take the first, middle and
        // last branch. A single-row list takes this first branch, because position 0 is tested
        // before the last position.
        if (position == 0) {
            holder.omyoSetMealDetailsLinearlayoutItemTypeRv.addItemDecoration(new OMYOSetMealDetailsLinearlayoutItemDecoration(DisplayUtils.dp2px(context, 8), DisplayUtils.dp2px(context, 4)));
        } else if (position == data.size() - 1) {
            holder.omyoSetMealDetailsLinearlayoutItemTypeRv.addItemDecoration(new OMYOSetMealDetailsLinearlayoutItemDecoration(DisplayUtils.dp2px(context, 4), DisplayUtils.dp2px(context, 4)));
        } else {
            holder.omyoSetMealDetailsLinearlayoutItemTypeRv.addItemDecoration(new OMYOSetMealDetailsLinearlayoutItemDecoration(DisplayUtils.dp2px(context, 4), DisplayUtils.dp2px(context, 8)));

        }

    }


    @Override
    public int getItemCount() {

        return data.size();
    }
}
