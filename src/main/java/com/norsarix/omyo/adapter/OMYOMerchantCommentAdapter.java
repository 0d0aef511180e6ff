/*
 * Lays out a comment list of exactly nine rows. Each row holds a nested RecyclerView showing nine
 * image cells from OMYOMerchantCommentImgAdapter in a three-column grid. The constructor's list
 * and the listener from setOnItemClickListener are stored in fields, but the row count and content
 * do not depend on them.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mvp.bean.ShoppingTrolleyEntity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.decoration.RecyclerItemRightBottomDecoration;
import com.norsarix.omyo.listener.SetMealRecyclerItemClickListener;
import com.norsarix.utils.DisplayUtils;

import java.util.List;

/**
 * 评论列表的Adapter
 */
public class OMYOMerchantCommentAdapter extends RecyclerView.Adapter<OMYOMerchantCommentAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<ShoppingTrolleyEntity.DataBean.MerchantCartItemListBean.CartItemDTOSBean> data;
    private SetMealRecyclerItemClickListener onRecyclerItemClickListener;
    private RecyclerView mRecyclerView;

    public OMYOMerchantCommentAdapter(Context context, List<ShoppingTrolleyEntity.DataBean.MerchantCartItemListBean.CartItemDTOSBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(R.layout.omyo_comment_item_layout, parent, false);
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

        // A new inner adapter is created on every bind and given null data. It reports nine cells
        // without reading its list, so the null is never dereferenced there.
        OMYOMerchantCommentImgAdapter adapter = new OMYOMerchantCommentImgAdapter(context, null);
        holder.commentsRecycler.setAdapter(adapter);

        // Vertical scrolling is switched off so the inner grid does not take scroll gestures from
        // the outer list. Three columns turn the nine cells into three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.commentsRecycler.setLayoutManager(gridLayoutManager);
    }

    public void setOnItemClickListener(SetMealRecyclerItemClickListener onItemClickListener) {
        this.onRecyclerItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count is fixed; the data list is not consulted.
        return 9;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        RecyclerView commentsRecycler;

        public MyHolder(View itemView) {
            super(itemView);
            commentsRecycler = itemView.findViewById(R.id.uni07_comments_recycler);
            // The decoration is added once per holder, in the constructor. Adding it in
            // onBindViewHolder would stack another 6dp spacing each time a recycled row is
            // rebound.
            commentsRecycler.addItemDecoration(new RecyclerItemRightBottomDecoration(DisplayUtils.dp2px(context, 6)));
        }
    }


    @Override
    public void onClick(View v) {

    }
}
