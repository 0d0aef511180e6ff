/*
 * Shows a list of text options and highlights one of them. The highlighted index is held in
 * mPosition, set through setmPosition and compared with each row's position during binding. Taps
 * are passed, with the RecyclerView and the position, to a MineRecyclerItemClickListener. Changing
 * the selection does not redraw rows by itself; rows show it only once they are bound again.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mine.interfaces.MineRecyclerItemClickListener;

import java.util.List;

public class SexSelectorAdapter extends RecyclerView.Adapter<SexSelectorAdapter.MyHolder> implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private List<String> mData;
    private Context mContext;
    private MineRecyclerItemClickListener onRecyclerItemClickListener;
    private String mTopicColor;
    /**
     * Index of the highlighted row. It starts at 0, so the first option is highlighted until
     * setmPosition is called.
     */
    private int mPosition;

    public SexSelectorAdapter(Context mContext, List<String> mData, String mTopicColor) {
        this.mContext = mContext;
        this.mData = mData;
        this.mTopicColor = mTopicColor;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Requires a RecyclerView parent; the reference is kept so a tap can pass it to the
        // listener.
        mRecyclerView = (RecyclerView) parent;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.sex_dialog_item_layout, null);
        //将创建的View注册点击事件
        inflate.setOnClickListener(this);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.textView.setText(mData.get(position));
        // Reports the position this holder was bound at; nothing happens without a listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
        // 高亮当前选中项
        if (position == getmPosition()) {
            holder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.corner_view_dp12_f7));
        } else {
            // Both branches set a background, so a recycled row that was highlighted turns white
            // again once it no longer matches.
            holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {
    }

    //给RecyclerView设置监听器
    public void setOnItemClickListener(MineRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * RecyclerView的ViewHolder
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.sex_dialog_item_text);
        }
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Only stores the index. The rows must be rebound, for example with notifyDataSetChanged, for
     * the highlight to move.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
