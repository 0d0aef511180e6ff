package com.norsarix.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mvp.bean.UserToolEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;

import java.util.List;

/**
 * code MineToolAdapter
 * explain: 我的-常用工具，由后台配置；点击按 type/value 交给 JumpUtils 跳转
 */
public class MineToolAdapter extends RecyclerView.Adapter<MineToolAdapter.MyHolder> {

    private Context context;
    private List<UserToolEntity.DataDTO> data;

    public MineToolAdapter(Context context, List<UserToolEntity.DataDTO> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.mine_tool_item, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        UserToolEntity.DataDTO tool = data.get(position);
        holder.mtItemText.setText(tool.getName());
        GlideLoadUtils.loadImage(context, tool.getIcon(), holder.mtItemImage);
        holder.mtItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toJump(context, tool.getType(), tool.getValue(), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private View mtItem;
        private ImageView mtItemImage;
        private TextView mtItemText;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mtItem = itemView.findViewById(R.id.mt_item);
            mtItemImage = itemView.findViewById(R.id.mt_item_image);
            mtItemText = itemView.findViewById(R.id.mt_item_text);
        }
    }
}
