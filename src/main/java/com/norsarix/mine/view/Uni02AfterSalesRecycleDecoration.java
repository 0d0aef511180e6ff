/*
 * Adds a top offset of the configured spacing to every RecyclerView item, so the items stack with
 * that gap above each one, including the first.
 */
package com.norsarix.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Uni02AfterSalesRecycleDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    public Uni02AfterSalesRecycleDecoration( int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base implementation zeroes the rect first, so left, right and bottom stay 0.
        super.getItemOffsets(rect, view, parent, state);

        rect.top = mSpace;
    }
}
