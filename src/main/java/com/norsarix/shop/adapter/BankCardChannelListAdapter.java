/*
 * Shows the user's bound bank cards as selectable payment rows and forwards taps on a card's
 * checkbox or row to a RecyclerItemClickListener. Selection lives in each card bean's checked
 * flag, and the adapter only displays it. To move the tick, the owner updates the flags and
 * notifies the adapter. setData swaps the list without notifying.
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

public class BankCardChannelListAdapter extends RecyclerView.Adapter<BankCardChannelListAdapter.MyHolder> implements View.OnClickListener{
    private Context context;
    private List<PaymentChannelEntity.DataBean.AggPayWaysBean.ParamsBean.BindCardListBean> data;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    View inflate;
    private RecyclerView mRecyclerView;
    private int mPosition;

    /**
     * Replaces the list without any notify call, so the caller must follow it with
     * notifyDataSetChanged or a similar call before the rows change.
     */
    public void setData(List<PaymentChannelEntity.DataBean.AggPayWaysBean.ParamsBean.BindCardListBean> data) {
        this.data = data;
    }

    public BankCardChannelListAdapter(Context context, List<PaymentChannelEntity.DataBean.AggPayWaysBean.ParamsBean.BindCardListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for the click callback; the cast assumes a RecyclerView parent, otherwise it throws
        // ClassCastException.
        mRecyclerView =  (RecyclerView) parent;
        inflate = LayoutInflater.from(context).inflate(R.layout.bank_card_channel_list, parent, false);
        inflate.setOnClickListener(this);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // A null or empty icon clears the image, because a reused holder would otherwise keep the
        // previous card's bank icon.
        if (data.get(position).getIcon() != null && !TextUtils.isEmpty(data.get(position).getIcon())) {
            GlideLoadUtils.loadImage(context, data.get(position).getIcon(), holder.channelIm);
        } else {
            holder.channelIm.setImageDrawable(null);
        }
        holder.channelTv.setText(data.get(position).getBankName());
        // Wraps the masked card number in parentheses, e.g. "**** 1234" is shown as "(**** 1234)".
        holder.channelCardNum.setText("("+data.get(position).getCardNumEncry()+")");

        if (position == 0) {

            holder.channelCb.setChecked(true);

        }

        // The bean's checked flag sets the checkbox state on every bind, so a recycled row does
        // not keep an old tick.
        holder.channelCb.setChecked(data.get(position).isChecked());

        // The checkbox and the whole row send the same callback with the bound position; a tap on
        // the checkbox toggles its own state before the listener runs.
        holder.channelCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onPayItemClick(mRecyclerView, inflate, position);

                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerItemClickListener != null) {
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
        // The list must not be null, and it decides the row count until it is replaced.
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
        ImageView channelIm;
        TextView channelTv;
        CheckBox channelCb;
        View border;
        TextView detail;
        TextView channelCardNum;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            channelIm = itemView.findViewById(R.id.channel_im);
            channelTv = itemView.findViewById(R.id.channel_tv);
            channelCb = itemView.findViewById(R.id.channel_cb);
            border = itemView.findViewById(R.id.channel_border);
            detail = itemView.findViewById(R.id.channel_detail);
            channelCardNum = itemView.findViewById(R.id.channel_card_num);
        }
    }
}
