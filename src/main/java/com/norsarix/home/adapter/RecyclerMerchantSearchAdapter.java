/*
 * Lists merchant search results in a RecyclerView, showing each shop's name, a collect count
 * formatted through a string resource, and the shop photo when a URL is present. Tapping a row
 * routes through ARouter to "/Store/StoreActivity" with the shop id as the "merchantId" string.
 * Each bind gives its row a handler that goes straight to the router.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;
import com.norsarix.mvp.bean.MerchantSearchEntity;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

public class RecyclerMerchantSearchAdapter extends RecyclerView.Adapter<RecyclerMerchantSearchAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    private List<MerchantSearchEntity.DataBean> data;
    private RecyclerView mRecyclerView;
    private Uni02RecyclerItemClickListener onRecyclerItemClickListener;

    public RecyclerMerchantSearchAdapter(Context context, List<MerchantSearchEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds because RecyclerView passes itself as the parent when it asks for a new
        // view holder.
        mRecyclerView = (RecyclerView) parent;
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, since RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.merchant_search_item, parent, false);
        // Each bind replaces this listener with the routing handler, because a view keeps only one
        // click listener.
        inflate.setOnClickListener(this);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.name.setText(data.get(position).getShopName());
        // The collect count fills the placeholder in merchant_search_num, so that format must
        // match the count's type.
        holder.nums.setText(context.getResources().getString(R.string.merchant_search_num,data.get(position).getCollectNum()));
        // Rows whose photo URL is null or empty skip the image load.
        if(!TextUtils.isEmpty(data.get(position).getShopPhotoUrl())){
            GlideLoadUtils.loadCircleImageDp8(context,data.get(position).getShopPhotoUrl(),holder.img);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at this bind selects the shop whose id is passed to the
                // store page.
                ARouter.getInstance().build("/Store/StoreActivity").withString("merchantId",data.get(position).getId()).navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the caller's list size, so an empty result list shows no rows.
        return data.size();
    }

    @Override
    public void onClick(View v) {

    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;
        TextView nums;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.merchant_collect_item_name);
            img = itemView.findViewById(R.id.merchant_collect_item_img);
            nums = itemView.findViewById(R.id.merchant_collect_nums);
        }
    }
}
