/*
 * Shows search history strings in a RecyclerView with a collapsed mode. While showBottomIcon is
 * false, rows from index 9 on show an image instead of their text; when it is true, every row
 * shows its text. Row clicks go to the listener set through setOnItemClickListener, with the
 * RecyclerView, the row view and the position. Callers can swap both the flag and the list, and
 * neither setter refreshes the rows, so a rebind is needed afterwards.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> mData;
    private Uni02RecyclerItemClickListener onRecyclerItemClickListener;
    private RecyclerView mRecyclerView;
    private int mPosition;
    /**
     * False means collapsed. The flag is only read while binding, so rows already on screen change
     * only after they are rebound.
     */
    private boolean showBottomIcon = false;//是否显示所有的真实数据
    public SearchHistoryAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mData = list;

    }

    public boolean isShowBottomIcon() {
        return showBottomIcon;
    }

    public void setShowBottomIcon(boolean showBottomIcon) {
        this.showBottomIcon = showBottomIcon;
    }

    public List<String> getmData() {
        // Returns the held list itself, so changes made through it change what the adapter binds.
        return mData;
    }

    public void setmData(List<String> mData) {
        // Replaces the list without notifying the RecyclerView; a notify call is needed so the
        // item count and the rows match the new list.
        this.mData = mData;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mRecyclerView = (RecyclerView) parent;
        // Inflated with no parent; the click listener set here is replaced by the one from
        // onBindViewHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_search_item_layout, null);
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchHistoryAdapter.MyHolder holder, final int position) {
        // Every branch sets both views' visibility because a recycled holder keeps whatever its
        // last bind set.
        if (!showBottomIcon){
            // Collapsed example: with 12 entries, rows 0 to 8 show their text and rows 9, 10 and
            // 11 each show the image, because the item count stays at the full list size.
            if (position < 9){
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setText(mData.get(position));
                holder.imgView.setVisibility(View.GONE);
            }else {
                holder.textView.setVisibility(View.GONE);
                holder.imgView.setVisibility(View.VISIBLE);
            }
        }else {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(mData.get(position));
            holder.imgView.setVisibility(View.GONE);
        }


        // The position is captured at bind time; a null listener makes the click a no-op.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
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
        ImageView imgView;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.hot_search_item_text);
            imgView = itemView.findViewById(R.id.hot_search_item_img);
        }
    }

    /**
     * 添加点击监听事件
     */
    public void setOnItemClickListener(Uni02RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
