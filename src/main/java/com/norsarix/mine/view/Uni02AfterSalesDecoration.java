/*
 * Pads every RecyclerView item with the same spacing on its top, left and right edges, while the
 * bottom offset keeps whatever the base call set.
 */
package com.norsarix.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Uni02AfterSalesDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    public Uni02AfterSalesDecoration( int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base implementation zeroes the rect first, so the bottom offset stays 0.
        super.getItemOffsets(rect, view, parent, state);

        rect.top = mSpace;
        rect.left = mSpace;
        rect.right = mSpace;
    }
}
