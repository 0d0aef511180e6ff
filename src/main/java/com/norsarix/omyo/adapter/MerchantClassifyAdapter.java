/*
 * Binds a merchant's category list into rows, each showing two category names and the same arrow
 * icon loaded from a remote image. The list comes from the merchant details response and is read
 * directly on every bind and count. Only the two-argument constructor supplies it.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.bean.OMYOMerchantDetailsEntity;
import com.norsarix.omyo.R;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

public class MerchantClassifyAdapter extends RecyclerView.Adapter<MerchantClassifyAdapter.MyHolder> implements View.OnClickListener{

    private Context context;
    private List<OMYOMerchantDetailsEntity.DataBean.CategoryListBean> data;
    /**
     * Set to the parent in onCreateViewHolder. The cast holds because RecyclerView passes itself
     * as the parent.
     */
    private RecyclerView mRecyclerView;


    public MerchantClassifyAdapter(Context context) {
        this.context = context;
    }

    public MerchantClassifyAdapter(Context context, List<OMYOMerchantDetailsEntity.DataBean.CategoryListBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        mRecyclerView = (RecyclerView)parent;
        View view = LayoutInflater.from(context).inflate(R.layout.classify_merchant_layout,parent,false);
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Each row shows the entry's first and second category names, in that order.
        holder.category1.setText(data.get(position).getCategoryName1());
        holder.category2.setText(data.get(position).getCategoryName2());
        // The same fixed icon is loaded into every row, whatever the position.
        GlideLoadUtils.loadImageFitCenter(context,"https://static-assets.example/miniProgram/web/mermp/static/Android/gray_right_icon.png",holder.categoryImg);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up the two labels and the icon once per inflated row, so binding only has to set their
     * contents.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView category1,category2;
        ImageView categoryImg;

        public MyHolder(View itemView) {
            super(itemView);
            category1 = (TextView) itemView.findViewById(R.id.category_1);
            category2 = (TextView) itemView.findViewById(R.id.category_2);
            categoryImg = (ImageView) itemView.findViewById(R.id.category_img);
        }
    }
}
