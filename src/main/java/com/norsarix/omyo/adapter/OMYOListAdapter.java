/*
 * Binds merchant summaries into cards showing a photo, name, category, a capped sales figure,
 * distance and an open-or-resting badge. Each card opens OMYOMerchantDetailsActivity by explicit
 * class name, with the merchant id as the "id" extra. getData and setData expose the backing list
 * so callers can read or swap it. setData does not notify the adapter, so rows already shown keep
 * their old binding until the caller notifies.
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

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.bean.OMYOMerchantListEntity;
import com.norsarix.omyo.R;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.DistanceUnitUtils;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

/**
 * 商家列表的适配器
 */
public class OMYOListAdapter extends RecyclerView.Adapter<OMYOListAdapter.MyHolder> {

    private Context context;
    private List<OMYOMerchantListEntity.DataBean> data;

    public OMYOListAdapter(Context context, List<OMYOMerchantListEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<OMYOMerchantListEntity.DataBean> getData() {
        return data;
    }

    public void setData(List<OMYOMerchantListEntity.DataBean> data) {
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        //加载商铺图片
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getShopPhotoUrl(),
                holder.recommendItemIm, DisplayUtils.dp2px(context, 4));
        //商铺名称
        holder.recommendItemShopName.setText(data.get(position).getShopName());
        //分类描述
        holder.recommendItemDescribe.setText(data.get(position).getCategoryName());
        //销量
        if(data.get(position).getSalesVolume()<=200) {
            holder.recommendItemSalesVolume.setText("销量：" + data.get(position).getSalesVolume());
        }else{
            holder.recommendItemSalesVolume.setText("销量： 200+");
        }
        //距离
        GlideLoadUtils.loadImage(context,
                "https://static.example/miniProgram/web/mermp/static/Android/gray_right_location.png",
                holder.recommendItemLocationIm);
        // The raw distance goes through DistanceUnitUtils.mToKm and is prefixed with "距您".
        holder.recommendItemLocationTv.setText("距您" + DistanceUnitUtils.mToKm(data.get(position).getDistance()));
        //营业状态 0 休息中
        if (data.get(position).getBusinessStatus() == 0) {
            holder.recommendItemState.setTextColor(Color.parseColor("#E7A443"));
            holder.recommendItemState.setText("休息中");
        } else {
            holder.recommendItemState.setTextColor(Color.parseColor("#47D680"));
            holder.recommendItemState.setText("营业中");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商家界面详情
                ComponentName componentName = new ComponentName(context,
                        "com.norsarix.omyo.view.activity.OMYOMerchantDetailsActivity");
                Intent intent = new Intent();
                // The id is read from data when the card is tapped, using the position captured at
                // bind time.
                intent.putExtra("id", data.get(position).getId());
                intent.setComponent(componentName);
                // ACTION_VIEW is set alongside an explicit component, and the component alone
                // decides which activity starts.
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView recommendItemIm;
        private TextView recommendItemShopName;
        private TextView recommendItemDescribe;
        private TextView recommendItemSalesVolume;
        private TextView recommendItemState;
        private ImageView recommendItemLocationIm;
        private TextView recommendItemLocationTv;
        private View recommendItemItemLine;

        public MyHolder(View itemView) {
            super(itemView);
            recommendItemIm = itemView.findViewById(R.id.recommend_item_im);
            recommendItemShopName = itemView.findViewById(R.id.recommend_item_shopName);
            recommendItemDescribe= itemView.findViewById(R.id.recommend_item_describe);
            recommendItemSalesVolume = itemView.findViewById(R.id.recommend_item_salesVolume);
            recommendItemState = itemView.findViewById(R.id.recommend_item_state);
            recommendItemLocationIm = itemView.findViewById(R.id.recommend_item_locationIm);
            recommendItemLocationTv = itemView.findViewById(R.id.recommend_item_locationTv);
            recommendItemItemLine = itemView.findViewById(R.id.recommend_item_line);
        }
    }
}
