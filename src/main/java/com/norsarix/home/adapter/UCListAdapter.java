/*
 * Lists goods from a classification-list response as recommendation rows: name, formatted sale
 * volume, discount price, a hidden discount integral and a rounded image. Tapping a row opens
 * GoodsDetailsActivity with the item id as the "id" extra. getData and setData expose the list
 * behind the rows.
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
import com.norsarix.mvp.bean.Uni02ClassificationListEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class UCListAdapter extends RecyclerView.Adapter<UCListAdapter.MyHolder> {
    private Context context;
    private List<Uni02ClassificationListEntity.DataBean> data;

    public UCListAdapter(Context context, List<Uni02ClassificationListEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<Uni02ClassificationListEntity.DataBean> getData() {
        return data;
    }

    /**
     * Only the reference changes, and no notify call is made. The caller must notify the adapter
     * before the rows reflect the new list.
     */
    public void setData(List<Uni02ClassificationListEntity.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's layout_* attributes from
        // the XML; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.details_recommend_item, parent, false);
        viewById = view.findViewById(R.id.details_show_new);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    View viewById;

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.detailsRecommendName.setText(data.get(position).getName());
        // sale_volume is a format string. The volume is made text by concatenation and passed as
        // its argument, so 42 becomes "42".
        holder.detailsSalevolume.setText(context.getString(R.string.sale_volume, data.get(position).getSaleVolume() + ""));
        // When the discount price is null, the price text is cleared.
        if (null != data.get(position).getDiscountPrice())
            holder.detailsRecommendPrice.setText(data.get(position).getDiscountPrice().toString());
        else
            holder.detailsRecommendPrice.setText("");
        // The integral is hidden but still set, with "V" appended (120 becomes "120V"), and cleared
        // when it is null.
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        if (null != data.get(position).getDiscountIntegral())
            holder.value.setText(data.get(position).getDiscountIntegral() + "V");
        else
            holder.value.setText("");
        // The image is loaded through GlideLoadUtils with a fixed radius argument of 28.
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(), holder.detailsRecommendItemImg, 28);

        // A new listener is set on each bind, so a row opens the item at the position it was last
        // bound to. The id is read from the current list at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id", data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, including one swapped in by setData.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView detailsRecommendItemImg;
        TextView detailsRecommendName;
        TextView detailsSalevolume;
        TextView detailsRecommendPrice;
        TextView value;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            detailsRecommendItemImg = itemView.findViewById(R.id.details_recommend_item_img);
            detailsRecommendName = itemView.findViewById(R.id.details_recommend_name);
            detailsSalevolume = itemView.findViewById(R.id.details_salevolume);
            detailsRecommendPrice = itemView.findViewById(R.id.details_recommend_price);
            value = itemView.findViewById(R.id.value);
        }
    }
}
