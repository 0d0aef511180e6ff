/*
 * Lists merchants with a photo, name, category, capped sales figure, resting or open status, and
 * distance. A tap opens the merchant details screen with the tapped row's id. The owner can swap
 * the backing list through setData. The adapter reads that list on every bind and count, so a swap
 * needs a notify call before the rows redraw. Each bind sets every field of the row, so recycled
 * rows carry nothing over.
 */
package com.norsarix.omyo.adapter;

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
import com.norsarix.omyo.view.activity.OMYOMerchantDetailsActivity;
import com.norsarix.utils.DistanceUnitUtils;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

public class MerchantListAdapter extends RecyclerView.Adapter<MerchantListAdapter.MyHolder> implements View.OnClickListener{

    private Context context;
    private List<OMYOMerchantListEntity.DataBean> data;
    private RecyclerView mRecyclerView;

    public MerchantListAdapter(Context context,  List<OMYOMerchantListEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<OMYOMerchantListEntity.DataBean> getData() {
        return data;
    }

    /**
     * This only replaces the reference. RecyclerView sees the new list once the owner calls a
     * notify method.
     */
    public void setData( List<OMYOMerchantListEntity.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        mRecyclerView = (RecyclerView)parent;
        View view = LayoutInflater.from(context).inflate(R.layout.merchanr_list_adapter_item, parent,false);
        view.setOnClickListener(this);
        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder,final int position) {
        // Every row gets the same fixed location icon, while the merchant photo comes from the
        // shop's own address.
        GlideLoadUtils.loadImageFitCenter(context,"https://static-assets.example/miniProgram/web/mermp/static/Android/gray_right_location.png",holder.distanceIcon);
        GlideLoadUtils.loadCircleImageFitXYDp8(context,data.get(position).getShopPhotoUrl(),holder.itemImg);
        holder.merchantItemText.setText(data.get(position).getShopName());
        holder.merchantClassifyName.setText(data.get(position).getCategoryName());
        // Volumes above 200 are capped. For example, 150 shows 销量:150, 200 shows 销量:200, and 201
        // shows 销量:200+.
        if (data.get(position).getSalesVolume()>200){
            holder.merchantSalesVolume.setText("销量:200+");
        }else {
            holder.merchantSalesVolume.setText("销量:" + data.get(position).getSalesVolume());
        }

        // Status 0 gets the first color and 休息中. Any other value, not only 1, gets the second
        // color and 营业中.
        if (data.get(position).getBusinessStatus()==0){
            holder.merchantStatus.setTextColor(Color.parseColor("#E7A443"));

        }
        else {
            holder.merchantStatus.setTextColor(Color.parseColor("#47D680"));
        }
        holder.merchantStatus.setText(data.get(position).getBusinessStatus()==0?"休息中":"营业中");
        // The raw distance is passed through DistanceUnitUtils.mToKm and prefixed with 距您.
        holder.distance.setText("距您"+ DistanceUnitUtils.mToKm(data.get(position).getDistance()));

        // This replaces the adapter's own listener, which was set on the view at creation, so taps
        // reach only this one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the adapter's context, with the merchant's id under
                // the id extra.
                Intent intent=new Intent(context, OMYOMerchantDetailsActivity.class);
                intent.putExtra("id", data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {

    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView distanceIcon,itemImg;
        TextView merchantItemText,merchantClassifyName,merchantSalesVolume,merchantStatus,distance;

        public MyHolder(View itemView) {
            super(itemView);
            distanceIcon = (ImageView) itemView.findViewById(R.id.distance_icon);
            merchantItemText = (TextView) itemView.findViewById(R.id.merchant_item_text);
            merchantClassifyName = (TextView) itemView.findViewById(R.id.merchant_classify_name);
            merchantSalesVolume = (TextView) itemView.findViewById(R.id.merchant_sales_volume);
            merchantStatus = (TextView) itemView.findViewById(R.id.merchant_status);
            distance = (TextView) itemView.findViewById(R.id.distance);
            itemImg = (ImageView) itemView.findViewById(R.id.merchant_list_item_img);
        }
    }
}
