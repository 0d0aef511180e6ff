/*
 * Fills large product cards for a home-page goods component. Each card gets a name, sale volume,
 * price, an integral label set to SaaSUtils.HIDDEN, a rounded image, the buy button text and
 * tinted background, and a "new" badge. buyText and buyBackgroundColor are set once at
 * construction and shared by all rows.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class GoodsStoreBigColsAdapter extends RecyclerView.Adapter<GoodsStoreBigColsAdapter.MyHolder>{

    private Context context;

    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data;
    private String buyText;
    private String buyBackgroundColor;

    public GoodsStoreBigColsAdapter(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data, String buyText, String buyBackgroundColor) {
        this.context = context;
        this.data = data;
        this.buyText = buyText;
        this.buyBackgroundColor = buyBackgroundColor;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes are not applied here. The
        // RecyclerView assigns its layout manager's default params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.bigcols, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.bigCols_name.setText(data.get(position).getName());
        // The sale volume follows a fixed Unicode-escaped label and a colon.
        holder.bigCols_salesNum.setText("\u9500\u91cf: " + data.get(position).getSaleVolume());
        holder.bigCols_price.setText(data.get(position).getPrice());
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // The integral gets a "V" suffix, so 50 becomes "50V".
        holder.value.setText(data.get(position).getIntegral() + "V");
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(), holder.bigCols_img, 28);
        // The text is set as given, and the button stays visible even when buyText is empty.
        holder.bigCols_btn.setText(buyText);
        // "rgba" is checked first and parsed into alpha, red, green and blue ints. Otherwise "#"
        // goes through Color.parseColor, and any other value, null included, keeps the plain
        // goods_btn drawable. mutate() keeps each row's tint off the shared resource.
        if (buyBackgroundColor != null && buyBackgroundColor.contains("rgba")) {
            int[] intRgba = ColorUtils.getIntArgb(buyBackgroundColor);
            Drawable background = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            background.setTint(Color.argb(intRgba[0],intRgba[1],intRgba[2],intRgba[3]));
            holder.bigCols_btn.setBackground(background);
        }else if(buyBackgroundColor != null && buyBackgroundColor.contains("#")){
            Drawable background = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            background.setTint(Color.parseColor(buyBackgroundColor));
            holder.bigCols_btn.setBackground(background);
        }else {
            holder.bigCols_btn.setBackground(context.getResources().getDrawable(R.drawable.goods_btn));
        }

        if (data.get(position).isIsNew()) {
            // The badge view is looked up by id on each bind. Both states are set so a recycled
            // card does not keep an earlier item's badge.
            holder.itemView.findViewById(R.id.show_new).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.show_new).setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }




    class MyHolder extends RecyclerView.ViewHolder{

        ImageView bigCols_img;
        TextView bigCols_name;
        TextView bigCols_salesNum;
        TextView bigCols_price;
        TextView value;
        TextView bigCols_btn;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            bigCols_img = itemView.findViewById(R.id.bigCols_img);
            bigCols_name = itemView.findViewById(R.id.bigCols_name);
            bigCols_salesNum = itemView.findViewById(R.id.bigCols_salesNum);
            bigCols_price = itemView.findViewById(R.id.bigCols_price);
            value = itemView.findViewById(R.id.value);
            bigCols_btn = itemView.findViewById(R.id.bigCols_btn);
        }
    }
}
