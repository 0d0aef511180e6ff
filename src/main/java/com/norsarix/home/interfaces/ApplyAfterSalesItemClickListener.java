/*
 * Callback for a click on an after-sales application row, with its position.
 */
package com.norsarix.home.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 申请售后
 */
public interface ApplyAfterSalesItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position);
}
