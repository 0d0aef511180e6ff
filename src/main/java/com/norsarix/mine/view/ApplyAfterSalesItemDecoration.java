/*
 * Spaces list items vertically by giving each item half the spacing above and half below, so
 * neighbouring items end up one full spacing apart.
 */
package com.norsarix.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ApplyAfterSalesItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Integer division: a space of 15 gives 7 above and 7 below, so the gap between items is
        // 14.
        outRect.bottom = mSpace / 2;
        outRect.top = mSpace / 2;
    }

    public ApplyAfterSalesItemDecoration(int space) {
        this.mSpace = space;
    }
}
