package com.norsarix.omyo.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recommended / nearby / all-stores lists: mSpace pixels below every item.
 */
public class OMYOListDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public OMYOListDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mSpace;
    }
}
