/*
 * Lists the goods in an order being confirmed, one row per item with image, title, SKU attributes,
 * price, quantity and a green-value label. Tapping a row's detail area opens that product's detail
 * screen. The adapter keeps no selection or listener state. Each bind reads the item at its
 * position from the list given at construction.
 */
package com.norsarix.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mvp.bean.ConfirmOrderEntity;
import com.norsarix.shop.R;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class ConfirmOrderGoodsAdapter extends RecyclerView.Adapter<ConfirmOrderGoodsAdapter.MyHolder>{

    private Context context;
    private List<ConfirmOrderEntity.DataDTO.MerchantGoodsInfosDTO.GoodsItemsDTO> data;

    public ConfirmOrderGoodsAdapter(Context context, List<ConfirmOrderEntity.DataDTO.MerchantGoodsInfosDTO.GoodsItemsDTO> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ConfirmOrderGoodsAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.confirmordergoods, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmOrderGoodsAdapter.MyHolder holder, int position) {
        // A false flag marks the item as unavailable and shows the overlay image; both branches
        // set visibility so a recycled row does not keep the overlay.
        if (!data.get(position).isFlag()) {
            holder.confirmordergoodNotAvailableIm.setVisibility(View.VISIBLE);
        } else {
            holder.confirmordergoodNotAvailableIm.setVisibility(View.GONE);
        }
        // Loads the default image with rounded corners, passing 8 as the radius argument to
        // GlideLoadUtils.
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getDefaultImage(), holder.confirmordergood_im, 8);
        holder.confirmordergood_name.setText(data.get(position).getTitle());
        holder.confirmordergood_description.setText(data.get(position).getSkuSaleAttr());
        // Concatenating with "" selects the CharSequence overload of setText, because an int
        // passed directly would be taken as a string resource id.
        holder.confirmordergood_price.setText(data.get(position).getPrice() + "");
        // Shows the quantity after a multiplication sign, e.g. a count of 3 becomes "×3".
        holder.confirmordergood_num.setText("×" + data.get(position).getCount());

        // The green-value text sits in a nested view, found by the id "value" inside
        // confirmordergood_v. Its visibility comes from SaaSUtils.HIDDEN while its text is still
        // filled, e.g. a value of 12 becomes "12V".
        TextView textView = holder.confirmordergood_v.findViewById(R.id.value);
        textView.setVisibility(SaaSUtils.HIDDEN);
        textView.setText(data.get(position).getGreenValue() + "V");

        holder.confirmorderToGoodsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The SPU id is sent as a String extra under "id", so GoodsDetailsActivity must
                // read it with getStringExtra; an int lookup would not find it.
                intent.putExtra("id", data.get(position).getSpuId() + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no goods.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        ImageView confirmordergood_im;
        TextView confirmordergood_name;
        TextView confirmordergood_description;
        TextView confirmordergood_price;
        View confirmordergood_v;
        TextView confirmordergood_num;
        LinearLayout confirmorderToGoodsDetails;
        ImageView confirmordergoodNotAvailableIm;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            confirmordergood_im = itemView.findViewById(R.id.confirmordergood_im);
            confirmordergood_name = itemView.findViewById(R.id.confirmordergood_name);
            confirmordergood_description = itemView.findViewById(R.id.confirmordergood_description);
            confirmordergood_price = itemView.findViewById(R.id.confirmordergood_price);
            confirmordergood_v = itemView.findViewById(R.id.confirmordergood_v);
            confirmordergood_num = itemView.findViewById(R.id.confirmordergood_num);
            confirmorderToGoodsDetails = itemView.findViewById(R.id.confirmordergood_to_goodsDetails);
            confirmordergoodNotAvailableIm = itemView.findViewById(R.id.confirmordergood_not_available_im);
        }
    }
}
