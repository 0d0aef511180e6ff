/*
 * Adds mSpace pixels below every RecyclerView item, the last included, so items sit mSpace apart;
 * the other sides stay 0.
 */
package com.norsarix.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TobeEvaluatedDecoration extends RecyclerView.ItemDecoration {

    int mSpace;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom=mSpace;
    }

    public TobeEvaluatedDecoration(int space) {
        mSpace=space;
    }

}
