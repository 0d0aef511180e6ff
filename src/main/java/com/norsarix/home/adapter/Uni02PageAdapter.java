/*
 * Binds the top product list on the home page. For each product it shows the name, price, a "销量:"
 * sales count, a corner-rounded image and a "new" badge. It also writes the integral followed by
 * "V", then sets that view's visibility from SaaSUtils.HIDDEN. Taps go to the
 * RecyclerItemClickListener with the RecyclerView and position. setData swaps the list that
 * getItemCount and binding read.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mvp.bean.Uni02PageEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

/**
 * 首页top数据列表适配器
 */
public class Uni02PageAdapter extends RecyclerView.Adapter<Uni02PageAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<Uni02PageEntity.DataDTO> data;
    private RecyclerView mRecyclerView;
    View viewById;
    private RecyclerItemClickListener onRecyclerItemClickListener;

    public List<Uni02PageEntity.DataDTO> getData() {
        return data;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter, because the rows stay as
     * they were until they are rebound.
     */
    public void setData(List<Uni02PageEntity.DataDTO> data) {
        this.data = data;
    }

    public Uni02PageAdapter(Context context, List<Uni02PageEntity.DataDTO> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the parent so the click listener can be given the RecyclerView that holds the
        // item.
        mRecyclerView = (RecyclerView)parent;
        View view = LayoutInflater.from(context).inflate(R.layout.uni02top_item, null);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        viewById = view.findViewById(R.id.show_new);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        holder.uni02_top_name.setText(data.get(position).getName());
        // Concatenating with "" turns the price into a String before it reaches setText.
        holder.uni02_top_price.setText(""+data.get(position).getPrice());
        holder.uni02_top_salesNum.setText("销量:"+data.get(position).getSaleVolume());
        // Example: an integral of 120 gives the text "120V", but the line after it decides whether
        // that text is seen.
        holder.value.setText(data.get(position).getIntegral()+"V");
        holder.value.setVisibility(SaaSUtils.HIDDEN);
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getImg(),holder.uni02_top_img,28);
        // Replaces the listener set in onCreateViewHolder and passes this bind's position; with no
        // listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null){
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
       // The badge is looked up on this row's own view and set both ways, so a recycled row does
       // not keep the badge of an earlier product.
       if (data.get(position).isIsNew()){
           holder.itemView.findViewById(R.id.show_new).setVisibility(View.VISIBLE);
       } else {
           holder.itemView.findViewById(R.id.show_new).setVisibility(View.GONE);
       }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
    }
    class MyHolder extends RecyclerView.ViewHolder{
        ImageView uni02_top_img;
        TextView uni02_top_name ,uni02_top_price,uni02_top_salesNum,value ;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            uni02_top_img = (ImageView)itemView.findViewById(R.id.uni02_top_img);
            uni02_top_name = (TextView)itemView.findViewById(R.id.uni02_top_name);
            uni02_top_price = (TextView)itemView.findViewById(R.id.uni02_top_price);
            uni02_top_salesNum = (TextView)itemView.findViewById(R.id.uni02_top_salesNum);
            value = (TextView)itemView.findViewById(R.id.value);
        }
    }

    /**
     * 设置监听事件
     * @param onRecyclerItemClickListener
     */
    public void setOnItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener){
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
