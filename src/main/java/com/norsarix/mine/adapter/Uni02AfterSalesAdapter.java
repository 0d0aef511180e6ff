/*
 * Binds one row per after-sales record: the merchant name, the current node's status and remark,
 * the record type, and a nested list of the record's items shown by Uni02AfterSalesRecycleAdapter.
 * The merchant strip routes to the store screen, and the themed button routes to the after-sales
 * detail screen with the merchant id, order number and service number. The theme color comes from
 * shared preferences once at construction. Because holders are recycled, every branch of the bind
 * sets or clears each view and listener it touches.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.Uni02AfterSalesEntity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.List;

//售后的适配器
public class Uni02AfterSalesAdapter extends RecyclerView.Adapter<Uni02AfterSalesAdapter.MyHolder> {

    private Context context;
    private List<Uni02AfterSalesEntity.DataDTO> data;
    /**
     * Theme color string, read once, so every row in this adapter uses the value stored when the
     * adapter was built.
     */
    private String mTopicColor;

    public Uni02AfterSalesAdapter(Context context,List<Uni02AfterSalesEntity.DataDTO> data){
        this.context = context;
        this.data = data;
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent; RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.uni02_after_sales_item,null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Styling comes first so the button looks themed even on rows that return early below.
        GradientDrawable drawable_blue = (GradientDrawable) context.getDrawable(R.drawable.corner_view_dp15_blue);
        drawable_blue.setStroke(DisplayUtils.dp2px(context, 1), Color.parseColor(mTopicColor));
        holder.uni02AfterSalesBtn.setTextColor(Color.parseColor(mTopicColor));
        holder.uni02AfterSalesBtn.setBackground(drawable_blue);
        // getNode() is used without a null check, so every entry needs a node. Status and remark
        // are shown only when both are non-null. Otherwise the fallback text appears and the
        // remark view is cleared.
        if(data.get(position).getNode().getNodeName() != null && data.get(position).getNode().getRemark() != null){
            holder.uni02AfterSalesIsSuccess.setText(data.get(position).getNode().getNodeName());
            holder.uni02AfterSalesSuccessNum.setText(data.get(position).getNode().getRemark());
        }else{
            holder.uni02AfterSalesIsSuccess.setText("无状态");
            holder.uni02AfterSalesSuccessNum.setText("");
        }
        holder.uni02AfterSalesShopName.setText(data.get(position).getMerchantName());
        List<Uni02AfterSalesEntity.DataDTO.ItemListDTO> itemList = data.get(position).getItemList();
        // A row without an item list returns here. For that row the nested list, the type text and
        // both click listeners are cleared.
        if (itemList == null) {
            // Clearing matters because the holder may have shown another record: without it, the
            // old items, type text and click targets would stay on this row.
            holder.uni02AfterSalesRv.setAdapter(null);
            holder.uni02AfterSalesStats.setText("");
            holder.uni02AfterSalesToShop.setOnClickListener(null);
            holder.uni02AfterSalesBtn.setOnClickListener(null);
            return;
        }
        // A fresh nested adapter and layout manager are built on every bind, so the inner list
        // always reflects this record's items; an empty list shows no inner rows.
        Uni02AfterSalesRecycleAdapter adapter = new Uni02AfterSalesRecycleAdapter(context, itemList);
        holder.uni02AfterSalesRv.setAdapter(adapter);
        holder.uni02AfterSalesRv.setLayoutManager(new LinearLayoutManager(context));
        data.get(position).getType();
        // The record's type string is written into the stats view.
        holder.uni02AfterSalesStats.setText(data.get(position).getType());
        holder.uni02AfterSalesToShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners read the list at the position captured in this bind.
                ARouter.getInstance().
                        build("/Store/StoreActivity")
                        .withString("merchantId", String.valueOf(data.get(position).getMerchantId()))
                        .navigation();
            }
        });

        holder.uni02AfterSalesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the merchant id, order number and after-service
                // number as string extras.
                ARouter.getInstance().
                        build("/mine/Uni02AfterSalesDetailsActivity")
                        .withString("MerchantId",data.get(position).getMerchantId())
                        .withString("OrderNo",data.get(position).getOrderNo())
                        .withString("AfterServiceNo",data.get(position).getAfterServiceNo())
                        .navigation();
            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; a null list throws here.
        return data.size();
    }


    /**
     * Holds the seven row views found once at creation, including the nested RecyclerView that
     * receives a new adapter on each bind.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        private TextView uni02AfterSalesShopName;
        private LinearLayout uni02AfterSalesToShop;
        private RecyclerView uni02AfterSalesRv;
        private TextView uni02AfterSalesIsSuccess;
        private TextView uni02AfterSalesSuccessNum;
        private Button uni02AfterSalesBtn;
        private TextView uni02AfterSalesStats;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            uni02AfterSalesShopName = itemView.findViewById(R.id.uni02_after_sales_shopName);
            uni02AfterSalesToShop = itemView.findViewById(R.id.uni02_after_sales_to_shop);
            uni02AfterSalesRv = itemView.findViewById(R.id.uni02_after_sales_rv);
            uni02AfterSalesIsSuccess = itemView.findViewById(R.id.uni02_after_sales_isSuccess);
            uni02AfterSalesSuccessNum = itemView.findViewById(R.id.uni02_after_sales_successNum);
            uni02AfterSalesBtn = itemView.findViewById(R.id.uni02_after_sales_btn);
            uni02AfterSalesStats = itemView.findViewById(R.id.uni02_after_sales_stats);

        }
    }


}
