/*
 * Lists the shops a user has collected; each row shows the shop name, a formatted collect count
 * and the shop picture. Only the row's to-merchant view navigates, through ARouter to the store
 * route, with the shop's merchant id as a string extra. A tap elsewhere on the row reaches the
 * adapter's onClick, whose body is empty.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.interfaces.MineRecyclerItemClickListener;
import com.norsarix.mvp.bean.MerchantCollectEntity;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

public class RecyclerMerchantCollectAdapter extends RecyclerView.Adapter<RecyclerMerchantCollectAdapter.MyHolder>
        implements View.OnClickListener {
    private List<MerchantCollectEntity.DataBean> data;
    private Context context;
    private RecyclerView mRecyclerView;
    private MineRecyclerItemClickListener onRecyclerItemClickListener;

    public RecyclerMerchantCollectAdapter(Context context, List<MerchantCollectEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;
        TextView nums;
        TextView toMerchant;

        public MyHolder(View view) {
            super(view);
            name = view.findViewById(R.id.merchant_collect_item_name);
            img = view.findViewById(R.id.merchant_collect_item_img);
            nums = view.findViewById(R.id.merchant_collect_nums);
            toMerchant = view.findViewById(R.id.to_merchant);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires this adapter's parent to be a RecyclerView.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(
                R.layout.merchant_collect_item, parent, false);
        view.setOnClickListener(this);
        MyHolder myViewHolder = new MyHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.name.setText(data.get(position).getShopName());
        // The collect count is the format argument of the merchant_collect_num string resource,
        // read through getString.
        holder.nums.setText(context.getResources().getString(R.string.merchant_collect_num,
                data.get(position).getCollectNum()));
        // An empty shop picture URL skips loading and clears the image view.
        if (!TextUtils.isEmpty(data.get(position).getShopPic())) {
            GlideLoadUtils.loadCircleImageDp8(context, data.get(position).getShopPic(), holder.img);
        } else {
            Glide.with(context).clear(holder.img);
        }
        // Set again on every bind so that a recycled holder routes to the merchant of its current
        // row.
        holder.toMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position captured at bind time, so the list must be rebound after
                // changes. Prefixing an empty string turns the merchant id into the String that
                // withString needs.
                ARouter.getInstance()
                        .build("/Store/StoreActivity")
                        .withString("merchantId", "" + data.get(position).getMerchantId())
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {

    }
}
