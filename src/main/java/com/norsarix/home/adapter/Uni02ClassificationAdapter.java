/*
 * Shows the child categories of a category as items with a name and an optional picture, and opens
 * the category list screen for the tapped item. Each item is bound straight from the list given to
 * the constructor, and a tap passes that item's name and id to the new screen as the extras "name"
 * and "catalogId".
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

import com.bumptech.glide.Glide;
import com.norsarix.home.R;
import com.norsarix.home.view.activity.Uni02ClassificationListActivity;
import com.norsarix.mvp.bean.Uni02ClassificationEntity;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

/**
 * 商品分类适配器
 */
public class Uni02ClassificationAdapter extends RecyclerView.Adapter<Uni02ClassificationAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Read on every bind and count, so changes to this list show only after the adapter is
     * notified.
     */
    private List<Uni02ClassificationEntity.DataBean.ChildrenBeanX.ChildrenBean> data;

    public Uni02ClassificationAdapter(Context context, List<Uni02ClassificationEntity.DataBean.ChildrenBeanX.ChildrenBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root inflates the item without a parent; RecyclerView attaches it when the holder
        // is laid out.
        View view = LayoutInflater.from(context).inflate(R.layout.uni02_classification_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The click uses the position captured at this bind, so it opens the entry that sat at
        // that index when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Uni02ClassificationListActivity.class);
                intent.putExtra("name",data.get(position).getName());
                intent.putExtra("catalogId",data.get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.ucItemText.setText(data.get(position).getName());
        // A picture is loaded only when the URL object is non-null; its toString() value is what
        // is passed to the loader.
        if (data.get(position).getPictureUrl() != null){
            GlideLoadUtils.loadCircleImageDp8(context, data.get(position).getPictureUrl().toString(), holder.ucItemImage);
        } else {
            // Clearing the target drops any image or pending load left from the entry this
            // recycled holder showed before, so a row with no picture stays empty.
            Glide.with(context).clear(holder.ucItemImage);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Finds the image and text views once per created view, so binding only sets content.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView ucItemImage;
        TextView ucItemText;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ucItemImage = itemView.findViewById(R.id.uc_item_image);
            ucItemText = itemView.findViewById(R.id.uc_item_text);
        }
    }
}
