/*
 * Draws a row of guarantee status tabs: each item shows a title string and an underline tinted
 * with the theme colour. The tab at mPosition is drawn bold and dark with its underline visible;
 * every other tab is grey with the underline hidden. Clicks are forwarded with the tab's index to
 * the listener set through MyGuaranteesClickListener, and the caller is expected to update
 * mPosition and refresh the adapter.
 */
package com.norsarix.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.interfaces.MyGuaranteesClickListener;
import com.norsarix.mine.R;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.List;

public class MyGuaranteesTitleAdapter extends RecyclerView.Adapter<MyGuaranteesTitleAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    private List<String> data;
    /**
     * Captured from the parent in onCreateViewHolder so click callbacks can hand the RecyclerView
     * to the listener.
     */
    private RecyclerView mRecyclerView;
    /**
     * Selected tab index; its default of 0 highlights the first tab until setmPosition is called.
     */
    private int mPosition;
    private MyGuaranteesClickListener onMyGuaranteesTitleItemClick;
    //主题颜色
    private String mTopicColor;


    public MyGuaranteesTitleAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        mTopicColor =  SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView passes itself as the parent when creating holders, which is why this cast
        // holds.
        mRecyclerView= (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(R.layout.my_guarantees_title_item, null);
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int p) {
        //绑定数据字符串
        holder.myGuaranteesTitleItemTv.setText(data.get(p));
        //item的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is registered are ignored rather than failing.
                if (onMyGuaranteesTitleItemClick != null) {
                    onMyGuaranteesTitleItemClick.onMyMyGuaranteesTitleItemClick(mRecyclerView, v, p);
                }
            }
        });
      //绑定线条颜色
        GradientDrawable drawable = (GradientDrawable) context.getDrawable(R.drawable.guarantees_view_2dp);
        drawable.setColor(Color.parseColor(mTopicColor));
        holder.myGuaranteesTitleItemLine.setBackground(drawable);
        // Both the colour and the typeface are set in each branch because holders are recycled and
        // would otherwise keep the look of the previous tab.
        if (p == getmPosition()) {
            holder.myGuaranteesTitleItemTv.setTextColor(Color.parseColor("#333333"));
            holder.myGuaranteesTitleItemTv.setTypeface(Typeface.DEFAULT_BOLD);
            holder.myGuaranteesTitleItemLine.setVisibility(View.VISIBLE);
        } else {
            holder.myGuaranteesTitleItemTv.setTextColor(Color.parseColor("#999999"));
            holder.myGuaranteesTitleItemTv.setTypeface(Typeface.DEFAULT);
            // INVISIBLE keeps the underline's space, so tabs keep the same height whether or not
            // they are selected.
            holder.myGuaranteesTitleItemLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {

    }

    class MyHolder extends RecyclerView.ViewHolder{
        private LinearLayout myGuaranteesTitleItemLl;
        private TextView myGuaranteesTitleItemTv;
        private View myGuaranteesTitleItemLine;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            myGuaranteesTitleItemLl = itemView.findViewById(R.id.my_guarantees_title_item_ll);
            myGuaranteesTitleItemTv = itemView.findViewById(R.id.my_guarantees_title_item_tv);
            myGuaranteesTitleItemLine = itemView.findViewById(R.id.my_guarantees_title_item_line);
        }
    }
    //点击事件
    public void MyGuaranteesClickListener(MyGuaranteesClickListener onMyGuaranteesTitleItemClick) {
          // Replaces any earlier listener; only one receives tab clicks.
          this.onMyGuaranteesTitleItemClick=  onMyGuaranteesTitleItemClick;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Repaints nothing by itself; the caller must notify the adapter for the highlight to move.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
