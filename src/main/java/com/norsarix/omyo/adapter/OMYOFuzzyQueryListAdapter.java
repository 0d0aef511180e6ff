/*
 * Lists search suggestion strings, each shown as a fixed remote search icon beside the text.
 * Tapping a row opens the route "/OMYO/OMYOSearchActivity" through ARouter. It passes the city and
 * coordinates given to the constructor, plus the tapped row's text as the keyword.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.omyo.R;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

/**
 * 搜索列表的适配器
 */
public class OMYOFuzzyQueryListAdapter extends RecyclerView.Adapter<OMYOFuzzyQueryListAdapter.MyHolder> {

    private Context context;
    private List<String> data;

    private String keyword;
    private String city;
    /**
     * Passed through unchanged as double extras on every navigation.
     */
    private double longitude, latitude;

    public OMYOFuzzyQueryListAdapter(Context context, List<String> data, String keyword, String city, double longitude, double latitude) {
        this.context = context;
        this.data = data;
        this.keyword = keyword;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fuzzy_query_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Every row loads the same icon URL into its ImageView through GlideLoadUtils.
        GlideLoadUtils.loadImage(context,
                "https://static.example/miniProgram/web/mermp/static/Android/find.png",
                holder.fuzzyQueryItemIm);
        holder.fuzzyQueryItemTv.setText(data.get(position));
        //搜索结果详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "keyword" extra is this row's own text. It is read from data when the row is
                // tapped, using the position captured at bind time.
                ARouter.getInstance().build("/OMYO/OMYOSearchActivity")
                        .withString("city", city)
                        .withDouble("longitude", longitude)
                        .withDouble("latitude", latitude)
                        .withString("keyword", data.get(position))
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView fuzzyQueryItemIm;
        private TextView fuzzyQueryItemTv;

        public MyHolder(View itemView) {
            super(itemView);
            fuzzyQueryItemIm = itemView.findViewById(R.id.fuzzy_query_item_im);
            fuzzyQueryItemTv = itemView.findViewById(R.id.fuzzy_query_item_tv);
        }
    }
}
