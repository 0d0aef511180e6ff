package com.norsarix.omyo.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds mSpace pixels below every item of a vertical merchant list.
 */
public class MerchantListItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public MerchantListItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mSpace;
    }
}
