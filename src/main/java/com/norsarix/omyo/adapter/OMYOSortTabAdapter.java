/*
 * Shows sort options as text rows, each one third of 159dp tall, with the row at mPosition colored
 * as selected. Taps are forwarded with the RecyclerView and the bound position to an
 * OmyoRecyclerItemClickListener set through setOnItemClickListener. The adapter does not change
 * mPosition on a tap. The owner must call setmPosition and then notify the adapter for the
 * highlight to move.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.omyo.R;
import com.norsarix.omyo.listener.OmyoRecyclerItemClickListener;
import com.norsarix.utils.DisplayUtils;

import java.util.List;

public class OMYOSortTabAdapter extends RecyclerView.Adapter<OMYOSortTabAdapter.MyHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> mData;
    private String mTopicColor;
    /**
     * Index of the highlighted row; it starts at 0, so the first option is highlighted until the
     * owner sets another.
     */
    private int mPosition;
    private RecyclerView mRecyclerView;
    private OmyoRecyclerItemClickListener onRecyclerItemClickListener; //menu_recyclerview点击事件

    public OMYOSortTabAdapter(Context mContext, List<String> mData,String topicColor) {
        this.mContext = mContext;
        this.mData = mData;
        this.mTopicColor = topicColor ;
    }

    @NonNull
    @Override
    public OMYOSortTabAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(mContext).inflate(R.layout.omyo_sort_tab_item, parent, false);
        // The height is 159dp in pixels divided by 3 with integer division, overriding the
        // layout's own height. For example, 477 pixels gives 159 per row, and 478 gives 159 with 1
        // pixel lost to truncation.
        int height = DisplayUtils.dp2px( mContext, 159) / 3;
        view.getLayoutParams().height = height;
        view.setOnClickListener(this);
        return new OMYOSortTabAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OMYOSortTabAdapter.MyHolder holder, final int p) {
        holder.textView.setText(mData.get(p));
        //条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    // p is the position captured at bind; the listener is read at tap time, so a
                    // null listener simply ignores the tap.
                    onRecyclerItemClickListener.onItemClick(mRecyclerView,v, p);
                }
            }
        });

        // Both branches set a color, so a recycled row never keeps the highlight from another
        // position.
        if (p == getmPosition()) {
            holder.textView.setTextColor(Color.parseColor("#FC5D3A"));
        } else {
            holder.textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.sort_item_text);
        }
    }

    @Override
    public void onClick(View v) {

    }

    //提供set方法
    public void setOnItemClickListener(OmyoRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        // Only stores the index and triggers no rebind, so callers must notify the adapter
        // afterwards for the colors to change.
        this.mPosition = mPosition;
    }

}
