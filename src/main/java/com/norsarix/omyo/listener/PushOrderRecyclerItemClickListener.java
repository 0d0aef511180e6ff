/*
 * Callbacks from an order list: one for tapping the item itself, and one each for raising or
 * lowering an item's count.
 */
package com.norsarix.omyo.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface PushOrderRecyclerItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position);

    void onItemCountIncreaseClick(RecyclerView parent, View view, int position);

    /**
     * Fires for the decrease control, separately from the increase callback above.
     */
    void onItemCountDecreateClick(RecyclerView parent, View view, int position);
}
