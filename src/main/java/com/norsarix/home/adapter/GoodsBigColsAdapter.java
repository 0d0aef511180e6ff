/*
 * Renders a goods list component in big-column style, driven by a styles object taken from home
 * page data. Each row shows the name, sales count, discount price, discount integral and image. It
 * also has a buy button whose label and tint come from buyText and the styles, and a card frame
 * chosen by the border style. Tapping a row opens GoodsDetailsActivity with the product id. Both
 * styles and data are read on every bind, so neither may be null.
 */
package com.norsarix.home.adapter;

import android.annotation.SuppressLint;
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

public class GoodsBigColsAdapter extends RecyclerView.Adapter<GoodsBigColsAdapter.MyHolder> {
    private Context context;
    /**
     * Holds only the badge of the most recently created row.
     */
    View viewById;
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data;
    private HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles;
    /**
     * The button label; a null or empty value hides the button.
     */
    private String buyText;

    public GoodsBigColsAdapter(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data, String buyText, HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles) {
        this.context = context;
        this.data = data;
        this.buyText = buyText;
        this.styles = styles;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Null parent, so layout_ attributes on the root of bigcols are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.bigcols, null);
         viewById = inflate.findViewById(R.id.show_new);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.bigCols_name.setText(data.get(position).getName());
        // A fixed Chinese label joined with the volume; for example, 120 shows as 销量: 120.
        holder.bigCols_salesNum.setText("销量: " + data.get(position).getSaleVolume());
        holder.bigCols_price.setText(data.get(position).getDiscountPrice());
        // Visibility follows SaaSUtils.HIDDEN, and the text always gets a V suffix, so 50 shows as
        // 50V.
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        holder.value.setText(data.get(position).getDiscountIntegral() + "V");

        // cmpRadius from styles is passed to the image helper unconverted.
        GlideLoadUtils.loadCustRoundCircleImage(context, data.get(position).getImg(), holder.bigCols_img, styles.getCmpRadius());

        // buyText is the same for every row, so all rows either show the label or hide the button.
        if (buyText != null && !TextUtils.isEmpty(buyText)) {
            holder.bigCols_btn.setText(buyText);
        } else {
            holder.bigCols_btn.setVisibility(View.GONE);
        }

        // Strings containing rgba are split by ColorUtils.getIntArgb into four ints, used in
        // alpha, red, green, blue order. Strings with # go to Color.parseColor, for example
        // #FF5500. Anything else keeps the plain goods_btn drawable.
        if (styles.getBuyBackgroundColor() != null && styles.getBuyBackgroundColor().contains("rgba")) {
            int[] argb = ColorUtils.getIntArgb(styles.getBuyBackgroundColor());
            // mutate() gives this drawable its own state, so tinting one button does not tint
            // other drawables loaded from goods_btn.
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            drawable.setTint(Color.argb(argb[0], argb[1], argb[2], argb[3]));
            holder.bigCols_btn.setBackground(drawable);
        } else if (styles.getBuyBackgroundColor() != null && styles.getBuyBackgroundColor().contains("#")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            drawable.setTint(Color.parseColor(styles.getBuyBackgroundColor()));
            holder.bigCols_btn.setBackground(drawable);
        } else {
            holder.bigCols_btn.setBackground(context.getResources().getDrawable(R.drawable.goods_btn));
        }
        // Found on each holder's own view, and both branches reset recycled rows.
        View showNew = holder.itemView.findViewById(R.id.show_new);
        if (data.get(position).isIsNew()) {
            showNew.setVisibility(View.VISIBLE);
        } else {
            showNew.setVisibility(View.GONE);
        }
//        basis 基础   shadow 阴影   stroke 边框
        switch (styles.getBorder()) {
            // getBorder must be non-null or the string switch throws. A value other than the three
            // cases leaves the card as it was, including settings kept from a recycled row.
            case "shadow":
                // Shadow: a white 1 dp stroke on a mutated copy of corner_12dp_bg, with the
                // component radius passed unconverted as pixels and a card elevation of 5.
                GradientDrawable shadow = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                shadow.setCornerRadius(styles.getCmpRadius());
                shadow.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor("#FFFFFF"));
                holder.bigCols_cardView.setRadius(styles.getCmpRadius());
                holder.bigCols_cardView.setCardElevation(5);
                holder.bigCols_cardView.setBackground(shadow);
                break;
            case "stroke":
                // Stroke: borderColor must be an rgba string that ColorUtils.getIntArgb can split
                // into four ints; elevation is 0, so there is no shadow.
                int[] argb1 = ColorUtils.getIntArgb(styles.getBorderColor());
                GradientDrawable stroke = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                stroke.setCornerRadius(styles.getCmpRadius());
                stroke.setStroke(DisplayUtils.dp2px(context, 1), Color.argb(argb1[0], argb1[1], argb1[2], argb1[3]));
                holder.bigCols_cardView.setBackground(stroke);
                holder.bigCols_cardView.setRadius(styles.getCmpRadius());
                holder.bigCols_cardView.setCardElevation(0);
                break;
            case "basis":
                // Basis: the same white stroke and radius as shadow, but with elevation 0.
                GradientDrawable basis = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                basis.setCornerRadius(styles.getCmpRadius());
                basis.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor("#FFFFFF"));
                holder.bigCols_cardView.setCardElevation(0);
                holder.bigCols_cardView.setRadius(styles.getCmpRadius());
                holder.bigCols_cardView.setBackground(basis);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                点击跳转
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The id is read at tap time, using the position captured at bind.
                intent.putExtra("id", data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if data is null.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView bigCols_img;
        TextView bigCols_name, bigCols_salesNum, bigCols_price;
        TextView value;
        TextView bigCols_btn;
        CardView bigCols_cardView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            bigCols_img = itemView.findViewById(R.id.bigCols_img);
            bigCols_name = itemView.findViewById(R.id.bigCols_name);
            bigCols_salesNum = itemView.findViewById(R.id.bigCols_salesNum);
            bigCols_price = itemView.findViewById(R.id.bigCols_price);
            value = itemView.findViewById(R.id.value);
            bigCols_btn = itemView.findViewById(R.id.bigCols_btn);
            bigCols_cardView = itemView.findViewById(R.id.bigCols_cardView);
        }
    }
}
