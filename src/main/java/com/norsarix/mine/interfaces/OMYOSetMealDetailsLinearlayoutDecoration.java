/*
 * Adds the same fixed top and bottom offset, in pixels, around every RecyclerView item.
 */
package com.norsarix.mine.interfaces;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置Item之间的间距
 */
public class OMYOSetMealDetailsLinearlayoutDecoration extends RecyclerView.ItemDecoration {

    int TopSpace;//上边间距
    int BottomSpace;//下边间距

    /**
     * Super zeroes the rect first, so left and right stay 0. With TopSpace 8 and BottomSpace 8,
     * two neighbouring items end up 16 pixels apart.
     */
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        rect.top = TopSpace;
        rect.bottom = BottomSpace;
    }

    public OMYOSetMealDetailsLinearlayoutDecoration(int TopSpace, int BottomSpace) {
        this.TopSpace = TopSpace;
        this.BottomSpace = BottomSpace;
    }
}
