/*
 * Shows the items of one after-sales record as rows nested inside Uni02AfterSalesAdapter, which
 * builds a new instance of this adapter for each record it binds. Each row shows the item's
 * rounded picture, name, attributes, price text and quantity, with the value view hidden, and a
 * tap opens GoodsDetailsActivity for the item's SPU id.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.Uni02AfterSalesEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class Uni02AfterSalesRecycleAdapter extends RecyclerView.Adapter<Uni02AfterSalesRecycleAdapter.MyHolder> {

    private Context context;
    /**
     * The item list of a single after-sales record, kept by reference; the outer adapter passes it
     * only when it is not null.
     */
    private List<Uni02AfterSalesEntity.DataDTO.ItemListDTO> data;

    public Uni02AfterSalesRecycleAdapter(Context context,List<Uni02AfterSalesEntity.DataDTO.ItemListDTO> data){
        this.context =context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares its row layout with the goods adapter on the after-sales detail screen; inflated
        // with no parent, so RecyclerView attaches it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.uni02_after_sales_rv_item,null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // 加载图片 获取 url 地址关联起来
        if(data.get(position).getSkuPic() == null){
            GlideLoadUtils.loadRoundCircleImage(context,data.get(position).getSkuPic(),holder.uni02AfterSalesRvIm,5);
        }else {
            GlideLoadUtils.loadRoundCircleImage(context,data.get(position).getSkuPic(),holder.uni02AfterSalesRvIm,5);
        }
        holder.uni02AfterSalesRvName.setText(data.get(position).getSkuName());
        holder.uni02AfterSalesRvDescription.setText(data.get(position).getSkuAttrsVals());
        holder.uni02AfterSalesRvNum.setText(data.get(position).getSkuPrice());
        // Hidden through SaaSUtils.HIDDEN while its text is still set, so only visibility keeps it
        // off screen.
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        holder.value.setText(data.get(position).getGreenValue());
        // A quantity of 2, for instance, reads "× 2".
        holder.uni02AfterSalesRvCount.setText("× " +data.get(position).getSkuQuantity());

        //设置点击事件跳转到 商品详情界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the goods detail screen with the SPU id as the string extra "id", taken
                // from the position captured in this bind.
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id","" + data.get(position).getSpuId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the six row views once at creation.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        private ImageView uni02AfterSalesRvIm;
        private TextView uni02AfterSalesRvName;
        private TextView uni02AfterSalesRvDescription;
        private TextView uni02AfterSalesRvNum;
        private TextView value;
        private TextView uni02AfterSalesRvCount;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            uni02AfterSalesRvIm = itemView.findViewById(R.id.uni02_after_sales_rv_im);
            uni02AfterSalesRvName = itemView.findViewById(R.id.uni02_after_sales_rv_name);
            uni02AfterSalesRvDescription = itemView.findViewById(R.id.uni02_after_sales_rv_description);
            uni02AfterSalesRvNum = itemView.findViewById(R.id.uni02_after_sales_rv_num);
            value = itemView.findViewById(R.id.value);
            uni02AfterSalesRvCount = itemView.findViewById(R.id.uni02_after_sales_rv_count);
        }
    }
}
