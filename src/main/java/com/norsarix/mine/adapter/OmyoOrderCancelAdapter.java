/*
 * Lists cancel reasons as single-choice rows: each row shows a reason and a tick icon that is
 * either selected or unselected. The row at mPosition gets the caller-supplied theme colour and
 * the selected icon, and the rest are dark grey with the unselected icon. Row clicks go to the
 * RecyclerItemClickListener with the row index; updating mPosition and refreshing the list is left
 * to the caller.
 */
package com.norsarix.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;

import java.util.List;

public class OmyoOrderCancelAdapter extends RecyclerView.Adapter<OmyoOrderCancelAdapter.MyHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> mData;
    private RecyclerView mRecyclerView;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    private int mPosition;
    /**
     * Supplied by the caller and parsed on every bind; a value Color.parseColor cannot read throws
     * IllegalArgumentException.
     */
    private String mTopicColor;

    public OmyoOrderCancelAdapter(Context context, List<String> data,String topicColor) {
        this.mContext = context;
        this.mData = data;
        this.mTopicColor = topicColor;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept so item clicks can report which RecyclerView they came from.
        mRecyclerView = (RecyclerView) parent;

        View view = LayoutInflater.from(mContext).inflate(R.layout.omyo_order_dialog_item_layout, null);
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.textView.setText(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
        // mPosition starts at 0, so the first reason appears selected until the caller changes it.
        if (position == getmPosition()) {
            holder.textView.setTextColor(Color.parseColor(mTopicColor));
            holder.imageView.setImageResource(com.norsarix.widget.R.mipmap.omyo_order_detail_select_icon);
        } else {
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.imageView.setImageResource(com.norsarix.widget.R.mipmap.omyo_order_detail_no_select_icon);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {

    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.order_dialog_item);
            imageView = itemView.findViewById(R.id.order_dialog_item_img);
        }
    }

    public void setOnItemClickListener(RecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Only stores the index; a notify is needed before the rows show the new choice.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
