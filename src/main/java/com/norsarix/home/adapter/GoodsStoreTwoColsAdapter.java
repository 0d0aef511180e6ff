/*
 * Shows goods in a two-column cell layout. onCreateViewHolder inflates the cell and MyHolder
 * caches its views. onBindViewHolder fills in the name, sale volume, price, integral, image and
 * new badge for each position. Unlike the other store adapters, binding never reads the stored
 * button label or colour.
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
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class GoodsStoreTwoColsAdapter extends RecyclerView.Adapter<GoodsStoreTwoColsAdapter.MyHolder> {
    private Context context;
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data;
    View showNewView;
    private String buyText;
    private String buyBackgroundColor;

    public GoodsStoreTwoColsAdapter(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> data,String buyText,String buyBackgroundColor) {
        this.context = context;
        this.data = data;
        this.buyText=buyText;
        this.buyBackgroundColor=buyBackgroundColor;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.twocols, null);
        // Only the last inflated cell's badge stays in this field; binding looks up each cell's
        // own badge.
        showNewView=view.findViewById(R.id.show_new);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.twoCols_name.setText(data.get(position).getName());
        // Here the label prefix has no space before the sale volume.
        holder.twoCols_description.setText("销量:" + data.get(position).getSaleVolume());
        holder.twoCols_price.setText(data.get(position).getPrice());
        holder.value.setText(data.get(position).getIntegral() + "V");
        // Visibility comes from SaaSUtils.HIDDEN; the integral text is set first so it is ready if
        // that constant shows it.
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        // Image loading goes through GlideLoadUtils with the fixed value 28, the same value used
        // by the other adapters.
        GlideLoadUtils.loadRoundCircleImage(context,data.get(position).getImg(),holder.twoCols_img,28);
        View itemNewView = holder.itemView.findViewById(R.id.show_new);
        // Both VISIBLE and GONE are handled so reused cells drop a stale badge.
        itemNewView.setVisibility(data.get(position).isIsNew() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.size();

    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView twoCols_img;
        TextView twoCols_name, twoCols_description, twoCols_price, value, twoCols_btn;

        public MyHolder(View itemView) {
            super(itemView);
            twoCols_img = itemView.findViewById(R.id.twoCols_img);
            twoCols_name = itemView.findViewById(R.id.twoCols_name);
            // The field named for a description holds the twoCols_salesNum view, which receives
            // the sale-volume text.
            twoCols_description = itemView.findViewById(R.id.twoCols_salesNum);
            twoCols_price = itemView.findViewById(R.id.twoCols_price);
            value = itemView.findViewById(R.id.value);
        }
    }
}
