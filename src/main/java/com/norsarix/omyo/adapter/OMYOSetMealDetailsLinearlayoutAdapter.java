/*
 * Shows set-meal details as sections, each outer row holding a title and a nested vertical list of
 * that section's goods. The nested list is bound by OMYOSetMealDetailsLinearlayoutFoodsAdapter.
 * Its layout manager refuses vertical scrolling, which leaves scroll gestures to the outer list.
 * Each nested list carries one spacing decoration, chosen by the section's position.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.bean.OMYOSetMealDetailsEntity;
import com.norsarix.omyo.R;
import com.norsarix.mine.interfaces.OMYOSetMealDetailsLinearlayoutItemDecoration;
import com.norsarix.utils.DisplayUtils;

import java.util.List;

public class OMYOSetMealDetailsLinearlayoutAdapter extends RecyclerView.Adapter<OMYOSetMealDetailsLinearlayoutAdapter.MyHolder> {
    private Context context;
    private List<OMYOSetMealDetailsEntity.DataDTO.DetailDTO> data;

    public OMYOSetMealDetailsLinearlayoutAdapter(Context context, List<OMYOSetMealDetailsEntity.DataDTO.DetailDTO> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public OMYOSetMealDetailsLinearlayoutAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.omyo_set_meal_details_linearlayout_item, parent, false);
        return new OMYOSetMealDetailsLinearlayoutAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OMYOSetMealDetailsLinearlayoutAdapter.MyHolder holder, int position) {
        // Section title comes straight from the item, and its goods list is handed to a child
        // adapter just below.
        holder.omyoSetMealDetailsLinearlayoutItemTypeTv.setText(data.get(position).getTitle());

        //   将数据传入二级适配器中
        OMYOSetMealDetailsLinearlayoutFoodsAdapter adapter = new OMYOSetMealDetailsLinearlayoutFoodsAdapter(context, data.get(position).getGoods());
        //  将二级适配器设置为二级RecyclerView的适配器
        holder.omyoSetMealDetailsLinearlayoutItemTypeRv.setAdapter(adapter);

        //   二级RecyclerView设置布局管理器

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // Returning false keeps the nested list from scrolling on its own, so vertical
                // scrolling is left to the outer list.
                return false;
            }
        };
        // A new child adapter and layout manager are created on every bind, so a recycled row
        // always shows the goods of the section it is now bound to.
        holder.omyoSetMealDetailsLinearlayoutItemTypeRv.setLayoutManager(linearLayoutManager);

        // Decorations accumulate on a RecyclerView, so every decoration from this recycled row's
        // earlier bind is removed first. Without this loop, spacing would add up each time the row
        // is reused.
        while (holder.omyoSetMealDetailsLinearlayoutItemTypeRv.getItemDecorationCount() > 0) {
            holder.omyoSetMealDetailsLinearlayoutItemTypeRv.removeItemDecorationAt(0);
        }
        // Spacing pairs in dp are passed to OMYOSetMealDetailsLinearlayoutItemDecoration: the
        // first section gets (8, 4), the last (4, 4) and middle sections (4, 8). With a single
        // section, position 0 is also the last, and it takes the first-section pair because that
        // test runs first.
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


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView omyoSetMealDetailsLinearlayoutItemTypeTv;
        private RecyclerView omyoSetMealDetailsLinearlayoutItemTypeRv;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            omyoSetMealDetailsLinearlayoutItemTypeTv = itemView.findViewById(R.id.omyo_set_meal_details_linearlayout_item_typeTv);
            omyoSetMealDetailsLinearlayoutItemTypeRv = itemView.findViewById(R.id.omyo_set_meal_details_linearlayout_item_typeRv);
        }


    }

}
