package com.norsarix.omyo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsarix.mvp.bean.OMYONavigationEntity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.view.activity.OMYOListActivity;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

/**
 * 吃么首页分类宫格：一页 pageSize 个，本页从 page * pageSize 开始。点击打开该分类的商户列表。
 */
public class OMYOGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<OMYONavigationEntity.DataDTO> data;
    private int page;
    private int pageSize;

    public OMYOGridViewAdapter(Context context, List<OMYONavigationEntity.DataDTO> data, int page, int pageSize) {
        this.context = context;
        this.data = data;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // 最后一页可能不满
        return Math.min(pageSize, data.size() - page * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return data.get(position + page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        }
        ImageView img = convertView.findViewById(R.id.gridview_item_img);
        TextView tv = convertView.findViewById(R.id.gridview_item_tv);
        int index = position + page * pageSize;
        OMYONavigationEntity.DataDTO item = data.get(index);
        tv.setText(item.getClassifyName());
        GlideLoadUtils.loadImage(context, item.getClassifyIcon(), img);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OMYOListActivity 的 color 为 1~9，对应其九组主题色
                Intent intent = new Intent(context, OMYOListActivity.class);
                intent.putExtra("name", item.getClassifyName());
                intent.putExtra("id", item.getId());
                intent.putExtra("pos", index);
                intent.putExtra("color", String.valueOf(index % 9 + 1));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
