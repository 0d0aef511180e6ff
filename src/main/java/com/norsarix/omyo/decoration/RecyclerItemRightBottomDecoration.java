/*
 * Adds the same fixed pixel gap below and to the right of every RecyclerView item, which spaces
 * items in both directions in a grid.
 */
package com.norsarix.omyo.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemRightBottomDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public RecyclerItemRightBottomDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes the rectangle first, so left and top stay 0 and only these two
        // sides get mSpace.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mSpace;
        outRect.right = mSpace;
    }
}
