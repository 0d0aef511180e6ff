/*
 * Draws the filter tab bar of a product list: each string becomes a tab, and the tab at mPosition
 * is shown as selected. The selected tab gets red text and a visible checkbox whose checked state
 * comes from the Flag at the same index in mBooleans. Every other tab gets dark text and a hidden
 * checkbox. Taps go to the listener set through setOnItemClickListener, with the RecyclerView and
 * the bound position. setmPosition only stores the index, so the caller must rebind the items
 * before a new selection shows.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;
import com.norsarix.mvp.bean.Flag;

import java.util.List;

/**
 * 商品列表筛选栏
 */
public class Uni02ClassificationListTabAdapter extends RecyclerView.Adapter<Uni02ClassificationListTabAdapter.MyHolder> implements View.OnClickListener {

    private Context mContext;
    private List<String> mData;
    private RecyclerView mRecyclerView;
    private Uni02RecyclerItemClickListener onRecyclerItemClickListener;
    private String mTopicColor;
    /**
     * Defaults to 0, so the first tab is selected until setmPosition is called.
     */
    private int mPosition = 0;
    /**
     * Read only for the selected index, so it needs an entry at mPosition whenever that tab is
     * bound.
     */
    private List<Flag> mBooleans;

    public Uni02ClassificationListTabAdapter(Context mContext,List<String> mData,String mTopicColor,List<Flag> mBooleans) {
        this.mContext = mContext;
        this.mData = mData;
        this.mBooleans = mBooleans;
        this.mTopicColor = mTopicColor;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the parent so the click listener can be given the RecyclerView that holds the tab.
        mRecyclerView = (RecyclerView)parent;
        View view = LayoutInflater.from(mContext).inflate(R.layout.uni02_classification_list_tab_item ,parent, false);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        holder.textView.setText(mData.get(position));
        // Replaces the listener set in onCreateViewHolder, so a tap reaches the registered
        // listener with this bind's position; with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null){
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
        // Tab 0 restores the background read from the layout, and every other tab uses the
        // selector drawable; the else branch matters because a recycled holder may come back at
        // position 0.
        if (position !=0){
            holder.ucItemBorder.setBackground(mContext.getResources().getDrawable(R.drawable.uc_list_selector_3));
        } else {
            holder.ucItemBorder.setBackground(holder.defaultBorder);
        }

        // Example: with mPosition 2 and a false flag at index 2, tab 2 shows red text and an
        // unchecked checkbox, while tabs 0, 1 and 3 show dark text and a hidden checkbox.
        if (position == getmPosition()){
            holder.textView.setTextColor(Color.parseColor("#FC3636"));
            holder.ucItemBorder.setVisibility(View.VISIBLE);
            holder.ucItemBorder.setChecked(mBooleans.get(position).isFlag());
        }else {
            holder.textView.setTextColor(Color.parseColor("#202020"));
            holder.ucItemBorder.setVisibility(View.INVISIBLE);
            // Hidden checkboxes are reset to checked, so a holder reused for the selected tab gets
            // its state only from the flag.
            holder.ucItemBorder.setChecked(true);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {

    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView textView;
        CheckBox ucItemBorder;
        Drawable defaultBorder;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.uni02_list_item_text);
            ucItemBorder = (CheckBox) itemView.findViewById(R.id.uni02_list_item_border);
            // Captured before any bind changes the background, so position 0 can always go back to
            // the layout's own drawable.
            defaultBorder = ucItemBorder.getBackground();
        }
    }

    /**
     * 设置监听事件
     * @param onRecyclerItemClickListener
     */
    public void setOnItemClickListener(Uni02RecyclerItemClickListener onRecyclerItemClickListener){
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }


    public int getmPosition() {
        return mPosition;
    }

    /**
     * Changes nothing on screen by itself; the highlight moves only when onBindViewHolder runs
     * again.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
