/*
 * Lists products one per row for a home-page goods component, styling every row from the
 * component's shared StylesBean. Each bind fills in the name, sale volume, discount price, a
 * hidden discount-integral label and a rounded image. It then shows or hides the buy button and
 * the "new" badge, tints the button background from the style color, and picks a card look from
 * the border style. Tapping a row opens GoodsDetailsActivity with that product's id. buyText and
 * styles are fixed at construction and apply to every row alike.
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

public class GoodsOneColsAdapter extends RecyclerView.Adapter<GoodsOneColsAdapter.MyHolder> {
    private Context context;

    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data;
    private String buyText;
    private HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles;


    public GoodsOneColsAdapter(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data, String buyText, HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles) {
        this.context = context;
        this.data = data;
        this.buyText = buyText;
        this.styles = styles;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes are not turned into layout
        // params here. The RecyclerView gives the item its layout manager's default params
        // instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.onecols, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.oneCols_name.setText(data.get(position).getName());
        // The sale volume is appended after a fixed Unicode-escaped label and a colon.
        holder.oneCols_salesNum.setText("\u9500\u91cf: " + data.get(position).getSaleVolume());
        holder.oneCols_price.setText(data.get(position).getDiscountPrice());
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        holder.value.setText(data.get(position).getDiscountIntegral() + "V");
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(), holder.oneCols_img, 30);


        // Because buyText is shared, the button is either shown with the same text on all rows or
        // hidden on all of them.
        if (buyText != null && !TextUtils.isEmpty(buyText)) {
            holder.oneCols_btn.setText(buyText);
        } else {
            holder.oneCols_btn.setVisibility(View.GONE);
        }
        // A color containing "rgba" is split by ColorUtils.getIntArgb into four ints, used in
        // order as alpha, red, green and blue. Otherwise a color containing "#" goes to
        // Color.parseColor. Anything else, including null, keeps the untinted goods_btn drawable.
        // mutate() gives this row its own drawable state, so tinting it does not change other
        // users of the same resource.
        if (styles.getBuyBackgroundColor() != null && styles.getBuyBackgroundColor().contains("rgba")) {
            int[] intRgba = ColorUtils.getIntArgb(styles.getBuyBackgroundColor());
            Drawable background = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            background.setTint(Color.argb(intRgba[0], intRgba[1], intRgba[2], intRgba[3]));
            holder.oneCols_btn.setBackground(background);
        } else if (styles.getBuyBackgroundColor() != null && styles.getBuyBackgroundColor().contains("#")) {
            Drawable background = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            background.setTint(Color.parseColor(styles.getBuyBackgroundColor()));
            holder.oneCols_btn.setBackground(background);
        } else {
            holder.oneCols_btn.setBackground(context.getResources().getDrawable(R.drawable.goods_btn));
        }

        // Both visibility states are set because recycled rows may carry the badge state of an
        // earlier item.
        if (data.get(position).isIsNew()) {
            holder.showNew.setVisibility(View.VISIBLE);
        } else {
            holder.showNew.setVisibility(View.GONE);
        }

        // getBorder must not be null, because a switch on a null String throws
        // NullPointerException. Unrecognised values leave the card as inflated.
        switch (styles.getBorder()) {
            case "stroke":

                // "stroke" draws a 1dp border in borderColor, parsed into four argb ints, and
                // removes the card elevation.
                int[] intArgb = ColorUtils.getIntArgb(styles.getBorderColor());
                GradientDrawable storkDrawable = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                // cmpRadius is used as a pixel value for both the drawable corners and the
                // CardView radius, so the two outlines match.
                storkDrawable.setCornerRadius(styles.getCmpRadius());
                storkDrawable.setStroke(DisplayUtils.dp2px(context, 1), Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));
                holder.oneCols_cardView.setBackground(storkDrawable);
                holder.oneCols_cardView.setRadius(styles.getCmpRadius());
                holder.oneCols_cardView.setCardElevation(0f);
                break;

            // "shadow" uses a white 1dp border plus 5 px of card elevation, so the card casts a
            // shadow.
            case "shadow":

                GradientDrawable shadowDrawable = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                shadowDrawable.setCornerRadius(styles.getCmpRadius());
                shadowDrawable.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor("#FFFFFF"));
                holder.oneCols_cardView.setRadius(styles.getCmpRadius());
                holder.oneCols_cardView.setCardElevation(5f);
                holder.oneCols_cardView.setBackground(shadowDrawable);
                break;
            // "basis" has the same white border as "shadow" but is flat, with zero elevation.
            case "basis":

                GradientDrawable basisDrawable = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                basisDrawable.setCornerRadius(styles.getCmpRadius());
                basisDrawable.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor("#FFFFFF"));
                holder.oneCols_cardView.setCardElevation(0f);
                holder.oneCols_cardView.setRadius(styles.getCmpRadius());
                holder.oneCols_cardView.setBackground(basisDrawable);
                break;
            default:
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The product id is passed under the "id" key.
                intent.putExtra("id", data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView oneCols_img;
        TextView oneCols_name;
        TextView oneCols_salesNum;
        TextView oneCols_price;
        TextView value;
        TextView oneCols_btn;
        RelativeLayout showNew;
        CardView oneCols_cardView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            oneCols_img = itemView.findViewById(R.id.oneCols_img);
            oneCols_name = itemView.findViewById(R.id.oneCols_name);
            oneCols_salesNum = itemView.findViewById(R.id.oneCols_salesNum);
            oneCols_price = itemView.findViewById(R.id.oneCols_price);
            value = itemView.findViewById(R.id.value);
            oneCols_btn = itemView.findViewById(R.id.oneCols_btn);
            showNew = itemView.findViewById(R.id.show_new);
            oneCols_cardView = itemView.findViewById(R.id.oneCols_cardView);
        }
    }
}
