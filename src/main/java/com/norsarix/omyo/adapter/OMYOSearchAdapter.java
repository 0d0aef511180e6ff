/*
 * Binds merchant search results to rows of the search_item layout, one row per element of the list
 * given to the constructor. Each row shows the shop photo with rounded corners, the name, the
 * category, the sales count, the distance and an open or closed label. Tapping a row opens the
 * merchant details screen by explicit component name, with the merchant id as an extra. The list
 * is stored by reference, so callers who change it must notify the adapter before rows update.
 */
package com.norsarix.omyo.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.bean.OMYOMerchantListEntity;
import com.norsarix.omyo.R;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.DistanceUnitUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.List;

public class OMYOSearchAdapter extends RecyclerView.Adapter<OMYOSearchAdapter.MyHolder> {

    private Context context;
    private List<OMYOMerchantListEntity.DataBean> data;
    private String mTopicColor;

    public OMYOSearchAdapter(Context context, List<OMYOMerchantListEntity.DataBean> data) {
        this.context = context;
        this.data = data;
        // The theme color is read once, at construction, falling back to the given default when no
        // "topicColor" value is stored. Later changes to the stored value are not seen by this
        // adapter instance.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");//主题颜色

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
        return new OMYOSearchAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // The location icon is the same remote image for every row, independent of the item.
        GlideLoadUtils.loadImage(context, "https://assets.example/miniProgram/web/mermp/static/Android/gray_right_location.png", holder.searchItemLocationIm);
        // Corner radius is 4dp converted to pixels through DisplayUtils.dp2px, so it scales with
        // screen density.
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getShopPhotoUrl(), holder.searchItemIm, DisplayUtils.dp2px(context, 4));
        holder.searchItemShopName.setText(data.get(position).getShopName());
        holder.searchItemDescribe.setText(data.get(position).getCategoryName());
        holder.searchItemSalesVolume.setText("销量：" + data.get(position).getSalesVolume());
        // The raw distance goes through DistanceUnitUtils.mToKm for formatting and is prefixed
        // with "距您" ("from you").
        holder.searchItemLocationTv.setText("距您" + DistanceUnitUtils.mToKm(data.get(position).getDistance()));

        // Only a status of exactly 0 shows the closed label "休息中"; any other value, including
        // codes not listed here, shows "营业中" (open). Both branches set color and text, so a
        // recycled row never keeps the previous item's label.
        if (data.get(position).getBusinessStatus() == 0) {
            holder.searchItemSales.setTextColor(Color.parseColor("#E7A443"));
            holder.searchItemSales.setText("休息中");
        } else {
            holder.searchItemSales.setTextColor(Color.parseColor("#47D680"));
            holder.searchItemSales.setText("营业中");
        }


        // A new listener is set on every bind. It captures the bound position and looks up the
        // item only when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target activity is named by a class-name string with the VIEW action, so
                // renaming that activity requires changing this string too.
                ComponentName comp = new ComponentName(context, "com.norsarix.omyo.view.activity.OMYOMerchantDetailsActivity");
                Intent intent = new Intent();
                intent.putExtra("id", data.get(position).getId());
                intent.setComponent(comp);
                intent.setAction("android.intent.action.VIEW");
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up every row view once, at creation, so binding does not search the view tree again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView searchItemIm; //头像
        private TextView searchItemShopName; //名称，
        private TextView searchItemDescribe; //描述
        private TextView searchItemSalesVolume; //销量
        private TextView searchItemSales; //经营状态
        private ImageView searchItemLocationIm; //位置信息
        /**
         * Holds the distance text shown beside the location icon.
         */
        private TextView searchItemLocationTv;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            searchItemIm = itemView.findViewById(R.id.search_item_im);
            searchItemShopName = itemView.findViewById(R.id.search_item_shopName);
            searchItemDescribe = itemView.findViewById(R.id.search_item_describe);
            searchItemSalesVolume = itemView.findViewById(R.id.search_item_salesVolume);
            searchItemSales = itemView.findViewById(R.id.search_item_state);
            searchItemLocationIm = itemView.findViewById(R.id.search_item_location_im);
            searchItemLocationTv = itemView.findViewById(R.id.search_item_location_tv);

        }
    }
}
