/*
 * Shows a horizontal row of title strings with an optional selected index. Each item's border
 * shape is filled with the topic color. The item whose index equals mPosition is drawn in the
 * topic color and bold, and every other item is grey and normal weight. Taps on a bound item go to
 * the optional RecyclerItemClickListener, together with the RecyclerView and the item's position.
 * The selection is read only during binding, so after setmPosition the caller has to rebind the
 * items (for example by notifying the adapter) to move the highlight.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;

import java.util.List;

public class UserOrderTitleAdapter extends RecyclerView.Adapter<UserOrderTitleAdapter.MyHolder> implements View.OnClickListener {

    /**
     * mTopicColor is passed to Color.parseColor on every bind, so it must be a color string that
     * method accepts, such as "#RRGGBB"; otherwise binding throws IllegalArgumentException.
     */
    private Context mContext;
    private List<String> mData;
    private RecyclerView mRecyclerView;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * This defaults to 0, so the first title is highlighted until setmPosition is called.
     */
    private int mPosition;
    private String mTopicColor;

    public UserOrderTitleAdapter(Context context, List<String> dataList, String topicColor) {
        mContext = context;
        mData = dataList;
        mTopicColor = topicColor;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is kept so that click callbacks can report which RecyclerView was tapped.
        mRecyclerView = (RecyclerView) parent;
        // Inflating with a null root means the layout_ attributes on the item layout's root are
        // not applied.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.user_order_title_item, null);
        itemView.setOnClickListener(this);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.textView.setText(mData.get(position));
        // The cast requires the resource to be a shape (GradientDrawable); any other drawable type
        // throws ClassCastException here.
        GradientDrawable drawable1 = (GradientDrawable) mContext.getDrawable(com.norsarix.home.R.drawable.uni02_classification_border);
        //给shape里面的颜色背景设置，里面会自动用单色填充图片
        drawable1.setColor(Color.parseColor(mTopicColor));
        holder.ucItemBorder.setBackground(drawable1);
        // This replaces the no-op listener set in onCreateViewHolder and captures the position at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRecyclerItemClickListener != null){
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
        // Example: with mPosition 2 and four titles, item 2 is drawn in the topic color and bold,
        // and items 0, 1 and 3 are #999999 and normal weight.
        if(position == getmPosition()){
            holder.textView.setTextColor(Color.parseColor(mTopicColor));
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            holder.textView.setTextColor(Color.parseColor("#999999"));
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(RecyclerItemClickListener listener){
        this.onRecyclerItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView textView;
        View ucItemBorder;
        public MyHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(com.norsarix.home.R.id.uni02_classification_item);
            ucItemBorder = itemView.findViewById(com.norsarix.home.R.id.uc_item_border);
        }
    }
}
