/*
 * Binds goods entries into two-column waterfall cards whose size comes from the screen width, not
 * from style settings. The constructor reads the display width once. Each bind then sets the image
 * width to half of that width minus 18dp, and scales the image height by the width-to-height ratio
 * read from the image name. Corner radius, border and elevation are fixed values. Tapping a card
 * opens the goods detail screen.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mvp.bean.HomeGoodsEntity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class GoodsWaterFallNormalAdapter extends RecyclerView.Adapter<GoodsWaterFallNormalAdapter.MyHolder> {

    private Context context;
    /**
     * Goods entries shown in order; it can be replaced through setData.
     */
    private List<HomeGoodsEntity.DataBean> data;
    /**
     * Buy button label; null or empty hides the button.
     */
    private String buyText;
    /**
     * Display width in pixels, read once in the constructor and used to size each column.
     */
    private int width;
    private final double STANDARD_SCALE = 1.5;

    public GoodsWaterFallNormalAdapter(Context context, List<HomeGoodsEntity.DataBean> data, String buyText) {
        this.context = context;
        this.data = data;
        this.buyText = buyText;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The width is taken when the adapter is built, so a later change in screen width is not
        // picked up.
        width = displayMetrics.widthPixels;
    }

    public List<HomeGoodsEntity.DataBean> getData() {
        return data;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter for RecyclerView to
     * redraw.
     */
    public void setData(List<HomeGoodsEntity.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.waterfall_goods, null,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Column width is (screen width − 18dp) / 2. With a 1080px screen and 54px for 18dp, that
        // is (1080 − 54) / 2 = 513px.
        holder.waterfall_img.getLayoutParams().width = (int) ((width - DisplayUtils.dp2px(context, 18)) / 2);
        holder.waterfall_name.setText(data.get(position).getName());
        holder.waterfall_salesNum.setText("销量:" + data.get(position).getSaleVolume());
        // Price and points are set only when non-null; otherwise the text view is cleared.
        if (data.get(position).getPrice() != null) {
            holder.waterfall_price.setText(data.get(position).getPrice().toString());
        } else {
            holder.waterfall_price.setText("");
        }
        if (data.get(position).getIntegral() != null) {
            holder.value.setText(data.get(position).getIntegral() + "V");
        } else {
            holder.value.setText("");
        }
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        ViewGroup.LayoutParams imgLayoutParams = holder.waterfall_img.getLayoutParams();
        // For a name like "x_200_300.png" the ratio is 300 / 200 = 1.5, so a 513px wide column
        // gets a 769px high image after truncation.
        if (data.get(position).getImg().contains("_")){
            try {
                String[] stringDetail = data.get(position).getImg().split("_");
                double imgScale = Double.parseDouble(stringDetail[2].split("[.]")[0]) / Double.parseDouble(stringDetail[1]);
                imgLayoutParams.height = (int) (imgScale * ((int) ((width - DisplayUtils.dp2px(context, 18)) / 2)));
            } catch (Exception e){
                imgLayoutParams.height = (int) (1 * ((int) ((width - DisplayUtils.dp2px(context, 18)) / 2)));
            }
        } else {
            // Names without "_" also get a square image.
            imgLayoutParams.height = (int) ((width - DisplayUtils.dp2px(context, 18)) / 2);
        }
        holder.waterfall_img.setLayoutParams(imgLayoutParams);
        // The image corner radius is fixed at 20 here, with no style lookup.
        GlideLoadUtils.loadCustRoundCircleImage(context, data.get(position).getImg(), holder.waterfall_img, 20);
        if (buyText != null && !TextUtils.isEmpty(buyText)){
            holder.waterfall_btn.setText(buyText);
        } else {
            holder.waterfall_btn.setVisibility(View.GONE);
        }
        if (data.get(position).isIsNew()) {
            holder.showNew.setVisibility(View.VISIBLE);
        } else {
            holder.showNew.setVisibility(View.GONE);
        }
        // Every card gets the same flat look: an 8px corner radius, a 1dp white stroke and no
        // elevation.
        GradientDrawable gradientDrawable2 = (GradientDrawable) context.getDrawable(R.drawable.corner_12dp_bg).mutate();
        gradientDrawable2.setCornerRadius(8);
        gradientDrawable2.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor("#FFFFFF"));
        holder.waterfall_cardView.setCardElevation(0.0f);
        holder.waterfall_cardView.setRadius(8);
        holder.waterfall_cardView.setBackground(gradientDrawable2);
        // The tap opens GoodsDetailsActivity with the item id under "id".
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
