/*
 * Shows two count chips: position 0 is labelled 全部 with the first count and the highlighted look,
 * and position 1 is labelled 有图 with the second count and the plain look. Counts arrive as strings
 * and are placed inside the full-width parentheses of each label.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;

import java.util.List;

public class StatisticalHaveImgAdapter extends RecyclerView.Adapter<StatisticalHaveImgAdapter.MyHolder>{
    private Context context;
    /**
     * Counts as strings; index 0 fills the first chip and index 1 the second. The item count is
     * the list size, so entries past index 1 produce rows that are never bound.
     */
    private List<String> Data;
    public StatisticalHaveImgAdapter(Context context,List<String> Data) {
        this.context = context;
        this.Data = Data;
    }

    @Override
    public StatisticalHaveImgAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(this.context).inflate(R.layout.ishaveimg,null);
        return new StatisticalHaveImgAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatisticalHaveImgAdapter.MyHolder holder, int position) {
        if (position==0){
            // With Data ["12", "3"] the chips read 全部（12） and 有图（3）. Position 0 always gets the
            // highlighted color and background and position 1 the plain look; the adapter holds no
            // selection state.
            holder.isHaveImg_tv.setText("全部（"+Data.get(0)+"）");
            holder.isHaveImg_tv.setTextColor(Color.parseColor("#002FA7"));
            holder.isHaveImg_ll.setBackground(context.getResources().getDrawable(R.drawable.haveimg_blue));
        }
        if (position==1){
            holder.isHaveImg_tv.setText("有图（"+Data.get(1)+"）");
            holder.isHaveImg_tv.setTextColor(Color.parseColor("#333333"));
            holder.isHaveImg_ll.setBackground(context.getResources().getDrawable(R.drawable.haveimg_white));
        }
    }
    @Override
    public int getItemCount() {
        return Data.size();
    }
    class MyHolder extends RecyclerView.ViewHolder{
        LinearLayout isHaveImg_ll;
        TextView isHaveImg_tv;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            this.isHaveImg_ll=itemView.findViewById(R.id.isHaveImg_ll);
            this.isHaveImg_tv=itemView.findViewById(R.id.isHaveImg_tv);
        }
    }
}
