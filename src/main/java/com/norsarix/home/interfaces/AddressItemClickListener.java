/*
 * Callback for a click on an address list row, with its position.
 */
package com.norsarix.home.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 地址
 */
public interface AddressItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position);
}
