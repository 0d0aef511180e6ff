package com.norsarix.omyo.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Search history tags: mSpace pixels right of and below every tag.
 */
public class OMYOHistoryListDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public OMYOHistoryListDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpace;
        outRect.bottom = mSpace;
    }
}
