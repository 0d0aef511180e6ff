/*
 * Shows product tiles in a list that seems endless: it reports Integer.MAX_VALUE items and maps
 * each adapter position back into the product list with a modulo. When the theme style is
 * "value2", the first three products of each pass through the list get top-1, top-2 and top-3
 * badge images, and later ones have the badge hidden. Tapping a tile starts GoodsDetailsActivity
 * with the product id in the "id" extra.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mvp.bean.HomeSpecialGoodsEntity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class McMarketStyleAdapter extends RecyclerView.Adapter<McMarketStyleAdapter.MyHolder> {
    //商品
    private List<HomeSpecialGoodsEntity.DataDTO> data;
    private Context context;
    /**
     * Compared with equals on every bind, so it must not be null.
     */
    private String themeStyle;

    public McMarketStyleAdapter(Context context, List<HomeSpecialGoodsEntity.DataDTO> data, String themeStyle) {
        this.context = context;
        this.data = data;
        this.themeStyle = themeStyle;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.markeringstyle_item, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Wraps the position into the list: with 4 products, position 5 gives index 1. The list
        // must hold at least one entry, since a modulo by zero throws ArithmeticException.
        int index = position % data.size();
        if (themeStyle.equals("value2")) {//排行榜
            // Badges follow index, not position, so with 4 products positions 4, 5 and 6 show
            // top1, top2 and top3 again.
            switch (index) {
                case 0:
                    holder.markItemLabel.setVisibility(View.VISIBLE);
                    holder.markItemLabel.setImageDrawable(context.getDrawable(com.norsarix.widget.R.mipmap.top1));
                    break;
                case 1:
                    holder.markItemLabel.setVisibility(View.VISIBLE);
                    holder.markItemLabel.setImageDrawable(context.getDrawable(com.norsarix.widget.R.mipmap.top2));
                    break;
                case 2:
                    holder.markItemLabel.setVisibility(View.VISIBLE);
                    holder.markItemLabel.setImageDrawable(context.getDrawable(com.norsarix.widget.R.mipmap.top3));
                    break;
                // Any index from 3 up has its badge removed.
                default:
                    holder.markItemLabel.setVisibility(View.GONE);
                    break;
            }
        }
        // Every lookup uses index, so the image, price and badge all belong to the same product.
        // The corner radius is 5 dp converted to pixels.
        GlideLoadUtils.loadRoundCircleImage(context, data.get(index).getImg(), holder.markItemIm, DisplayUtils.dp2px(context, 5));
        holder.markItemPrice.setText(data.get(index).getDiscountPrice());
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // The integral gets a trailing V, so 80 becomes "80V", even though the view is hidden just
        // above.
        holder.value.setText(data.get(index).getDiscountIntegral()+"V");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured index, not the raw position, picks the product whose id goes into
                // the Intent.
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id",data.get(index).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the largest int so scrolling never reaches an end, while the content repeats
        // every data.size() positions.
        return Integer.MAX_VALUE;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView markItemIm;
        private ImageView markItemLabel;
        private TextView markItemPrice;
        private TextView value;

        public MyHolder(View itemView) {
            super(itemView);
            markItemIm = itemView.findViewById(R.id.mark_item_im);
            markItemLabel = itemView.findViewById(R.id.mark_item_label);
            markItemPrice = itemView.findViewById(R.id.mark_item_price);
            value = itemView.findViewById(R.id.value);
        }
    }
}
