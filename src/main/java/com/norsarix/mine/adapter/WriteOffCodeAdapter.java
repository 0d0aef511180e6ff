/*
 * Lists an order's write-off codes, one row per code showing the code text and a status label. A
 * code whose writeoffStatus is 0 is shown as not used, in dark text with no strike-through. Any
 * other status crosses the code out in grey. For those crossed-out codes, the label depends on the
 * order status given to the constructor: 4 gives the green refunded label, and any other value
 * gives the grey used label. Row taps are forwarded to the optional listener along with the
 * position.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.OmyoOrderDetailEntity;

import java.util.List;

public class WriteOffCodeAdapter extends RecyclerView.Adapter<WriteOffCodeAdapter.MyHolder> implements View.OnClickListener {

    private Context context ;
    private List<OmyoOrderDetailEntity.DataBean.WriteoffCodeDtoListBean> data;
    /**
     * This is the status of the whole order, fixed at construction; it only matters for codes
     * whose own status is not 0.
     */
    private int status;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    private RecyclerView mRecyclerView;

    public WriteOffCodeAdapter(Context context, List<OmyoOrderDetailEntity.DataBean.WriteoffCodeDtoListBean> dataList, int status){
        this.context = context;
        this.data = dataList;
        this.status = status;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mRecyclerView = (RecyclerView) parent;
        // Passing the parent with attachToRoot false applies the item's layout params without
        // adding the view to the parent.
        View itemView = LayoutInflater.from(context).inflate(R.layout.write_off_code_item,parent,false);
        itemView.setOnClickListener(this);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Binding replaces the no-op listener set at creation and captures the position bound
        // here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRecyclerItemClickListener != null){
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
        holder.number.setText(data.get(position).getWriteoffCode());
        if(data.get(position).getWriteoffStatus() == 0){
            holder.statusText.setText("未使用");
            holder.statusText.setTextColor(Color.parseColor("#666666"));
            holder.number.setTextColor(Color.parseColor("#333333"));
            // Recycled holders may still carry the strike-through from an earlier used row, so the
            // flag is masked off here rather than left alone.
            holder.number.setPaintFlags(holder.number.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            // Only order status 4 switches the label to refunded; every other order status shows
            // the used label.
            if(status==4){
                holder.statusText.setText("已退款");
                holder.statusText.setTextColor(Color.parseColor("#00CC74"));
            }else{
                holder.statusText.setText("已使用");
                holder.statusText.setTextColor(Color.parseColor("#AAAAAA"));
            }
            holder.number.setTextColor(Color.parseColor("#999999"));
            // setFlags replaces all paint flags with exactly strike-through plus anti-alias,
            // whereas the unused branch clears only the strike-through bit and keeps the others.
            holder.number.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {

    }

    public void setOnItemClickListener(RecyclerItemClickListener listener){
        this.onRecyclerItemClickListener = listener;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView number;
        TextView statusText;
        public MyHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.write_off_code_number);
            statusText = (TextView) itemView.findViewById(R.id.status_text);
        }
    }
}
