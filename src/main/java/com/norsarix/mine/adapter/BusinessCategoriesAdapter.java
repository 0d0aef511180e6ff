/*
 * Shows business category names as tiles and gives the tiles at the edges of the list
 * rounded-corner backgrounds. Each holder remembers its layout's original background, so a reused
 * tile can be reset before the corner rules run.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;

import java.util.List;

public class BusinessCategoriesAdapter extends RecyclerView.Adapter<BusinessCategoriesAdapter.MyHolder> {

    private Context context;
    private List<String> data;

    public BusinessCategoriesAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.business_categories_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        myHolder.businessCategoriesTv.setText(data.get(position));
        // Resets first, because a recycled holder would otherwise keep the corner drawable of the
        // position it showed last.
        myHolder.businessCategoriesLl.setBackground(myHolder.defaultBackground);
        // The checks run in order and later ones win. With 6 items: 0 top-left, 1 center, 2
        // top-right, 3 (size-3) bottom-left, 4 keeps the default, 5 (size-1) bottom-right. With 3
        // items, position 0 ends bottom-left and position 2 ends bottom-right, because the
        // size-based checks come last.
        if(position == 0){
            myHolder.businessCategoriesLl.setBackground(context.getResources().getDrawable(R.drawable.corner_view_left_top_8dp_eb));
        }
        if(position == 1){
            myHolder.businessCategoriesLl.setBackground(context.getResources().getDrawable(R.drawable.corner_view_center_eb));
        }
        if(position == 2){
            myHolder.businessCategoriesLl.setBackground(context.getResources().getDrawable(R.drawable.corner_view_right_top_8dp_eb));
        }
        if(position == data.size()-1){
            myHolder.businessCategoriesLl.setBackground(context.getResources().getDrawable(R.drawable.corner_view_right_bottom_8dp_eb));
        }
        if(position == data.size()-3){
            myHolder.businessCategoriesLl.setBackground(context.getResources().getDrawable(R.drawable.corner_view_left_bottom_8dp_eb));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView businessCategoriesTv;
        private LinearLayout businessCategoriesLl;
        private Drawable defaultBackground;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            businessCategoriesTv = itemView.findViewById(R.id.business_categories_tv);
            businessCategoriesLl = itemView.findViewById(R.id.business_categories_ll);
            // Captured once, before any bind replaces it, so it holds the background from the
            // layout XML.
            defaultBackground = businessCategoriesLl.getBackground();
        }
    }
}
