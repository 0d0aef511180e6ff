/*
 * Callback for a tap on a RecyclerView item, given the list, the tapped view and its position.
 */
package com.norsarix.omyo.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OMYOAfterSaleRecyclerItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position);
}
