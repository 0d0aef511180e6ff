package com.norsarix.mine.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 我的Fragment的条目点击监听接口
 */
public interface MineRecyclerItemClickListener {
    /**
     * 点击条目回调
     */
    void onItemClick(RecyclerView parent, View view, int position);
}
