package com.norsarix.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.message.R;
import com.norsarix.mvp.bean.TransactionLogisticsEntity;

import java.util.List;

/**
 * 交易物流消息列表：标题、内容、时间。
 */
public class TransactionLogisticsAdapter extends RecyclerView.Adapter<TransactionLogisticsAdapter.MyHolder> {

    private Context context;
    private List<TransactionLogisticsEntity.DataBean> data;

    public TransactionLogisticsAdapter(Context context, List<TransactionLogisticsEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<TransactionLogisticsEntity.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.transaction_logistics_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        TransactionLogisticsEntity.DataBean bean = data.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView time;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.transaction_item_title);
            content = itemView.findViewById(R.id.transaction_item_content);
            time = itemView.findViewById(R.id.transaction_item_time);
        }
    }
}
