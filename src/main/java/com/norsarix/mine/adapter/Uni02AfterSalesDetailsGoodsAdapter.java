/*
 * Shows the goods items of one after-sales detail record, one row each, with picture, name,
 * attributes, price text and a quantity prefixed by a multiplication sign, and opens the goods
 * detail screen when a row is tapped. It uses the same row layout and binding steps as
 * Uni02AfterSalesRecycleAdapter, but for the detail record's item type, and it also logs the SPU
 * id on tap.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.Uni02AfterSalesDetailsEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

//商品
public class Uni02AfterSalesDetailsGoodsAdapter extends RecyclerView.Adapter<Uni02AfterSalesDetailsGoodsAdapter.MyHolder> {

    private Context context;
    private List<Uni02AfterSalesDetailsEntity.DataDTO.GoodsItemsDTO> data;

    /**
     * The list is kept by reference and must not be null, since getItemCount and every bind read
     * it directly.
     */
    public Uni02AfterSalesDetailsGoodsAdapter(Context context,List<Uni02AfterSalesDetailsEntity.DataDTO.GoodsItemsDTO> data){
        this.context =context;
        this.data = data;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent; RecyclerView attaches the row itself.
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
        // The value view is hidden with SaaSUtils.HIDDEN yet still receives its text, so showing
        // it again needs only a visibility change.
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        holder.value.setText(data.get(position).getGreenValue());
        // String concatenation builds the count text; for example, a quantity of 3 shows as "× 3".
        holder.uni02AfterSalesRvCount.setText("× " + data.get(position).getSkuQuantity());

        //设置点击事件跳转到 商品详情界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit Intent to GoodsDetailsActivity carries the SPU id as the string
                // extra "id", built by concatenating with an empty string; the position used is
                // the one captured in this bind.
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id", "" + data.get(position).getSpuId());
                Log.i("vup id = ", "" + data.get(position).getSpuId());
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
