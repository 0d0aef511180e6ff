/*
 * Fills each row of a list of order items awaiting appraisal with the item's rounded picture,
 * merchant name, item name and attribute text, and wires three taps. The merchant strip routes to
 * the store screen, the item area jumps to the goods page through JumpUtils, and the themed button
 * routes to the appraisal screen with the item's fields as extras. The theme color is read from
 * shared preferences once in the constructor and reused on every bind, so a later change to the
 * stored color only shows in a newly built adapter.
 */
package com.norsarix.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.EvaluationCenterEntity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.List;

//去评价适配器
public class TobeEvaluatedAdapter extends RecyclerView.Adapter<TobeEvaluatedAdapter.MyHolder> {

    private Context context;
    private List<EvaluationCenterEntity.DataDTO.UserOrderItemAppraiseDTOSDTO> data;
    /**
     * Color string read from the topicColor preference, or the given default when none is stored;
     * Color.parseColor throws IllegalArgumentException on it if it is not a valid color string.
     */
    private String mTopicColor;


    public TobeEvaluatedAdapter(Context context, List<EvaluationCenterEntity.DataDTO.UserOrderItemAppraiseDTOSDTO> data) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so changes to it appear once the
        // caller notifies the adapter.
        this.data = data;
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row is built detached and RecyclerView attaches it
        // itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.tobe_evaluated_item, null);
        return new MyHolder(inflate);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
        // Every bind overwrites all four content views and all three listeners, so a recycled
        // holder keeps nothing from its previous row.
        GlideLoadUtils.loadRoundCircleImage(context,data.get(position).getSkuPic(),holder.tobeIm,8);
        holder.tobeShopName.setText(data.get(position).getMerchantName());
        holder.tobeName.setText(data.get(position).getSkuName());
        holder.tobeDescription.setText(data.get(position).getSkuAttrsVals());
        holder.tobeShopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the list at the position captured during this bind; the
                // RecyclerView lint suppression silences the warning about using that parameter
                // later. The merchant id is turned into a string because the store route takes it
                // as a string extra.
                ARouter.getInstance().
                        build("/Store/StoreActivity")
                        .withString("merchantId", String.valueOf(data.get(position).getMerchantId()))
                        .navigation();
            }
        });
        holder.tobeToGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toJump(context, "goods", String.valueOf(data.get(position).getSpuId()),null);
            }
        });
        // A drawable is fetched from resources on each bind and given a 1 dp stroke in the theme
        // color, so the button outline and its text share that color.
        GradientDrawable drawable_blue = (GradientDrawable) context.getDrawable(R.drawable.corner_view_dp15_blue);
        drawable_blue.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor(mTopicColor));
        holder.tobeBtn.setBackground(drawable_blue);
        holder.tobeBtn.setTextColor(Color.parseColor(mTopicColor));
        holder.tobeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the item's picture, names, attributes, order number and both
                // ids; type is always 0 from this list.
                ARouter.getInstance().
                        build("/mine/EvaluatePhotosActivity")
                        .withString("SkuPic",data.get(position).getSkuPic())
                        .withString("MerchantName",data.get(position).getMerchantName())
                        .withString("SkuAttrsVals",data.get(position).getSkuAttrsVals())
                        .withString("OrderNo",data.get(position).getOrderNo())
                        .withLong("SpuId",data.get(position).getSpuId())
                        .withLong("SkuId",data.get(position).getSkuId())
                        .withString("SkuName",data.get(position).getSkuName())
                        .withInt("type",0)
                        .navigation();
            }
        });

    }


    @Override
    public int getItemCount() {
        // Throws if the list handed to the constructor was null.
        return data.size();
    }

    /**
     * Looks up the row's seven views once when the holder is created, so binds only set values.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tobeShopName;
        private LinearLayout tobeShopBack;
        private ImageView tobeIm;
        private TextView tobeName;
        private TextView tobeDescription;
        private Button tobeBtn;
        private RelativeLayout tobeToGoods;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tobeShopName = itemView.findViewById(R.id.tobe_shop_name);
            tobeShopBack = itemView.findViewById(R.id.tobe_shop_back);
            tobeIm = itemView.findViewById(R.id.tobe_im);
            tobeName = itemView.findViewById(R.id.tobe_name);
            tobeDescription = itemView.findViewById(R.id.tobe_description);
            tobeBtn = itemView.findViewById(R.id.tobe_btn);
            tobeToGoods = itemView.findViewById(R.id.tobe_toGoods);
        }
    }



}
