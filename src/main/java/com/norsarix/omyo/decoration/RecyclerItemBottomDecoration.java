/*
 * Adds a fixed gap under every RecyclerView item by setting only the bottom side of the item's
 * offset rectangle, in pixels.
 */
package com.norsarix.omyo.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemBottomDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public RecyclerItemBottomDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes all four sides first, so left, top and right stay 0.
        super.getItemOffsets(outRect, view, parent, state);
        //下
        outRect.bottom = mSpace;
    }
}
