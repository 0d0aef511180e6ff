/*
 * Single-method callback for a tap on a RecyclerView item, receiving the list, the tapped view and
 * its position.
 */
package com.norsarix.omyo.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler页面Item监听
 */
public interface OmyoRecyclerItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position);

}
