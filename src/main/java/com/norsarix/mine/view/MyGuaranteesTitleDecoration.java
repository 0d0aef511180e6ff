/*
 * Indents every RecyclerView item by mSpace pixels on the left; the other three sides stay 0, as
 * set by the superclass call.
 */
package com.norsarix.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyGuaranteesTitleDecoration extends RecyclerView.ItemDecoration {

    int mSpace;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left=mSpace;
    }

    public MyGuaranteesTitleDecoration(int space) {
        mSpace=space;
    }

}
