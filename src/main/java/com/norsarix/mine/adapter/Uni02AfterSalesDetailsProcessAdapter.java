/*
 * Draws an after-sales progress timeline, one row per node with its name and formatted time,
 * joined by top and bottom line segments. Each bind first resets the row to the middle-node look
 * captured when the holder was made. The first row then gets a circle filled with the caller's
 * theme color and no top line, and the last row loses its bottom line. The theme color is passed
 * in by the caller rather than read from preferences.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mvp.bean.Uni02AfterSalesDetailsEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * code Uni02AfterSalesDetailsProcessAdapter
 * explain: 售后进度
 */
public class Uni02AfterSalesDetailsProcessAdapter extends RecyclerView.Adapter<Uni02AfterSalesDetailsProcessAdapter.MyHolder> {

    private Context context;
    private List<Uni02AfterSalesDetailsEntity.DataDTO.NodeInfoListDTO> data;
    /**
     * Theme color string from the caller; it must be parseable by Color.parseColor, or binding the
     * first row throws.
     */
    private String mTopicColor;

    public Uni02AfterSalesDetailsProcessAdapter(Context context,List<Uni02AfterSalesDetailsEntity.DataDTO.NodeInfoListDTO> data, String mTopicColor){
        this.context = context;
        this.data = data;
        this.mTopicColor = mTopicColor;
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.uni02_after_sales_details_process_item,null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // 节点时间的毫秒数
        String longTime = data.get(position).getNodeTime();
        // 创建日期格式化对象
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 将字符串转换为 Date 对象
        Date date = new Date(Long.parseLong(longTime));
        // 格式化 Date 对象为所需格式的字符串
        String formattedDate = formatter.format(date);

        holder.uni02AfterSalesDetailsTime.setText(formattedDate);
        holder.uni02AfterSalesDetailsName.setText(data.get(position).getNodeName());
        // Restore the middle-node look before applying first/last node styling.
        holder.uni02AfterSalesDetailsCircle.setBackground(holder.defaultCircleBackground);
        holder.uni02AfterSalesDetailsName.setTextColor(holder.defaultNameColors);
        holder.uni02AfterSalesDetailsLineTop.setVisibility(View.VISIBLE);
        holder.uni02AfterSalesDetailsLineBottom.setVisibility(View.VISIBLE);
        // First node: the circle is replaced by a drawable filled with the theme color, the top
        // line is hidden and the name gets a fixed text color.
        if (position == 0){
            GradientDrawable drawable_blue = (GradientDrawable) context.getDrawable(R.drawable.corner_view_dp9_blue);
            drawable_blue.setColor(Color.parseColor(mTopicColor));
            holder.uni02AfterSalesDetailsCircle.setBackground(drawable_blue);
            holder.uni02AfterSalesDetailsLineTop.setVisibility(View.GONE);
            holder.uni02AfterSalesDetailsLineBottom.setVisibility(View.VISIBLE);
            holder.uni02AfterSalesDetailsName.setTextColor(Color.parseColor("#333333"));
        }
        // Checked after the first-node block, so with a single node the top line ends up visible
        // and the bottom line hidden: the first block hides the top line and this one shows it
        // again.
        if (position == data.size() -1){
            holder.uni02AfterSalesDetailsLineTop.setVisibility(View.VISIBLE);
            holder.uni02AfterSalesDetailsLineBottom.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; a null list throws here.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private View uni02AfterSalesDetailsLineTop;
        private View uni02AfterSalesDetailsCircle;
        private TextView uni02AfterSalesDetailsName;
        private TextView uni02AfterSalesDetailsTime;
        private View uni02AfterSalesDetailsLineBottom;
        /**
         * The circle's background and the name's colors as inflated, saved before any bind changes
         * them, so the reset in onBindViewHolder can restore the middle-node look on a recycled
         * holder.
         */
        private Drawable defaultCircleBackground;
        private ColorStateList defaultNameColors;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            uni02AfterSalesDetailsLineTop = itemView.findViewById(R.id.uni02_after_sales_details_line_top);
            uni02AfterSalesDetailsCircle = itemView.findViewById(R.id.uni02_after_sales_details_circle);
            uni02AfterSalesDetailsName = itemView.findViewById(R.id.uni02_after_sales_details_name);
            uni02AfterSalesDetailsTime = itemView.findViewById(R.id.uni02_after_sales_details_time);
            uni02AfterSalesDetailsLineBottom = itemView.findViewById(R.id.uni02_after_sales_details_line_bottom);
            defaultCircleBackground = uni02AfterSalesDetailsCircle.getBackground();
            defaultNameColors = uni02AfterSalesDetailsName.getTextColors();

        }
    }


}
