/*
 * Shows goods in three-column cells using each item's discount price and discount integral rather
 * than the list price. The buy label and background colour passed to the constructor apply to all
 * cells, and an empty label hides the button. onCreateViewHolder inflates a cell into MyHolder,
 * and onBindViewHolder fills it from the item at the same position. The item list is read by index
 * and by size, so it must not be null.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class GoodsThreeColsAdapter extends RecyclerView.Adapter<GoodsThreeColsAdapter.MyHolder> {
    private Context context;
    /**
     * Set to the badge of the latest inflated cell; binding uses the badge found through each
     * holder instead.
     */
    View showNewView;

    private String buyText;
    private String buyBackgroundColor;
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data;

    public GoodsThreeColsAdapter(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data,String buyText,String buyBackgroundColor) {
        this.context = context;
        this.data=data;
        this.buyText=buyText;
        this.buyBackgroundColor=buyBackgroundColor;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.threecols, null);
        showNewView = view.findViewById(R.id.show_new);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.threeCols_name.setText(data.get(position).getName());
        holder.threeCols_salesNum.setText(data.get(position).getSaleVolume()+"");
        // The discount price gets a ￥ prefix, so 5.00 shows as ￥5.00.
        holder.threeCols_price.setText("￥"+data.get(position).getDiscountPrice());
        // The discount integral gets a V suffix, so 80 becomes 80V.
        holder.value.setText(data.get(position).getDiscountIntegral()+"V");
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        GlideLoadUtils.loadRoundCircleImage(context,data.get(position).getImg(),holder.threeCols_img,28);
        // TextUtils.isEmpty is true for null or "", so either one sends binding to the else
        // branch.
        if (buyText != null && !TextUtils.isEmpty(buyText)){
            holder.threeCols_btn.setText(buyText);
        }else{
            // Nothing in binding sets the button back to VISIBLE. That works only because buyText
            // is fixed for the whole adapter, so every cell takes the same branch.
            holder.threeCols_btn.setVisibility(View.GONE);
        }

        // The background is styled even when the button is hidden. Text containing rgba is parsed
        // by ColorUtils, text containing # by Color.parseColor, and anything else keeps the
        // default drawable.
        if (buyBackgroundColor != null && buyBackgroundColor.contains("rgba")) {
            int[] value = ColorUtils.getIntArgb(buyBackgroundColor);
            // mutate keeps this tint from reaching other drawables loaded from the same goods_btn
            // resource.
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            // Array order is alpha, red, green, blue, as Color.argb expects.
            drawable.setTint(Color.argb(value[0], value[1], value[2], value[3]));
            holder.threeCols_btn.setBackground(drawable);
        }else if (buyBackgroundColor != null && buyBackgroundColor.contains("#")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            // parseColor throws IllegalArgumentException when the text after # is not a colour it
            // understands.
            drawable.setTint(Color.parseColor(buyBackgroundColor));
            holder.threeCols_btn.setBackground(drawable);
        }else {

            holder.threeCols_btn.setBackground(context.getResources().getDrawable(R.drawable.goods_btn));
        }
        View rowNewView = holder.itemView.findViewById(R.id.show_new);
        // Setting GONE as well as VISIBLE clears a badge left on a recycled cell.
        rowNewView.setVisibility(data.get(position).isIsNew() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        ImageView threeCols_img;
        TextView threeCols_name,threeCols_salesNum,threeCols_price,threeCols_btn,value;
        public MyHolder(View itemView) {
            super(itemView);
            threeCols_img=itemView.findViewById(R.id.threeCols_img);
            threeCols_name=itemView.findViewById(R.id.threeCols_name);
            threeCols_salesNum=itemView.findViewById(R.id.threeCols_salesNum);
            threeCols_price=itemView.findViewById(R.id.threeCols_price);
            value=itemView.findViewById(R.id.value);
            threeCols_btn=itemView.findViewById(R.id.threeCols_btn);
        }
    }
}
