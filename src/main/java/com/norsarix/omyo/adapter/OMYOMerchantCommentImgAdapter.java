/*
 * Supplies the image cells for one comment's grid: a fixed nine cells inflated from
 * recycler_comments_item_layout, with no content bound to them. The holder keeps no references to
 * child views. The list passed in is stored but not read, and the comment adapter passes null for
 * it.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.bean.ShoppingTrolleyEntity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.listener.SetMealRecyclerItemClickListener;

import java.util.List;

/**
 * 评论图片的Adapter
 */
public class OMYOMerchantCommentImgAdapter extends RecyclerView.Adapter<OMYOMerchantCommentImgAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<ShoppingTrolleyEntity.DataBean.MerchantCartItemListBean.CartItemDTOSBean> data;
    private SetMealRecyclerItemClickListener onRecyclerItemClickListener;
    private RecyclerView mRecyclerView;

    public OMYOMerchantCommentImgAdapter(Context context, List<ShoppingTrolleyEntity.DataBean.MerchantCartItemListBean.CartItemDTOSBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_comments_item_layout, parent, false);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setOnItemClickListener(SetMealRecyclerItemClickListener onItemClickListener) {
        this.onRecyclerItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Always nine, which fills three rows of three in the comment adapter's three-column grid.
        return 9;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
