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
import com.norsarix.mvp.bean.UserOrderDetailEntity;

import java.util.List;

/**
 * code LogisticsAdapter
 * explain: 物流轨迹，最新一条在最上面，用主题色标出
 */
public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.MyHolder> {

    private Context context;
    private List<UserOrderDetailEntity.DataBean.LogisticsTrajectoryBean.TracksListBean> data;
    private String mTopicColor;

    public LogisticsAdapter(Context context, UserOrderDetailEntity.DataBean.LogisticsTrajectoryBean logisticsTrajectory, String mTopicColor) {
        this.context = context;
        this.data = logisticsTrajectory.getTracksList();
        this.mTopicColor = mTopicColor;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.logistics_item_view, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.itemStatus.setText(data.get(position).getDesc());
        holder.itemTime.setText(data.get(position).getTime());
        // 第一条是当前状态：主题色圆点、深色文字、上方无连线；最后一条下方无连线
        holder.lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.lineBottom.setVisibility(position == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        if (position == 0) {
            holder.nowStatus.setBackgroundColor(Color.parseColor(mTopicColor));
            holder.itemStatus.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.nowStatus.setBackgroundColor(Color.parseColor("#CCCCCC"));
            holder.itemStatus.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private View lineTop;
        private View nowStatus;
        private View lineBottom;
        private TextView itemStatus;
        private TextView itemTime;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            lineTop = itemView.findViewById(R.id.line_top_gone);
            nowStatus = itemView.findViewById(R.id.now_status);
            lineBottom = itemView.findViewById(R.id.line_visible);
            itemStatus = itemView.findViewById(R.id.item_status);
            itemTime = itemView.findViewById(R.id.item_time);
        }
    }
}
