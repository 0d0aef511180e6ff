/*
 * Groups the row actions of one list: plain click, delete, show all, count up, count down and pay.
 * Each is given the RecyclerView, the clicked view and the row position.
 */
package com.norsarix.home.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用条目点击事件
 */
public interface RecyclerItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position);

    void onDelItemClick(RecyclerView parent, View view, int position);

    void onAllMsgItemClick(RecyclerView parent, View view, int position);

    void onItemCountIncreaseClick(RecyclerView parent, View view, int position);

    void onItemCountDecreateClick(RecyclerView parent, View view, int position);

    void onPayItemClick(RecyclerView parent, View view, int position);
}
