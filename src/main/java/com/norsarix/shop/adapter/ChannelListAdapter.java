/*
 * Lists the payment channels offered at checkout, each with an icon, a name, an optional tip, a
 * checkbox and a divider. Taps on a channel go to a RecyclerItemClickListener. The checked state
 * comes from each bean's flag, so moving the selection means updating the beans and notifying the
 * adapter. Rows whose channel code is "BANKCARD" show no checkbox and ignore taps.
 */
package com.norsarix.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mvp.bean.PaymentChannelEntity;
import com.norsarix.shop.R;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    private List<PaymentChannelEntity.DataBean.AggPayWaysBean> data;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    View inflate;
    private RecyclerView mRecyclerView;
    private int mPosition;

    /**
     * Swaps the list without notifying, so the caller must call a notify method before the rows
     * change.
     */
    public void setData(List<PaymentChannelEntity.DataBean.AggPayWaysBean> data) {
        this.data = data;
    }

    public ChannelListAdapter(Context context, List<PaymentChannelEntity.DataBean.AggPayWaysBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for the click callback; the cast assumes a RecyclerView parent, otherwise it throws
        // ClassCastException.
        mRecyclerView =  (RecyclerView) parent;
        inflate = LayoutInflater.from(context).inflate(R.layout.channel_list, parent, false);
        inflate.setOnClickListener(this);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // A null or empty icon clears the image, so a recycled row does not show the previous
        // channel's icon.
        if (data.get(position).getIcon() != null && !TextUtils.isEmpty(data.get(position).getIcon())) {
            GlideLoadUtils.loadImage(context, data.get(position).getIcon(), holder.channel_im);
        } else {
            holder.channel_im.setImageDrawable(null);
        }
        holder.channel_tv.setText(data.get(position).getChannelName());

        if (position == 0) {

            holder.channel_cb.setChecked(true);

        }
        // getChannel() must not be null, since equals is called on it. A "BANKCARD" row hides the
        // checkbox with GONE, so it takes no space.
        if (data.get(position).getChannel().equals("BANKCARD")) {
            holder.channel_cb.setVisibility(View.GONE);
        } else {
            holder.channel_cb.setVisibility(View.VISIBLE);
        }

        // The tip is shown only when it is non-empty. Otherwise it is hidden, so a recycled row
        // drops an old tip.
        if (data.get(position).getTip() != null && !TextUtils.isEmpty(data.get(position).getTip())) {
            holder.detail.setVisibility(View.VISIBLE);
            holder.detail.setText(data.get(position).getTip());
        } else {
            holder.detail.setVisibility(View.GONE);
        }
        // The bean's checked flag sets the final checkbox state on every bind.
        holder.channel_cb.setChecked(data.get(position).isChecked());

        // The divider of the last row is made INVISIBLE rather than GONE, which keeps its space;
        // with 3 channels, position 2 hides its border while positions 0 and 1 show theirs.
        if (position == data.size()-1) {
            holder.border.setVisibility(View.INVISIBLE);
        } else {
            holder.border.setVisibility(View.VISIBLE);
        }

        holder.channel_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox and the row apply the same test, so taps on a "BANKCARD" row never
                // reach the listener.
                if (onRecyclerItemClickListener != null && !data.get(position).getChannel().equals("BANKCARD")) {
                    onRecyclerItemClickListener.onPayItemClick(mRecyclerView, inflate, position);

                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerItemClickListener != null && !data.get(position).getChannel().equals("BANKCARD")) {
                    onRecyclerItemClickListener.onPayItemClick(mRecyclerView, inflate, position);

                }
            }
        });
    }

    public void setOnItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no channels.
        return data.size();
    }

    @Override
    public void onClick(View view) {

    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView channel_im;
        TextView channel_tv;
        CheckBox channel_cb;
        View border;
        TextView detail;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            channel_im = itemView.findViewById(R.id.channel_im);
            channel_tv = itemView.findViewById(R.id.channel_tv);
            channel_cb = itemView.findViewById(R.id.channel_cb);
            border = itemView.findViewById(R.id.channel_border);
            detail = itemView.findViewById(R.id.channel_detail);
        }
    }
}
