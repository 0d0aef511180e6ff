package com.norsarix.omyo.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds mSpace pixels right of every item of a horizontal image row.
 */
public class MerchantListItemRightDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public MerchantListItemRightDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpace;
    }
}
