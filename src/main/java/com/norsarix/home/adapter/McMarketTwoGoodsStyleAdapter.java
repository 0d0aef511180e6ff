/*
 * Fills a RecyclerView with product cards, one for each entry of the constructor's list, each
 * showing a rounded image, name, sub-name as a description line, discount price and an integral
 * text. Tapping a card sends the entry's id to JumpUtils.toJump with the "goods" type. The
 * context, replaceable through setContext, is used for inflating, image loading, dp conversion and
 * navigation, so it must be set before the first bind. Holder fields are found by id in
 * marketing_two_goods_style_item when each view is created.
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

public class McMarketTwoGoodsStyleAdapter extends RecyclerView.Adapter<McMarketTwoGoodsStyleAdapter.MyHolder> {
    //商品
    private List<HomeSpecialGoodsEntity.DataDTO> data;
    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Tap handlers read this field when a tap happens, so a new context also applies to cards
     * already bound.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public McMarketTwoGoodsStyleAdapter(Context context, List<HomeSpecialGoodsEntity.DataDTO> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.marketing_two_goods_style_item, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // This layout uses an 8 dp corner radius, converted to pixels by DisplayUtils.
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(), holder.markTwoGoodsItemIm, DisplayUtils.dp2px(context, 8));
        holder.markOneGoodsItemName.setText(data.get(position).getName());
        // The sub-name fills the description line under the name.
        holder.markOneGoodsItemDescription.setText(data.get(position).getSubName());
        holder.markOneGoodsItemPrice.setText(data.get(position).getDiscountPrice());
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // Hidden through SaaSUtils.HIDDEN but still filled with the integral and a trailing V, so
        // 200 becomes "200V".
        holder.value.setText(data.get(position).getDiscountIntegral()+"V");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the entry, so the id sent belongs to
                // the product in this view.
                JumpUtils.toJump(context,"goods",data.get(position).getId(),null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the caller's list size, so an empty list shows no cards.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView markTwoGoodsItemIm;
        private TextView markOneGoodsItemName;
        private TextView markOneGoodsItemDescription;
        private TextView markOneGoodsItemPrice;
        private TextView value;
        private TextView markTwoGoodsItemBtn;

        public MyHolder(View itemView) {
            super(itemView);
            markTwoGoodsItemIm = itemView.findViewById(R.id.mark_two_goods_item_im);
            markOneGoodsItemName = itemView.findViewById(R.id.mark_one_goods_item_name);
            markOneGoodsItemDescription = itemView.findViewById(R.id.mark_one_goods_item_description);
            markOneGoodsItemPrice = itemView.findViewById(R.id.mark_one_goods_item_price);
            value = itemView.findViewById(R.id.value);
            markTwoGoodsItemBtn = itemView.findViewById(R.id.mark_two_goods_item_btn);
        }
    }
}
