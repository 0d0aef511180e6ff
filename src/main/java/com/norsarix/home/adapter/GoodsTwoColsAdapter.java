/*
 * Binds goods entries into cards for a two-column grid, styles every card from one shared
 * StylesBean, and opens the goods detail screen on tap. The constructor stores the context, list,
 * button text and styles. onCreateViewHolder inflates the card and MyHolder caches its child
 * views. onBindViewHolder then fills the text, loads the rounded image, tints the buy button and
 * picks the card border for each position. Because buyText and styles are fixed for the adapter,
 * every row takes the same styling branches, so recycled holders are restyled the same way each
 * time.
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

public class GoodsTwoColsAdapter extends RecyclerView.Adapter<GoodsTwoColsAdapter.MyHolder> {

    private Context context;
    /**
     * Goods entries shown in order, one card per element; its size is the item count.
     */
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data;
    /**
     * Label for the buy button; null or empty hides the button on every card.
     */
    private String buyText;
    /**
     * Shared style settings: corner radius, buy button color, border mode and border color.
     */
    private HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles;

    public GoodsTwoColsAdapter(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data, String buyText, HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles) {
        this.context = context;
        this.data = data;
        this.buyText = buyText;
        this.styles = styles;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.twocols, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.twoCols_name.setText(data.get(position).getName());
        // Sales volume is appended to a fixed label prefix exactly as returned.
        holder.twoCols_description.setText("销量:" + data.get(position).getSaleVolume());
        holder.twoCols_price.setText(data.get(position).getDiscountPrice());
        // Visibility of the points text comes only from SaaSUtils.HIDDEN; the text below is still
        // filled in.
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // Discount points get a trailing V, so 120 becomes "120V".
        holder.value.setText(data.get(position).getDiscountIntegral() + "V");
        // The image uses the same corner radius as the card, so its corners follow the card
        // outline.
        GlideLoadUtils.loadCustRoundCircleImage(context, data.get(position).getImg(),holder.twoCols_img, styles.getCmpRadius());
        if (buyText != null && !TextUtils.isEmpty(buyText)){
            holder.twoCols_btn.setText(buyText);
        } else {
            holder.twoCols_btn.setVisibility(View.GONE);
        }
        // An "rgba" string goes through ColorUtils. Any other string containing "#" goes to
        // Color.parseColor. Null or any other form keeps the plain goods_btn background.
        if (styles.getBuyBackgroundColor() != null && styles.getBuyBackgroundColor().contains("rgba")) {
            // The four ints are passed to Color.argb in array order, as alpha, red, green and
            // blue.
            int[] rgbaInt = ColorUtils.getIntArgb(styles.getBuyBackgroundColor());
            // mutate() gives this button its own drawable state, so the tint does not spread to
            // other views loaded from goods_btn.
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            drawable.setTint(Color.argb(rgbaInt[0], rgbaInt[1], rgbaInt[2], rgbaInt[3]));
            holder.twoCols_btn.setBackground(drawable);
        } else if (styles.getBuyBackgroundColor() != null && styles.getBuyBackgroundColor().contains("#")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.goods_btn).mutate();
            drawable.setTint(Color.parseColor(styles.getBuyBackgroundColor()));
            holder.twoCols_btn.setBackground(drawable);
        } else {
            holder.twoCols_btn.setBackground(context.getResources().getDrawable(R.drawable.goods_btn));
        }
        // The "new" badge is set both ways because holders are recycled between positions.
        if (data.get(position).isIsNew()) {
            holder.showNew.setVisibility(View.VISIBLE);
        } else {
            holder.showNew.setVisibility(View.GONE);
        }
        // Only "shadow", "stroke" and "basis" restyle the card; any other value leaves the
        // inflated background, radius and elevation as they are.
        switch (styles.getBorder()) {
            case "shadow":
                // Shadow mode: a 1dp white stroke plus 5 of elevation, so the card stands out
                // through its shadow.
                GradientDrawable gradientDrawable = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                gradientDrawable.setCornerRadius(styles.getCmpRadius());
                gradientDrawable.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor("#FFFFFF"));
                holder.twoCols_cardView.setRadius(styles.getCmpRadius());
                holder.twoCols_cardView.setCardElevation(5.0f);
                holder.twoCols_cardView.setBackground(gradientDrawable);
                break;
            case "stroke":
                // Stroke mode: a 1dp border in the configured border color, with no elevation.
                int[] rgbaInt = ColorUtils.getIntArgb(styles.getBorderColor());
                GradientDrawable gradientDrawable1 = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                gradientDrawable1.setCornerRadius(styles.getCmpRadius());
                gradientDrawable1.setStroke(DisplayUtils.dp2px(context, 1), Color.argb(rgbaInt[0], rgbaInt[1], rgbaInt[2], rgbaInt[3]));
                holder.twoCols_cardView.setBackground(gradientDrawable1);
                holder.twoCols_cardView.setRadius(styles.getCmpRadius());
                holder.twoCols_cardView.setCardElevation(0.0f);
                break;
            // Basis mode: the same white 1dp stroke as shadow, but flat, with elevation 0.
            case "basis":
                GradientDrawable gradientDrawable2 = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
                gradientDrawable2.setCornerRadius(styles.getCmpRadius());
                gradientDrawable2.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor("#FFFFFF"));
                holder.twoCols_cardView.setCardElevation(0.0f);
                holder.twoCols_cardView.setRadius(styles.getCmpRadius());
                holder.twoCols_cardView.setBackground(gradientDrawable2);
                break;
        }
        // Tapping a card opens GoodsDetailsActivity and passes the item id under the "id" extra.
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

    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * View references are looked up once per holder, so binding avoids repeated findViewById
         * calls.
         */
        ImageView twoCols_img;
        TextView twoCols_name, twoCols_description, twoCols_price, value, twoCols_btn;
        RelativeLayout showNew;
        CardView twoCols_cardView;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            twoCols_img = itemView.findViewById(R.id.twoCols_img);
            twoCols_name = itemView.findViewById(R.id.twoCols_name);
            // This field is filled from the twoCols_salesNum view and holds the sales label.
            twoCols_description = itemView.findViewById(R.id.twoCols_salesNum);
            twoCols_price = itemView.findViewById(R.id.twoCols_price);
            value = itemView.findViewById(R.id.value);
            twoCols_btn = itemView.findViewById(R.id.twoCols_btn);
            showNew = itemView.findViewById(R.id.show_new);
            twoCols_cardView = itemView.findViewById(R.id.twoCols_cardView);
        }
    }
}
