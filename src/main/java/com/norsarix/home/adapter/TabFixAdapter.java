/*
 * Fills a RecyclerView with one tab per entry of a home-page component's tab list. Every row
 * shares the component's attrs and styles. Each bind picks image, text or both from the attrs
 * type, colours and sizes the label, sizes and loads a square rounded image, and then sets the
 * row's click from that tab's jump data. A click opens a catalog screen or passes custom and goods
 * jumps to JumpUtils. Tabs without a jump get no click listener.
 */
package com.norsarix.home.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import com.norsarix.home.view.activity.Uni02ClassificationActivity;
import com.norsarix.home.view.activity.Uni02ClassificationListActivity;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;

public class TabFixAdapter extends RecyclerView.Adapter<TabFixAdapter.MyHolder> {
    private Context context;
    /**
     * The one component behind every row. Its tab list gives the row count and the content of each
     * row, while its attrs and styles apply to all rows alike.
     */
    private HomeEntity.DataBean.PagesBean.ComponentListBean data;

    public TabFixAdapter(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tabfix_item, null);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Visibility is set for both views in each case because holders are recycled. A type other
        // than the three listed leaves both views as they were.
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
        // A colour string containing "rgba" is split by ColorUtils into four ints, passed to
        // Color.argb in that order. One containing "#" goes to Color.parseColor, which throws
        // IllegalArgumentException on a form it cannot parse. Null or any other string falls back
        // to black.
        if (data.getStyles().getTitleColor() != null && data.getStyles().getTitleColor().contains("rgba")) {
            int[] colors = ColorUtils.getIntArgb(data.getStyles().getTitleColor());
            holder.textView.setTextColor(Color.argb(colors[0], colors[1], colors[2], colors[3]));
        } else if (data.getStyles().getTitleColor() != null && data.getStyles().getTitleColor().contains("#")) {
            holder.textView.setTextColor(Color.parseColor(data.getStyles().getTitleColor()));
        } else {
            holder.textView.setTextColor(Color.BLACK);
        }
        // The converted image width is used for both width and height, so the image is always
        // square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, data.getStyles().getImgWidth()), DisplayUtils.dp2px(context, data.getStyles().getImgWidth()));
        holder.imageView.setLayoutParams(params);
        GlideLoadUtils.loadRoundCircleImage(context, data.getTabList().get(position).getImage(), holder.imageView, data.getStyles().getImgRadius());
        HomeEntity.DataBean.PagesBean.ComponentListBean.TabListBean.JumpBeanX jump = data.getTabList().get(position).getJump();
        // Clearing matters for recycled holders, which may still carry the listener of an earlier
        // tab that had a jump.
        if (jump == null) {
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A catalog jump with a non-empty ids list is handled here. With one or two ids,
                // the first id opens Uni02ClassificationActivity through a ComponentName built
                // from the class-name string. With three or more, the third id opens
                // Uni02ClassificationListActivity as catalogId, plus name when present; for
                // example, ids [5, 9, 14] gives catalogId 14. The return skips the checks below.
                if (jump.getType() != null && jump.getIds() != null && !jump.getIds().isEmpty() && jump.getType().equals("catalog")) {
                    if (jump.getIds().size() <= 2) {
                        ComponentName componentName = new ComponentName(context, "com.norsarix.home.view.activity.Uni02ClassificationActivity");
                        Intent intent = new Intent();
                        intent.putExtra("id", jump.getIds().get(0));
                        intent.setComponent(componentName);
                        intent.setAction(Intent.ACTION_VIEW);
                        context.startActivity(intent);
                    }

                    if (jump.getIds().size() > 2) {
                        Intent intent = new Intent(context, Uni02ClassificationListActivity.class);
                        //如果有name数据传参
                        if (jump.getName() != null)
                            intent.putExtra("name", jump.getName());
                        intent.putExtra("catalogId", jump.getIds().get(2));
                        context.startActivity(intent);
                    }
                    return;
                }
                // This is reached only when the branch above did not apply, so a catalog jump with
                // null or empty ids falls back to its single id.
                if (jump != null && jump.getType() != null && jump.getType().equals("catalog") && jump.getId() != null) {
                    Intent intent = new Intent(context, Uni02ClassificationActivity.class);
                    intent.putExtra("id", jump.getId());
                    context.startActivity(intent);
                }
                // Both checks compare the same type, so at most one of these two JumpUtils calls
                // runs. The goods jump passes its id rather than a uri.
                if (jump.getType() != null && jump.getUri() != null && jump.getType().equals("custom")) {
                    JumpUtils.toJump(context, jump.getType(), jump.getUri(), null);
                }
                if (jump.getType() != null && jump.getType().equals("goods")) {
                    JumpUtils.toJump(context, "goods", jump.getId(), null);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.getTabList().size();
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
