/*
 * Shows a list of strings, one per row, each in a TextView inflated from card_title_two_layout.
 * Rows are built in onCreateViewHolder and filled by index in onBindViewHolder. Every row view
 * uses this adapter as its click listener, and a click listener and a position value can be stored
 * from outside through the setters.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mine.interfaces.MineRecyclerItemClickListener;

import java.util.List;

public class DigitalCardTitleTwoAdapter extends RecyclerView.Adapter<DigitalCardTitleTwoAdapter.MyHolder> implements View.OnClickListener {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private List<String> mData;
    private MineRecyclerItemClickListener onRecyclerItemClickListener;
    private int mPosition;

    public DigitalCardTitleTwoAdapter(Context context, List<String> data){
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public DigitalCardTitleTwoAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is cast to RecyclerView, so the adapter must be attached to one; any other
        // parent throws ClassCastException.
        mRecyclerView = (RecyclerView) parent;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.card_title_two_layout, null);
        inflate.setOnClickListener(this);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The row count comes from mData.size(), so the list passed to the constructor must be
        // non-null, and each bound position indexes straight into it.
        holder.itemText.setText(mData.get(position));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView itemText;

        public MyHolder(View itemView) {
            super(itemView);
            this.itemText = itemView.findViewById(R.id.card_title_item_text);
        }
    }

    public void setOnItemClickListener(MineRecyclerItemClickListener mOnRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = mOnRecyclerItemClickListener;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
