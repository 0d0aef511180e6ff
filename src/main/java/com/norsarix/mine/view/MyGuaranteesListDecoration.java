/*
 * Gives every RecyclerView item mSpace pixels above and below, so neighbouring items end up 2 ×
 * mSpace apart; left and right stay 0 from the superclass call.
 */
package com.norsarix.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyGuaranteesListDecoration extends RecyclerView.ItemDecoration {

    int mSpace;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top=mSpace;
        outRect.bottom=mSpace;
    }

    public MyGuaranteesListDecoration(int space) {
        mSpace=space;
    }

}
