/*
 * Shows search hint strings one per row in a RecyclerView. Row clicks go to the listener set
 * through setOnItemClickListener, together with the RecyclerView, the row view and the position. A
 * border view under each row is hidden on the last row, so it only separates rows.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;

import java.util.List;

public class SearchHintAdapter extends RecyclerView.Adapter<SearchHintAdapter.MyHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> mData;
    private Uni02RecyclerItemClickListener onRecyclerItemClickListener;
    private RecyclerView mRecyclerView;
    private int mPosition;

    public SearchHintAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The last parent seen is kept and reported as the RecyclerView on every click.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_hint_item_layout, null);
        // onBindViewHolder sets a new listener on the same itemView, which replaces this one once
        // the row is bound.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchHintAdapter.MyHolder holder, final int position) {
        holder.textView.setText(mData.get(position));

        // Each bind installs a fresh listener holding this bind's position; the listener field is
        // read at click time, and when it is null the click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
        // With 3 hints, rows 0 and 1 show the border and row 2 hides it. Both branches are needed
        // because a recycled holder keeps the visibility set by its last bind.
        if (position == mData.size()-1){
            holder.border.setVisibility(View.GONE);
        } else {
            holder.border.setVisibility(View.VISIBLE);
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
        View border;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.search_hint_item_text);
            border = itemView.findViewById(R.id.search_hint_border);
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
