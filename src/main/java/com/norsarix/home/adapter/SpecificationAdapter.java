/*
 * Lists the sale attribute values of a goods specification as selectable chips. The row whose
 * index equals mPosition is drawn with the selected text color and the "on" background, and every
 * other row uses the plain color and the "off" background. Clicks go to the listener set through
 * setOnItemClickListener, with the RecyclerView, the row view and the position. The adapter never
 * changes the selection itself, so moving the highlight takes a setmPosition call followed by a
 * rebind.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mvp.bean.GoodsDetailsEntity;

import java.util.List;

public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.MyHolder> implements View.OnClickListener{
    private Context context;
    private List<GoodsDetailsEntity.DataBean.CommodityDetailDTO.SaleAttrListDTO.SaleAttrValuesDTO> data;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Selected index; it defaults to 0, so the first value is highlighted until setmPosition is
     * called. A value outside 0 to size - 1 highlights no row.
     */
    private int mPosition;

    public SpecificationAdapter(Context context, List<GoodsDetailsEntity.DataBean.CommodityDetailDTO.SaleAttrListDTO.SaleAttrValuesDTO> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public SpecificationAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mRecyclerView = (RecyclerView) parent;
        // Inflated against the parent without attaching, so the row keeps the layout params from
        // its XML.
        View view= LayoutInflater.from(this.context).inflate(R.layout.specification_check_item,parent,false);
        view.setOnClickListener(this);
        return new SpecificationAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecificationAdapter.MyHolder holder, final int position) {
        // The position is captured at bind time; a null listener makes the click a no-op.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null){
                    onRecyclerItemClickListener.onItemClick(mRecyclerView,v,position);
                }
            }
        });
        holder.specification_check_btn.setText(data.get(position).getName());
        // Both branches set the color and the background because a recycled holder may still carry
        // the selected look from another row.
        if (position == getmPosition()){
            holder.specification_check_btn.setTextColor(Color.parseColor("#FC3232"));
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.specification_check_on_bg));
        }else {
            holder.specification_check_btn.setTextColor(Color.parseColor("#333333"));
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.specification_check_off_bg));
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
        TextView specification_check_btn;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            this.specification_check_btn= itemView.findViewById(R.id.specification_check_btn);
        }
    }
    /**
     * 添加点击监听事件
     */
    public void setOnItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        // Does not notify the RecyclerView; rows show the new highlight only after they are
        // rebound.
        this.mPosition = mPosition;
    }
}
