/*
 * Shows goods in a one-column row layout, with one buy-button label and one background colour
 * shared by every row. RecyclerView calls onCreateViewHolder to inflate a row and cache its views
 * in MyHolder, then calls onBindViewHolder for each position to fill that row from the item at the
 * same index. The list is read on every bind and count, so it must be non-null and match what
 * RecyclerView has been told.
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

public class GoodsStoreOneColsAdapter extends RecyclerView.Adapter<GoodsStoreOneColsAdapter.MyHolder> {
    private Context context;
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data;
    /**
     * Refers to the badge of the row inflated last; binding finds each row's own badge through
     * holder.itemView instead.
     */
    View showNewView;

    private String buyText;
    private String buyBackgroundColor;

    public GoodsStoreOneColsAdapter(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data,String buyText,String buyBackgroundColor) {
        this.context = context;
        this.data = data;
        this.buyText=buyText;
        this.buyBackgroundColor=buyBackgroundColor;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.onecols, null);
        showNewView = view.findViewById(R.id.show_new);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.oneCols_name.setText(data.get(position).getName());
        // The sale volume is shown after a fixed label prefix.
        holder.oneCols_salesNum.setText("销量: " + data.get(position).getSaleVolume());
        holder.oneCols_price.setText(data.get(position).getPrice());
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // The V suffix is appended, so an integral of 120 reads 120V; whether it appears depends
        // on the visibility taken from SaaSUtils.HIDDEN just above.
        holder.value.setText(data.get(position).getIntegral() + "V");
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(), holder.oneCols_img, 28);
        holder.oneCols_btn.setText(buyText);
        // The colour string picks the branch. One containing rgba, e.g. rgba(255,0,0,0.5), is
        // split by ColorUtils; one containing #, e.g. #FF0000, goes to Color.parseColor; null or
        // any other text keeps the drawable's own colour. rgba is tested first, so a string
        // holding both goes that way.
        if (buyBackgroundColor != null && buyBackgroundColor.contains("rgba")) {
            // Color.argb takes alpha, red, green, blue in that order, so the array must hold at
            // least four values in that order.
            int[] value = ColorUtils.getIntArgb(buyBackgroundColor);
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from goods_btn.
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            drawable.setTint(Color.argb(value[0], value[1], value[2], value[3]));
            holder.oneCols_btn.setBackground(drawable);
        }else if (buyBackgroundColor != null && buyBackgroundColor.contains("#")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for text it cannot parse.
            drawable.setTint(Color.parseColor(buyBackgroundColor));
            holder.oneCols_btn.setBackground(drawable);
        }else {

            holder.oneCols_btn.setBackground(context.getResources().getDrawable(R.drawable.goods_btn));
        }
        View newBadge = holder.itemView.findViewById(R.id.show_new);
        // Both states are set because holders are reused; setting only VISIBLE would leave a
        // recycled row showing an earlier item's badge.
        newBadge.setVisibility(data.get(position).isIsNew() ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView oneCols_img;
        TextView oneCols_name, oneCols_salesNum, oneCols_price, oneCols_btn, value;

        public MyHolder(View itemView) {
            super(itemView);
            oneCols_img = itemView.findViewById(R.id.oneCols_img);
            oneCols_name = itemView.findViewById(R.id.oneCols_name);
            oneCols_salesNum = itemView.findViewById(R.id.oneCols_salesNum);
            oneCols_price = itemView.findViewById(R.id.oneCols_price);
            value = itemView.findViewById(R.id.value);
            oneCols_btn = itemView.findViewById(R.id.oneCols_btn);
        }
    }
}
