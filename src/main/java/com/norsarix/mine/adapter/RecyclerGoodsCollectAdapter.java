/*
 * Shows a user's collected goods, one row per GoodsCollectEntity.DataBean, with name, price,
 * picture, a points label and a divider. Tapping a row opens GoodsDetailsActivity, passing the
 * row's spu id under the extra key "id". Every bind sets each view it touches on both branches, so
 * a recycled holder does not keep the previous row's price, picture, divider state or points text.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mine.R;
import com.norsarix.mine.interfaces.MineRecyclerItemClickListener;
import com.norsarix.mvp.bean.GoodsCollectEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class RecyclerGoodsCollectAdapter extends RecyclerView.Adapter<RecyclerGoodsCollectAdapter.MyHolder>
        implements View.OnClickListener {
    private List<GoodsCollectEntity.DataBean> data;
    private Context context;
    private RecyclerView mRecyclerView;
    private MineRecyclerItemClickListener onRecyclerItemClickListener;

    public RecyclerGoodsCollectAdapter(Context context, List<GoodsCollectEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView value;
        TextView name;
        TextView price;
        ImageView img;
        View view;

        public MyHolder(View view) {
            super(view);
            value = view.findViewById(R.id.value);
            name = view.findViewById(R.id.goods_collect_item_name);
            price = view.findViewById(R.id.goods_collect_item_price);
            img = view.findViewById(R.id.goods_collect_item_img);
            this.view = view.findViewById(R.id.view);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent view; the cast requires this adapter to be attached to a RecyclerView.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(
                R.layout.goods_collect_item, parent, false);
        // onBindViewHolder later replaces this listener on the same itemView, so the detail-screen
        // launch is the click that takes effect.
        view.setOnClickListener(this);
        MyHolder myViewHolder = new MyHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The position is captured at bind time, so after the list changes the adapter must be
        // notified and the rows rebound before a tap reads data.get(position).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id", data.get(position).getSpuId());
                context.startActivity(intent);
            }
        });
        holder.name.setText(data.get(position).getName());
        // The discount price wins when it is non-empty. TextUtils.isEmpty already treats null as
        // empty, so a null or empty discount price falls back to the regular price.
        if (data.get(position).getDiscountPrice() != null
                && !TextUtils.isEmpty(data.get(position).getDiscountPrice())) {
            holder.price.setText(data.get(position).getDiscountPrice());
        } else {
            holder.price.setText(data.get(position).getPrice());
        }
        if (!TextUtils.isEmpty(data.get(position).getImg())) {
            GlideLoadUtils.loadCircleImageDp8(context, data.get(position).getImg(), holder.img);
        } else {
            // Clearing cancels any pending load into this recycled view and drops the image it
            // showed for its previous row.
            Glide.with(context).clear(holder.img);
        }
        // The divider is hidden on the last row; INVISIBLE still keeps its space in the layout.
        if (position == data.size() - 1) {
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        // Visibility comes from SaaSUtils.HIDDEN; the text below is set whatever that value is.
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // Discounted points take precedence over regular points when they are non-empty. Either is
        // shown with a V suffix, so 120 displays as 120V.
        if (data.get(position).getDiscountIntegral() != null
                && !TextUtils.isEmpty(data.get(position).getDiscountIntegral())) {
            holder.value.setText(data.get(position).getDiscountIntegral() + "V");
        } else {
            holder.value.setText(data.get(position).getIntegral() + "V");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {

    }
}
