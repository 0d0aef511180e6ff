/*
 * Shows goods in a three-column cell layout, with a single buy-button label and background colour
 * set at construction for all cells. onCreateViewHolder inflates a cell and MyHolder looks up its
 * views once. onBindViewHolder then writes the item at that position into the cell and styles the
 * button. The item list is read by index on each bind and by size for the count.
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

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class GoodsStoreThreeColsAdapter extends RecyclerView.Adapter<GoodsStoreThreeColsAdapter.MyHolder> {
    private Context context;
    /**
     * Rewritten on each create and each bind, so it ends up pointing at the badge of whichever row
     * was touched last.
     */
    View showNewView;

    private String buyText;
    private String buyBackgroundColor;
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data;

    public GoodsStoreThreeColsAdapter(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data,String buyText,String buyBackgroundColor) {
        this.context = context;
        this.data = data;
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
        // Appending an empty string turns the sale volume into plain text with no label.
        holder.threeCols_salesNum.setText(data.get(position).getSaleVolume()+"");
        // The price is prefixed with ￥, so a price of 9.90 shows as ￥9.90.
        holder.threeCols_price.setText("￥"+data.get(position).getPrice());
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // This text is filled even when the view is hidden, so it is already correct if
        // SaaSUtils.HIDDEN lets it show.
        holder.value.setText(data.get(position).getIntegral()+"V");
        GlideLoadUtils.loadRoundCircleImage(context,data.get(position).getImg(),holder.threeCols_img,28);
        holder.threeCols_btn.setText(buyText);
        // A string containing rgba is checked before one containing #, so the ColorUtils path wins
        // if both appear. Null or unmatched text falls through to the plain drawable.
        if (buyBackgroundColor != null && buyBackgroundColor.contains("rgba")) {
            int[] value = ColorUtils.getIntArgb(buyBackgroundColor);
            // Without mutate, tinting would change the shared state of every goods_btn drawable,
            // not only this button's.
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            // The four array values are read as alpha, red, green and blue in that order.
            drawable.setTint(Color.argb(value[0], value[1], value[2], value[3]));
            holder.threeCols_btn.setBackground(drawable);
        }else if (buyBackgroundColor != null && buyBackgroundColor.contains("#")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            drawable.setTint(Color.parseColor(buyBackgroundColor));
            holder.threeCols_btn.setBackground(drawable);
        }else {

            // The untinted drawable is used when no colour could be recognised.
            holder.threeCols_btn.setBackground(context.getResources().getDrawable(R.drawable.goods_btn));
        }
        showNewView = holder.itemView.findViewById(R.id.show_new);
        // Each bind sets the badge explicitly either way, because a recycled cell may still show
        // the badge from its previous item.
        if(data.get(position).isIsNew()){
            showNewView.setVisibility(View.VISIBLE);
        }else {
            showNewView.setVisibility(View.GONE);
        }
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
