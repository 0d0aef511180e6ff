/*
 * Fills the home page category grid from the navigation entries. There is one cell per entry, but
 * the grid shows at most nine named cells followed by a single "全部" cell. Any cells after that are
 * hidden. A tap on any cell opens the classification screen with the catalog id of the entry at
 * that cell's position.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.view.activity.Uni02ClassificationActivity;
import com.norsarix.mvp.bean.Uni02Entity;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

/**
 * 分类适配器 主页分类
 */
public class Uni02ClassifyAdapter extends RecyclerView.Adapter<Uni02ClassifyAdapter.MyHolder> {

    private List<Uni02Entity.DataDTO.NavigationListDTO> data;

    private Context context;


    public Uni02ClassifyAdapter(Context context, List<Uni02Entity.DataDTO.NavigationListDTO> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root inflates the item without a parent; RecyclerView attaches it when the cell
        // is laid out.
        View view = LayoutInflater.from(context).inflate(R.layout.uni02_classify_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Both views are made visible again first, because a recycled holder may have been hidden
        // at a position above 9.
        holder.textView.setVisibility(View.VISIBLE);
        holder.imageView.setVisibility(View.VISIBLE);
        //判断数据少于等于9条时的显示情况
        if (data.size() <= 9) {
            if (position < data.size() - 1) {
                holder.textView.setText(data.get(position).getName());
                GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getUrl(), holder.imageView, 32);
            } else if (position == data.size() - 1) {
                holder.textView.setText("全部");
                holder.imageView.setImageResource(com.norsarix.widget.R.mipmap.allclssify);
            }
        } else {
            //判断数据大于9条时的显示情况
            if (position < 9) {
                holder.textView.setText(data.get(position).getName());
                GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getUrl(), holder.imageView, 32);
            } else if (position == 9) {
                holder.textView.setText("全部");
                holder.imageView.setImageResource(com.norsarix.widget.R.mipmap.allclssify);
            } else if (position > 9) {
                holder.textView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
            }
        }


        // The "全部" cell also sends data.get(position).getCatalogId(), so it passes the id of the
        // entry whose slot it took.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Uni02ClassificationActivity.class);
                intent.putExtra("id", data.get(position).getCatalogId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often during layout.
        Log.i("getItemCount:", "getItemCount: " + data.size());
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.uni02_cls_im);
            textView = (TextView) itemView.findViewById(R.id.uni02_cls_tv);
        }
    }
}
