/*
 * Shows viewed goods as cards, each with a rounded image, a name, a price and a points value, and
 * opens GoodsDetailsActivity when a card is tapped. The price and the points each prefer the
 * discounted field and fall back to the regular one when the discounted field is null or empty.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.FootPrintBean;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class FootPrintAdapter extends RecyclerView.Adapter<FootPrintAdapter.MyHolder> {
    private Context context;
    private List<FootPrintBean.DataDTO> data;


    public FootPrintAdapter(Context context, List<FootPrintBean.DataDTO> data) {
        this.context = context;
        this.data = data;
    }

    public List<FootPrintBean.DataDTO> getData() {
        return data;
    }

    /**
     * Only the reference is swapped and the RecyclerView is not notified, so the caller has to
     * call a notify method afterwards for the change to show.
     */
    public void setData(List<FootPrintBean.DataDTO> data) {
        this.data = data;
    }

    @Override
    public FootPrintAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout attributes from footprint_item, and
        // the fixed params set in onBindViewHolder give the card its size.
        View view = LayoutInflater.from(context).inflate(R.layout.footprint_item, null, false);

        return new FootPrintAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(FootPrintAdapter.MyHolder holder, int position) {
        // 固定条目高度
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 150));
        holder.rl.setLayoutParams(rlParams);

        // 设置图片
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(), holder.footPrintItemIm, 12);
        // 设置名字
        holder.footPrintItemName.setText(data.get(position).getName());

        Log.i("onBindViewHolder", "getDiscountPrice: "+data.get(position).getDiscountPrice());
        Log.i("onBindViewHolder", "getDiscountIntegral: "+data.get(position).getDiscountIntegral());
        // 设置价格
        if (data.get(position).getDiscountPrice() == null || TextUtils.isEmpty(data.get(position).getDiscountPrice())) {
            holder.footPrintItemPrice.setText(data.get(position).getPrice());
        } else {
            holder.footPrintItemPrice.setText(data.get(position).getDiscountPrice());
        }

        // The points TextView is looked up inside the value container on every bind rather than
        // cached in the holder.
        TextView view = (TextView) holder.value.findViewById(R.id.value);
        // 设置积分
        if (data.get(position).getDiscountIntegral() == null || TextUtils.isEmpty(data.get(position).getDiscountIntegral())) {
            view.setText(data.get(position).getIntegral());
        } else {
            view.setText(data.get(position).getDiscountIntegral());
        }

        // The points text is filled first, and then the view gets the visibility constant
        // SaaSUtils.HIDDEN, so whether it shows depends on that shared setting.
        view.setVisibility(SaaSUtils.HIDDEN);

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // Only the item id is passed, under the extra key "id".
                intent.putExtra("id", data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows the current list, so after setData it reflects the new list only
        // once the adapter is notified.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView footPrintItemIm;
        private TextView footPrintItemName;
        private TextView footPrintItemPrice;
        private View value;
        private View isNew;
        private RelativeLayout rl;

        public MyHolder(View itemView) {
            super(itemView);
            footPrintItemIm = (ImageView) itemView.findViewById(R.id.foot_print_item_im);
            footPrintItemName = (TextView) itemView.findViewById(R.id.foot_print_item_name);
            footPrintItemPrice = (TextView) itemView.findViewById(R.id.foot_print_item_price);
            value = itemView.findViewById(R.id.foot_print_item_value);
            isNew = itemView.findViewById(R.id.foot_print_item_isNew);
            rl = itemView.findViewById(R.id.foot_print_item_rl);
        }
    }
}
