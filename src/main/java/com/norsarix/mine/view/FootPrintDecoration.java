/*
 * Gives each footprint list item half the spacing above and half below, so adjacent items sit one
 * full spacing apart while left and right stay zero.
 */
package com.norsarix.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 我的足迹
 */
public class FootPrintDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // An odd spacing loses a pixel: 9 gives 4 and 4.
        outRect.bottom = mSpace / 2;
        outRect.top = mSpace / 2;
    }

    public FootPrintDecoration(int space) {
        this.mSpace = space;
    }
}
