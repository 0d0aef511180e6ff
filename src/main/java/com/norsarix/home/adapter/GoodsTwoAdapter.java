/*
 * Shows goods from a separate goods entity in two-column cells and reports taps to an optional
 * RecyclerItemClickListener. onCreateViewHolder keeps the parent RecyclerView so clicks can pass
 * it on, and it caches the cell's views in MyHolder. onBindViewHolder fills the cell and attaches
 * a click handler that sends the list, the tapped view and the bound position to the listener. The
 * listener can be registered at any time, because it is read when the tap happens.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mvp.bean.HomeGoodsEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class GoodsTwoAdapter extends RecyclerView.Adapter<GoodsTwoAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Taken from the parent passed to onCreateViewHolder, so it is set only after the first cell
     * is created; clicks pass it to the listener.
     */
    private RecyclerView mRecyclerView;
    private List<HomeGoodsEntity.DataBean> data;
    View showNewView;

    private RecyclerItemClickListener onRecyclerItemClickListener;

    public GoodsTwoAdapter(Context context, List<HomeGoodsEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast relies on RecyclerView passing itself as the parent of the cells it creates.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(R.layout.twocols_goods_no_clazz, null);
        showNewView = view.findViewById(R.id.show_new);
        // This listener is replaced by the one set on the same itemView in onBindViewHolder.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.twoCols_name.setText(data.get(position).getName());
        // The label prefix here uses a full-width colon before the sale volume.
        holder.twoCols_salesNum.setText("销量：" + data.get(position).getSaleVolume());
        // Price and integral may be null, and each is cleared when absent.
        if (data.get(position).getPrice() != null) {
            // toString is called only after the null check, so a missing price shows as empty text
            // instead of throwing.
            holder.twoCols_price.setText(data.get(position).getPrice().toString());
        } else {
            holder.twoCols_price.setText("");
        }
        if (data.get(position).getIntegral() != null) {
            // A present integral reads like 50V; a missing one clears any text a reused cell still
            // holds.
            holder.value.setText(data.get(position).getIntegral() + "V");
        } else {
            holder.value.setText("");
        }
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(), holder.twoCols_img, 28);
        if (data.get(position).isIsNew()) {
            // Both branches set the badge so a recycled cell does not keep an earlier item's
            // state.
            holder.itemView.findViewById(R.id.show_new).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.show_new).setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, capturing the position as it was when the cell
        // was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check means taps do nothing until setOnItemClickListener has supplied a
                // listener.
                if (onRecyclerItemClickListener != null){
                    onRecyclerItemClickListener.onItemClick(mRecyclerView,v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView twoCols_img;
        TextView twoCols_name, twoCols_salesNum, twoCols_price, value;

        public MyHolder(View itemView) {
            super(itemView);
            twoCols_img = itemView.findViewById(R.id.twoCols_img);
            twoCols_name = itemView.findViewById(R.id.twoCols_name);
            twoCols_salesNum = itemView.findViewById(R.id.twoCols_salesNum);
            twoCols_price = itemView.findViewById(R.id.twoCols_price);
            value = itemView.findViewById(R.id.value);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The stored listener is read on each tap, so registering it after the cells are bound still
     * takes effect.
     */
    public void setOnItemClickListener(RecyclerItemClickListener onItemClickListener) {
        this.onRecyclerItemClickListener = onItemClickListener;
    }
}
