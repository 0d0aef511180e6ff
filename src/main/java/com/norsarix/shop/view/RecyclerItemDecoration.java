/*
 * Adds a fixed gap, in pixels, to the right of and below each cart item. For example,
 * RecyclerViewList passes 15, which gives 15 px right and 15 px bottom.
 */
package com.norsarix.shop.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 配置购物车项目间距
 */

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    public RecyclerItemDecoration(int space) {
        this.mSpace = space;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call sets all four offsets to 0 first, so the top and left offsets stay 0.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpace;
        outRect.bottom = mSpace;
    }
}
