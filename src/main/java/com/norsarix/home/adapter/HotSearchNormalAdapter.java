/*
 * Shows hot-search strings as rows in a RecyclerView and passes row taps to a listener set through
 * setOnItemClickListener. Each row's text comes from the caller's list at the same position. A tap
 * hands the owning RecyclerView, the tapped row and its bound position to that listener, and is
 * dropped if none has been set. A selected-position integer is also held here for callers to read
 * and write through its accessors.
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
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;

import java.util.List;

/**
 * description:
 * 热门搜索适配器
 */
public class HotSearchNormalAdapter extends RecyclerView.Adapter<HotSearchNormalAdapter.MyHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> mData;
    private RecyclerView mRecyclerView;
    /**
     * Stays null until setOnItemClickListener is called, which is why every tap handler checks it
     * before calling it.
     */
    private Uni02RecyclerItemClickListener onRecyclerItemClickListener;
    //选中位置
    private int mPosition;

    public HotSearchNormalAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds because RecyclerView passes itself as the parent here, and the saved
        // reference becomes the first argument of each item-click callback.
        mRecyclerView = (RecyclerView) parent;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.hot_search_item_layout, null);
        inflate.setOnClickListener(this);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.textView.setText(mData.get(position));
        // A view keeps one click listener, so this replaces the one set at creation and sends taps
        // here with the position of this bind; rebinding the view overwrites it again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so changes to it show only after the adapter is
        // notified.
        return mData.size();
    }

    @Override
    public void onClick(View v) {

    }

    public void setOnItemClickListener(Uni02RecyclerItemClickListener listener) {
        onRecyclerItemClickListener = listener;

    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imgView;

        public MyHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.hot_search_item_text);
            imgView = itemView.findViewById(R.id.hot_search_item_img);
        }
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
