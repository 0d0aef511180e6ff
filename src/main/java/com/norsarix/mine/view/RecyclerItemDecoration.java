/*
 * Adds mSpace pixels to the right and bottom of every RecyclerView item, last one included,
 * leaving top and left at 0; OrderRecyclerViewList uses it with 15.
 */
package com.norsarix.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    public RecyclerItemDecoration(int space) {
        this.mSpace = space;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpace;
        outRect.bottom = mSpace;

    }
}
