/*
 * Binds goods entries into waterfall (staggered) cards whose image height follows each picture's
 * own aspect ratio. The constructor holds the context, list, button text and one shared
 * StylesBean. onBindViewHolder first sizes the image from numbers embedded in its URL and then
 * loads it. After that it fills the text and applies the buy button tint and the card border from
 * the shared styles. Tapping any card opens the goods detail screen with that item's id.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class GoodsWaterFallAdapter extends RecyclerView.Adapter<GoodsWaterFallAdapter.MyHolder> {

    private Context context;
    /**
     * Goods entries shown in order; getItemCount reports its size.
     */
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data;
    private String buyText;
    /**
     * Shared styles for every card: corner radius, buy button color, border mode and border color.
     */
    private HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles;

    public GoodsWaterFallAdapter(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data, String buyText, HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles) {
        this.context = context;
        this.data = data;
        this.buyText = buyText;
        this.styles = styles;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.waterfall, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.waterfall_name.setText(data.get(position).getName());
        // Sales volume is appended to a fixed label prefix exactly as returned.
        holder.waterfall_salesNum.setText("销量:" + data.get(position).getSaleVolume());
        holder.waterfall_price.setText(data.get(position).getDiscountPrice());
        // Visibility of the points text comes only from SaaSUtils.HIDDEN; its text is still set.
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // Points get a trailing V, e.g. 40 shows as "40V".
        holder.value.setText(data.get(position).getDiscountIntegral() + "V");
        ViewGroup.LayoutParams imgLayoutParams = holder.waterfall_img.getLayoutParams();
        // Image names holding "_" are read as name_width_height.ext. The height field, cut at its
        // first dot, is divided by the width field. For "a_300_450.jpg" that gives 450 / 300 =
        // 1.5, so the image height is 1.5 times dp2px(173).
        if (data.get(position).getImg().contains("_")){
            try {
                String[] stringDetail = data.get(position).getImg().split("_");
                double imgScale = Double.parseDouble(stringDetail[2].split("[.]")[0]) / Double.parseDouble(stringDetail[1]);
                imgLayoutParams.height = (int) (imgScale * (DisplayUtils.dp2px(context, 173)));
            } catch (Exception e){
                imgLayoutParams.height = DisplayUtils.dp2px(context, 173) * 1;
            }
        } else {
            imgLayoutParams.height = DisplayUtils.dp2px(context, 173);
        }
        // The new height has to be set before loading, so the image slot takes the right size and
        // the columns stagger.
        holder.waterfall_img.setLayoutParams(imgLayoutParams);
        // The image corners use the same cmpRadius as the card.
        GlideLoadUtils.loadCustRoundCircleImage(context, data.get(position).getImg(), holder.waterfall_img, styles.getCmpRadius());
        // Because buyText is fixed per adapter, either every card shows the button with this text
        // or every card hides it.
        if (buyText != null && !TextUtils.isEmpty(buyText)){
            holder.waterfall_btn.setText(buyText);
        } else {
            holder.waterfall_btn.setVisibility(View.GONE);
        }
        // Button tint: an "rgba" string goes through ColorUtils, other strings containing "#" go
        // to Color.parseColor, and anything else keeps goods_btn untinted.
        if (styles.getBuyBackgroundColor() != null && styles.getBuyBackgroundColor().contains("rgba")) {
            int[] rgbaInt = ColorUtils.getIntArgb(styles.getBuyBackgroundColor());
            // mutate() keeps this tint on this button only, so views sharing goods_btn are not
            // affected.
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            drawable.setTint(Color.argb(rgbaInt[0], rgbaInt[1], rgbaInt[2], rgbaInt[3]));
            holder.waterfall_btn.setBackground(drawable);
        } else if (styles.getBuyBackgroundColor() != null && styles.getBuyBackgroundColor().contains("#")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            drawable.setTint(Color.parseColor(styles.getBuyBackgroundColor()));
            holder.waterfall_btn.setBackground(drawable);
        } else {
            holder.waterfall_btn.setBackground(context.getResources().getDrawable(R.drawable.goods_btn));
        }
        // The badge is set both ways so a recycled holder does not keep the previous item's state.
        if (data.get(position).isIsNew()) {
            holder.showNew.setVisibility(View.VISIBLE);
        } else {
            holder.showNew.setVisibility(View.GONE);
        }
        // Only "shadow", "stroke" and "basis" change the card; any other value leaves the inflated
        // look.
        switch (styles.getBorder()) {
            case "shadow":
                // Shadow mode: a white 1dp stroke with elevation 5.
                GradientDrawable gradientDrawable = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                gradientDrawable.setCornerRadius(styles.getCmpRadius());
                gradientDrawable.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor("#FFFFFF"));
                holder.waterfall_cardView.setRadius(styles.getCmpRadius());
                holder.waterfall_cardView.setCardElevation(5.0f);
                holder.waterfall_cardView.setBackground(gradientDrawable);
                break;
            case "stroke":
                // Stroke mode: the border color is parsed into alpha, red, green and blue for a
                // 1dp colored stroke, with no elevation.
                int[] rgbaInt = ColorUtils.getIntArgb(styles.getBorderColor());
                GradientDrawable gradientDrawable1 = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                gradientDrawable1.setCornerRadius(styles.getCmpRadius());
                gradientDrawable1.setStroke(DisplayUtils.dp2px(context, 1), Color.argb(rgbaInt[0], rgbaInt[1], rgbaInt[2], rgbaInt[3]));
                holder.waterfall_cardView.setBackground(gradientDrawable1);
                holder.waterfall_cardView.setRadius(styles.getCmpRadius());
                holder.waterfall_cardView.setCardElevation(0.0f);
                break;
            case "basis":
                // Basis mode: a white 1dp stroke on a flat card.
                GradientDrawable gradientDrawable2 = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                gradientDrawable2.setCornerRadius(styles.getCmpRadius());
                gradientDrawable2.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor("#FFFFFF"));
                holder.waterfall_cardView.setCardElevation(0.0f);
                holder.waterfall_cardView.setRadius(styles.getCmpRadius());
                holder.waterfall_cardView.setBackground(gradientDrawable2);
                break;
        }
        // Each tap opens GoodsDetailsActivity with the item id in the "id" extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GoodsDetailsActivity.class);
                intent.putExtra("id",data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the waterfall card's child views once for each inflated layout.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView waterfall_img;
        TextView waterfall_name, waterfall_salesNum, waterfall_price, value, waterfall_btn;
        RelativeLayout showNew;
        CardView waterfall_cardView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            waterfall_img = itemView.findViewById(R.id.waterfall_img);
            waterfall_name = itemView.findViewById(R.id.waterfall_name);
            waterfall_salesNum = itemView.findViewById(R.id.waterfall_salesNum);
            waterfall_price = itemView.findViewById(R.id.waterfall_price);
            value = itemView.findViewById(R.id.value);
            waterfall_btn = itemView.findViewById(R.id.waterfall_btn);
            showNew = itemView.findViewById(R.id.show_new);
            waterfall_cardView = itemView.findViewById(R.id.waterfall_cardView);
        }
    }
}
