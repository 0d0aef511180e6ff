/*
 * Shows cancel reasons as a single-choice list: each row has a reason text and a marker image. The
 * row at mPosition is coloured with the caller's theme colour and shows the marker, and the others
 * are dark grey with the marker hidden. Item clicks reach the RecyclerItemClickListener with the
 * row index, and the caller moves the selection through setmPosition and then refreshes.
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

public class OrderCancelAdapter extends RecyclerView.Adapter<OrderCancelAdapter.MyHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> mData;
    private RecyclerView mRecyclerView;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    private int mPosition;
    private String mTopicColor;

    public OrderCancelAdapter(Context context, List<String> data,String topicColor) {
        this.mContext = context;
        this.mData = data;
        this.mTopicColor = topicColor;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_dialog_item_layout, null);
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
        // Index 0 matches by default, so the first reason starts out marked.
        if (position == getmPosition()) {
            holder.textView.setTextColor(Color.parseColor(mTopicColor));
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(Color.parseColor("#333333"));
            // INVISIBLE rather than GONE keeps the marker's space, so the text does not shift when
            // the selection moves.
            holder.imageView.setVisibility(View.INVISIBLE);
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
     * Changes no rows by itself; call a notify afterwards so the marker and colours are redrawn.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
