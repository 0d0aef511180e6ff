/*
 * Fills a RecyclerView with product cards, one for each entry of the constructor's list, each
 * showing a rounded image, the name, the discount price and an integral text. Tapping a card
 * passes the entry's id to JumpUtils.toJump with the "goods" type. The context, replaceable
 * through setContext, drives inflating, image loading, dp conversion and navigation, so it must be
 * set before binding.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.mvp.bean.HomeSpecialGoodsEntity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class McMarketThreeGoodsStyleAdapter extends RecyclerView.Adapter<McMarketThreeGoodsStyleAdapter.MyHolder> {
    //商品
    private List<HomeSpecialGoodsEntity.DataDTO> data;
    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Tap handlers read this field when a tap happens, so a new context also affects cards already
     * bound.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public McMarketThreeGoodsStyleAdapter(Context context, List<HomeSpecialGoodsEntity.DataDTO> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.marketing_three_goods_style_item, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The 12 dp corner radius is converted to pixels by DisplayUtils before loading.
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(), holder.markThreeGoodsItemIm, DisplayUtils.dp2px(context, 12));
        holder.markThreeGoodsItemName.setText(data.get(position).getName());
        holder.markThreeGoodsItemPrice.setText(data.get(position).getDiscountPrice());
        // The text is filled in first and the view hidden afterwards; the integral gets a trailing
        // V, so 40 becomes "40V".
        holder.value.setText(data.get(position).getDiscountIntegral()+"V");
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind, so the id belongs to the entry this
                // view shows.
                JumpUtils.toJump(context,"goods",data.get(position).getId(),null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the caller's list size, so an empty list gives an empty grid of cards.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView markThreeGoodsItemIm;
        private TextView  markThreeGoodsItemName;
        private TextView  markThreeGoodsItemPrice;
        private TextView value;

        public MyHolder(View itemView) {
            super(itemView);
            markThreeGoodsItemIm = itemView.findViewById(R.id.mark_three_goods_item_im);
            markThreeGoodsItemName = itemView.findViewById(R.id.mark_three_goods_item_name);
            markThreeGoodsItemPrice = itemView.findViewById(R.id.mark_three_goods_item_price);
            value = itemView.findViewById(R.id.value);
        }
    }
}
