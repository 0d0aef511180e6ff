/*
 * Lists store product categories by name. Tapping a row's detail area opens the type list screen
 * through ARouter, passing the category's name as title and its id as traceId.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.mvp.bean.StoreProductCategoryEntity;

import java.util.List;

public class StoreProductCategoryAdapter extends RecyclerView.Adapter<StoreProductCategoryAdapter.MyHolder> {
    private Context context;
    private List<StoreProductCategoryEntity.DataDTO> data;

    public StoreProductCategoryAdapter(Context context,List<StoreProductCategoryEntity.DataDTO>data) {
        this.context=context;
        this.data=data;
    }

    @Override
    public StoreProductCategoryAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the parent's layout params are not applied when the row is
        // created.
        View view= LayoutInflater.from(this.context).inflate(R.layout.storeproductcategory,null);
        return new StoreProductCategoryAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreProductCategoryAdapter.MyHolder holder, final int position) {
        holder.product_tv.setText(data.get(position).getName());
        // The listener sits on the detail layout rather than on itemView, so only taps inside that
        // layout navigate.
        holder.detail_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at click time through the captured position, so the list must
                // still hold that index when the row is tapped; the route path has to match the
                // path registered for the destination screen.
                ARouter.getInstance().build("/TypeList/TypeListActivity").withString("title",data.get(position).getName()).withInt("traceId",data.get(position).getId()).navigation();
            }
        });
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    class MyHolder extends RecyclerView.ViewHolder{
        TextView product_tv;
        RelativeLayout detail_rl;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            this.product_tv=itemView.findViewById(R.id.product_tv);
            this.detail_rl=itemView.findViewById(R.id.detail_rl);
        }
    }
}
