/*
 * Adds a fixed gap, in pixels, above and below each row of the confirm-order list, so neighbouring
 * rows sit two gaps apart.
 */
package com.norsarix.shop.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 确认订单RecyclerView间距
 */

public class ConfirmOrderDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    public ConfirmOrderDecoration(int space) {
        this.mSpace = space;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call sets all four offsets to 0 first, so the left and right offsets stay 0.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = mSpace;
        outRect.bottom = mSpace;
    }
}
