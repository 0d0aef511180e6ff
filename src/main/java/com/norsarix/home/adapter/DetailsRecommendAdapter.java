/*
 * Lists recommended products on a goods detail screen. Each row shows the name, sales count,
 * price, integral value, image and a new badge, and tapping it opens GoodsDetailsActivity for that
 * product id. Rows are inflated against the parent, so the item layout's own layout params apply.
 * The list is kept by reference and must be non-null.
 */
package com.norsarix.home.adapter;

import android.annotation.SuppressLint;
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
import com.norsarix.mvp.bean.DetailsRecommendEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class DetailsRecommendAdapter extends RecyclerView.Adapter<DetailsRecommendAdapter.MyHolder> {
    private Context context;
    private List<DetailsRecommendEntity.DataBean> data;
    /**
     * Points only at the badge view of the most recently created row.
     */
    View viewById;

    public DetailsRecommendAdapter(Context context, List<DetailsRecommendEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.details_recommend_item, parent, false);
        viewById = inflate.findViewById(R.id.details_show_new);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder( MyHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.detailsRecommendName.setText(data.get(position).getName());
        // The sale volume is turned into a string and substituted into the sale_volume format
        // resource; for example, 12 is passed as "12".
        holder.detailsSalevolume.setText(context.getString(R.string.sale_volume, data.get(position).getSaleVolume() + ""));
        // Price may be null, in which case the text is cleared so a recycled row does not show the
        // previous item's price.
        if (data.get(position).getPrice() != null){
            holder.detailsRecommendPrice.setText(data.get(position).getPrice().toString());
        } else {
            holder.detailsRecommendPrice.setText("");
        }
        // Visibility follows SaaSUtils.HIDDEN whether or not an integral exists.
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // A null integral clears the text; otherwise a V is appended, so 30 shows as 30V.
        if (data.get(position).getIntegral() != null){
            holder.value.setText(data.get(position).getIntegral()+"V");
        } else {
            holder.value.setText("");
        }
        // Loaded with the custom rounded helper and a radius of 28.
        GlideLoadUtils.loadCustRoundCircleImage(context, data.get(position).getImg(), holder.detailsRecommendItemImg, 28);
        // The badge is found on this row's own view on each bind, and both branches are needed to
        // reset recycled rows.
        if (data.get(position).isIsNew()) {
            holder.itemView.findViewById(R.id.details_show_new).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.details_show_new).setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                点击跳转
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // Reads the id at tap time, using the position captured at bind.
                intent.putExtra("id", data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if data is null.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView detailsRecommendItemImg;
        TextView detailsRecommendName;
        TextView detailsSalevolume;
        TextView detailsRecommendPrice;
        TextView value;

        public MyHolder( View itemView) {
            super(itemView);
            detailsRecommendItemImg = itemView.findViewById(R.id.details_recommend_item_img);
            detailsRecommendName = itemView.findViewById(R.id.details_recommend_name);
            detailsSalevolume = itemView.findViewById(R.id.details_salevolume);
            detailsRecommendPrice = itemView.findViewById(R.id.details_recommend_price);
            value = itemView.findViewById(R.id.value);
        }
    }
}
