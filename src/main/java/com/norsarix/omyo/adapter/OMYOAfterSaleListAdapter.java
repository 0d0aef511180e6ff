/*
 * Shows a single-choice list of after-sale reasons, one row per DataDTO, each with the reason
 * name, a CheckBox and a divider line. The choice is kept in choosePosition as a 1-based row
 * number, where 0 means nothing is chosen yet. Each bind stores the row's 1-based number as the
 * CheckBox tag and checks the box only when that number matches. A tap first updates
 * choosePosition through the checked-change listener. It then redraws every row and forwards the
 * tap to the listener set by setOmyoAfterSaleRecyclerItemClickListener.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.bean.OMYOAfterSaleListEntity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.listener.OMYOAfterSaleRecyclerItemClickListener;

import java.util.List;

/**
 * 售后申请的Item
 */
public class OMYOAfterSaleListAdapter extends RecyclerView.Adapter<OMYOAfterSaleListAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<OMYOAfterSaleListEntity.DataDTO> data;
    /**
     * 1-based number of the chosen row. 0 matches no row, because tags start at 1.
     */
    private int choosePosition = 0;
    private RecyclerView mRecyclerView;
    private OMYOAfterSaleRecyclerItemClickListener omyoAfterSaleRecyclerItemClickListener;

    public OMYOAfterSaleListAdapter(Context context, List<OMYOAfterSaleListEntity.DataDTO> data) {
        this.context = context;
        this.data = data;
    }

    public void setOmyoAfterSaleRecyclerItemClickListener(OMYOAfterSaleRecyclerItemClickListener omyoAfterSaleRecyclerItemClickListener) {
        this.omyoAfterSaleRecyclerItemClickListener = omyoAfterSaleRecyclerItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent passed here is the RecyclerView itself. It is kept so the item-click callback
        // can report which list was tapped.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(R.layout.omyo_after_sale_list_item, parent, false);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder,  int position) {
        holder.omyoAfterSaleListItemTv.setText(data.get(position).getApplyReasonName());
        // Only the last row hides its divider. Other rows set it visible again, because a recycled
        // view may still have it hidden.
        if (position==data.size()-1){
            holder.omyoAfterSaleListItemLine.setVisibility(View.INVISIBLE);
        }else {
            holder.omyoAfterSaleListItemLine.setVisibility(View.VISIBLE);
        }
        // Rows are numbered from 1 so the starting choosePosition of 0 matches none of them. For
        // example, position 2 gets tag 3.
        Integer newPosition = position + 1;
        holder.omyoAfterSaleListItemCheck.setTag(newPosition);
        // This is set before setChecked below, so a state change during binding reaches this row's
        // listener and not the listener of the row the view last showed. Only checking a box
        // changes choosePosition; unchecking one does not.
        holder.omyoAfterSaleListItemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = (int) buttonView.getTag();
                if (isChecked) {
                    choosePosition = position;
                }
            }
        });

        holder.omyoAfterSaleListItemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles its state before this click listener runs, so
                // choosePosition is already updated and the full refresh unchecks every other row.
                // Tapping the checked box unchecks it and leaves choosePosition unchanged, so the
                // refresh checks it again. A choice can therefore be moved but not cleared.
                notifyDataSetChanged();
                if (omyoAfterSaleRecyclerItemClickListener != null)
                    omyoAfterSaleRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
            }
        });
        // Both branches set the state, because a recycled CheckBox keeps whatever state it last
        // had.
        if (newPosition == choosePosition) {
            holder.omyoAfterSaleListItemCheck.setChecked(true);
        } else {
            holder.omyoAfterSaleListItemCheck.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView omyoAfterSaleListItemTv;
        private CheckBox omyoAfterSaleListItemCheck;
        private View omyoAfterSaleListItemLine;

        public MyHolder(View itemView) {
            super(itemView);
            omyoAfterSaleListItemTv = itemView.findViewById(R.id.omyo_after_sale_list_item_tv);
            omyoAfterSaleListItemCheck = itemView.findViewById(R.id.omyo_after_sale_list_item_check);
            omyoAfterSaleListItemLine = itemView.findViewById(R.id.omyo_after_sale_list_item_line);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
