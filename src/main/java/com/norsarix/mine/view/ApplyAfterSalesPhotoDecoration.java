/*
 * Puts a fixed gap to the right of every photo item, so neighbours in a horizontal row are one
 * full spacing apart, and the gap also follows the last item.
 */
package com.norsarix.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ApplyAfterSalesPhotoDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpace;
    }

    public ApplyAfterSalesPhotoDecoration(int space) {
        this.mSpace = space;
    }
}
