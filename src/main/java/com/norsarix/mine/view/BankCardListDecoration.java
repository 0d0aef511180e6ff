/*
 * Insets each bank card by the spacing on its top, left and right; the bottom stays zero, so
 * consecutive cards are one spacing apart vertically.
 */
package com.norsarix.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 银行卡视图
 */
public class BankCardListDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call resets all four offsets to zero before these sides are set.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = mSpace;
        outRect.left = mSpace;
        outRect.right = mSpace;
    }

    public BankCardListDecoration(int space) {
        this.mSpace = space;
    }
}
