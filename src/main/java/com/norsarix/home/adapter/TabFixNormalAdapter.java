/*
 * Binds a tab component into rows with the same visibility, colour and square-image rules as the
 * jump-driven tab rows, but reports taps instead of navigating. Taps on rows whose tab has a jump
 * are passed to the Uni02RecyclerItemClickListener set through setOnItemClickListener, along with
 * the RecyclerView, the tapped view and the position at bind time. Rows without a jump use the
 * adapter itself as listener, whose onClick body is empty, so their taps have no effect.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;

public class TabFixNormalAdapter extends RecyclerView.Adapter<TabFixNormalAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    private HomeEntity.DataBean.PagesBean.ComponentListBean data;
    /**
     * Taken from the parent given to onCreateViewHolder, which must be the RecyclerView or the
     * cast throws. It is passed as the first argument to the item-click listener.
     */
    private RecyclerView mRecyclerView;
    private Uni02RecyclerItemClickListener onRecyclerItemClickListener;

    public TabFixNormalAdapter(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean data) {
        this.context = context;
        this.data = data;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(R.layout.tabfix_item, null);
        // This is a default set at creation; onBindViewHolder replaces it on every bind.
        view.setOnClickListener(this);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Visibility is set for both views in each case because holders are recycled. Unknown
        // types leave the views unchanged.
        switch (data.getAttrs().getType()) {
            case "image-text":
                holder.imageView.setVisibility(View.VISIBLE);
                holder.textView.setVisibility(View.VISIBLE);
                break;
            case "text":
                holder.imageView.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
                break;
            case "image":
                holder.imageView.setVisibility(View.VISIBLE);
                holder.textView.setVisibility(View.GONE);
                break;
        }

        holder.textView.setText(data.getTabList().get(position).getLabel());
        holder.textView.setTextSize(data.getStyles().getFontSize());
        // Colours come from an "rgba" string via ColorUtils, or from a "#" string via
        // Color.parseColor; otherwise the text is black.
        if (data.getStyles().getTitleColor() != null && data.getStyles().getTitleColor().contains("rgba")) {
            int[] colors = ColorUtils.getIntArgb(data.getStyles().getTitleColor());
            holder.textView.setTextColor(Color.argb(colors[0], colors[1], colors[2], colors[3]));
        } else if (data.getStyles().getTitleColor() != null && data.getStyles().getTitleColor().contains("#")) {
            holder.textView.setTextColor(Color.parseColor(data.getStyles().getTitleColor()));
        } else {
            holder.textView.setTextColor(Color.BLACK);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, data.getStyles().getImgWidth()), DisplayUtils.dp2px(context, data.getStyles().getImgWidth()));
        holder.imageView.setLayoutParams(params);
        GlideLoadUtils.loadRoundCircleImage(context, data.getTabList().get(position).getImage(), holder.imageView, data.getStyles().getImgRadius());
        HomeEntity.DataBean.PagesBean.ComponentListBean.TabListBean.JumpBeanX jump = data.getTabList().get(position).getJump();
        // The jump only decides whether the tap is forwarded; its fields are never read here.
        if (jump == null) {
            holder.itemView.setOnClickListener(this);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setting it after binding still takes
                // effect, and with none set the tap is ignored. The position reported is the one
                // captured when this row was bound.
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.getTabList().size();
    }

    public void setOnItemClickListener(Uni02RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public void onClick(View v) {

    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.tab_img);
            textView = itemView.findViewById(R.id.tab_title);
        }
    }
}
