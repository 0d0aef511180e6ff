/*
 * Lists the first-level categories in a vertical menu and highlights the one at mPosition. The
 * highlight uses the topic color for the text and the border bar, the selected background color
 * for the row, and a visible border. Every other row gets dark text, the unselected background and
 * a hidden border. Taps are passed to the RecyclerItemClickListener, which decides what to select;
 * setmPosition followed by a rebind moves the highlight.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mvp.bean.Uni02ClassificationEntity;

import java.util.List;

/**
 * 一级分类适配器
 */
public class Uni02OneClassificationAdapter extends RecyclerView.Adapter<Uni02OneClassificationAdapter.MyHolder> implements View.OnClickListener {

    private Context mContext;
    private List<Uni02ClassificationEntity.DataBean> mData;
    private RecyclerView mRecyclerView;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * Passed to Color.parseColor on every bind, so it must be a color string that parseColor
     * accepts or binding throws IllegalArgumentException.
     */
    private String mTopicColor;
    /**
     * Java's default of 0 selects the first category until setmPosition is called.
     */
    private int mPosition;

    public Uni02OneClassificationAdapter(Context mContext, List<Uni02ClassificationEntity.DataBean> mData,String mTopicColor) {
        this.mContext = mContext;
        this.mData = mData;
        this.mTopicColor = mTopicColor;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the parent so the click listener can be given the RecyclerView that holds the row.
        mRecyclerView = (RecyclerView)parent;
        View view = LayoutInflater.from(mContext).inflate(R.layout.uni02_classification_layout, null);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.textView.setText(mData.get(position).getName());
        // The border resource is cast to GradientDrawable and filled with the topic color, so the
        // resource has to inflate to a shape drawable.
        GradientDrawable drawable1 = (GradientDrawable)mContext.getDrawable(R.drawable.uni02_classification_border);
        drawable1.setColor(Color.parseColor(mTopicColor));
        holder.ucItemBorder.setBackground(drawable1);
        // Replaces the listener set in onCreateViewHolder and passes this bind's position; with no
        // listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null){
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
        // Both branches set text color, background and border visibility, so a recycled row never
        // keeps the highlight of the row it showed before.
        if (position == getmPosition()){
            holder.textView.setTextColor(Color.parseColor(mTopicColor));
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.uc_item_selected));
            holder.ucItemBorder.setVisibility(View.VISIBLE);
        }else {
            holder.textView.setTextColor(Color.parseColor("#202020"));
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.uc_item_unselected));
            holder.ucItemBorder.setVisibility(View.INVISIBLE);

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
        View ucItemBorder;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.uni02_classification_item);
            ucItemBorder = (View) itemView.findViewById(R.id.uc_item_border);
        }
    }

    /**
     * 设置监听事件
     * @param onRecyclerItemClickListener
     */
    public void setOnItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener){
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }


    public int getmPosition() {
        return mPosition;
    }

    /**
     * Only stores the index; the old and new rows must be rebound to show the change.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
