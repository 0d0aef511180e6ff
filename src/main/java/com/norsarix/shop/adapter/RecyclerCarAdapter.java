/*
 * Binds shopping cart line items to rows of the shopping_trolley_item layout and routes row
 * actions outward. Each bind fills the row's widgets from the item at that index. A checked item's
 * checkbox icon is tinted with a theme colour read from shared preferences. The price and points
 * text prefer the discount values, and a status overlay is chosen from stock first and then shelf
 * state. Checkbox and count-button clicks go to the listener set through setOnItemClickListener,
 * along with the RecyclerView captured at view creation; a row click opens GoodsDetailsActivity
 * directly.
 */
package com.norsarix.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mvp.bean.ShoppingTrolleyEntity;
import com.norsarix.shop.R;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.List;

public class RecyclerCarAdapter extends RecyclerView.Adapter<RecyclerCarAdapter.MyHolder>
        implements View.OnClickListener {
    /**
     * Held by reference from the constructor and read on every bind; a null list gives zero rows,
     * and onBindViewHolder returns at once.
     */
    private List<ShoppingTrolleyEntity.DataBean.MerchantCartItemListBean.CartItemDTOSBean> data;
    private Context context;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * Captured in onCreateViewHolder and passed as the first argument of every listener callback,
     * so callbacks always see the list that created the rows.
     */
    private RecyclerView mRecyclerView;

    public RecyclerCarAdapter(Context context, List<ShoppingTrolleyEntity.DataBean.MerchantCartItemListBean.CartItemDTOSBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // RecyclerView passes itself as the parent when creating holders, so this cast holds and
        // gives the adapter a handle on its list.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.shopping_trolley_item, parent, false);
        // The adapter's own onClick is empty, and onBindViewHolder replaces this listener with the
        // row click handler before the row can be tapped.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        if (data == null) {
            return;
        }
        // Read again on each bind, so a theme change shows on the next rebind; the stored string
        // must be one Color.parseColor accepts, since parsing fails otherwise.
        String topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        // Only a checked value of exactly 1 counts as selected; any other value takes the
        // unselected branch.
        if (data.get(position).getChecked() == 1) {
            //代表是选中状态
            holder.carCheck.setChecked(true);
            //选中状态下 背景图标颜色随主色调颜色同步改变
            BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(com.norsarix.widget.R.mipmap.car_selector_true);
            // The theme colour is both the multiply and the add term, so each channel becomes
            // c*m/255+m, clamped. With #002FA7 a white pixel gives red 0, green 255*47/255+47=94,
            // and blue 167+167, clamped to 255.
            ColorFilter filter = new LightingColorFilter(Color.parseColor(topicColor), Color.parseColor(topicColor));
            drawable.setColorFilter(filter);
            holder.carCheck.setButtonDrawable(drawable);
        } else {
            //代表是未选中状态
            holder.carCheck.setChecked(false);
            //未选中状态下 背景图标设置未选中状态图片
            holder.carCheck.setButtonDrawable(context.getResources().getDrawable(com.norsarix.widget.R.mipmap.car_selector_false));
        }
        // Handlers are rebuilt on every bind and capture this bind's position; the listener
        // decides what a toggle does, and nothing happens while it is null.
        holder.carCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, view, position);
                }
            }
        });
        //点击item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The detail screen receives the item's spu id under the "id" key.
                intent.putExtra("id", data.get(position).getSpuId());
                context.startActivity(intent);
            }
        });
        holder.carDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerItemClickListener != null) {
                    // The adapter only reports the tap; changing the count and refreshing the row
                    // is left to the listener.
                    onRecyclerItemClickListener.onItemCountDecreateClick(mRecyclerView, view, position);
                }
            }
        });
        holder.carIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemCountIncreaseClick(mRecyclerView, view, position);
                }
            }
        });
        holder.carGoodsItemSelectColor.setText(data.get(position).getSkuSaleAttr());
        // The image load is skipped when there is no default image.
        if (data.get(position).getDefaultImage() != null) {
            //商品图片
            GlideLoadUtils.loadCircleImageDp8(context, data.get(position).getDefaultImage(), holder.carGoodsItemImg);
        }
        //商品名称
        holder.carGoodsItemName.setText(data.get(position).getTitle().toString());
        //商品价格 判断是否参与优惠活动
        if (data.get(position).getDiscountPrice() != null &&
                !TextUtils.isEmpty(data.get(position).getDiscountPrice())) {
            // TextUtils.isEmpty also covers null, so the discount price is shown only when
            // non-empty; for example, a discount of "" and a price of "99" shows "99".
            holder.carGoodsItemPrice.setText(data.get(position).getDiscountPrice().toString());
        } else {
            holder.carGoodsItemPrice.setText(data.get(position).getPrice().toString());
        }
        //隐藏v值
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        //商品v值 判断是否参与优惠活动
        if (data.get(position).getDiscountIntegral() != null &&
                !TextUtils.isEmpty(data.get(position).getDiscountIntegral())) {
            // The points value gets a "V" suffix, so a discount integral of "120" shows as "120V";
            // the view's visibility was set to SaaSUtils.HIDDEN just above.
            holder.value.setText(data.get(position).getDiscountIntegral().toString()
                    + "V");
        } else {
            holder.value.setText(data.get(position).getIntegral().toString()
                    + "V");
        }
        //商品数量
        holder.carItemCount.setText(data.get(position).getCount());
        //判断商品的库存状态
        if (data.get(position).getStock() != null) {
            if (TextUtils.equals(data.get(position).getStock(), "0")) {
                //代表没有库存
                holder.carGoodsItemState.setVisibility(View.VISIBLE);
                holder.carGoodsItemState.setImageResource(com.norsarix.widget.R.mipmap.run_out);
            } else {
                holder.carGoodsItemState.setVisibility(View.GONE);
            }
        } else {
            //代表没有库存
            holder.carGoodsItemState.setVisibility(View.VISIBLE);
            holder.carGoodsItemState.setImageResource(com.norsarix.widget.R.mipmap.run_out);
        }
        // This runs after the stock check, so a shelf state overrides the stock overlay. A state
        // of null, "1" or "3" shows sold_out; any other state keeps the overlay set above.
        if (data.get(position).getState() == null) {
            holder.carGoodsItemState.setVisibility(View.VISIBLE);
            holder.carGoodsItemState.setImageResource(com.norsarix.widget.R.mipmap.sold_out);
        } else {
            if (TextUtils.equals(data.get(position).getState(), "1")
                    || TextUtils.equals(data.get(position).getState(), "3")) {
                //代表商品已下架
                holder.carGoodsItemState.setVisibility(View.VISIBLE);
                holder.carGoodsItemState.setImageResource(com.norsarix.widget.R.mipmap.sold_out);
            } else if (data.get(position).getStock() != null
                    && !TextUtils.equals(data.get(position).getStock(), "0")) {
                holder.carGoodsItemState.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for a position.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up each child widget once per inflated row, so binds reuse the references instead of
     * searching the view tree.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        CheckBox carCheck;
        ImageView carGoodsItemImg;
        TextView carGoodsItemName;
        TextView carGoodsItemSelectColor;
        TextView carGoodsItemPrice;
        TextView value;
        ImageView carDecrease;
        ImageView carIncrease;
        TextView carItemCount;
        ImageView carGoodsItemState;

        public MyHolder(View itemView) {
            super(itemView);
            carCheck = itemView.findViewById(R.id.car_check);
            carGoodsItemImg = itemView.findViewById(R.id.car_goods_item_img);
            carGoodsItemName = itemView.findViewById(R.id.car_goods_item_name);
            carGoodsItemSelectColor = itemView.findViewById(R.id.car_goods_item_select_color);
            carGoodsItemPrice = itemView.findViewById(R.id.car_goods_item_price);
            value = itemView.findViewById(R.id.value);
            carDecrease = itemView.findViewById(R.id.car_decrease);
            carIncrease = itemView.findViewById(R.id.car_increase);
            carItemCount = itemView.findViewById(R.id.car_item_count);
            carGoodsItemState = itemView.findViewById(R.id.car_goods_item_state);
        }
    }

    //按钮点击事件 监听
    public void setOnItemClickListener(RecyclerItemClickListener listener) {
        // Replaces any earlier listener; with null, checkbox and count-button taps do nothing,
        // while row taps still open the detail screen.
        this.onRecyclerItemClickListener = listener;
    }

    /**
     * Required by View.OnClickListener for the root view registered in onCreateViewHolder; it does
     * nothing.
     */
    @Override
    public void onClick(View view) {
    }
}
