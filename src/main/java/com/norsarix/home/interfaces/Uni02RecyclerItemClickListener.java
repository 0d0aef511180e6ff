/*
 * Callback for a click on a RecyclerView row, with its position.
 */
package com.norsarix.home.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler的条目点击事件
 */
public interface Uni02RecyclerItemClickListener {

    void onItemClick(RecyclerView parent, View view, int position);

}
