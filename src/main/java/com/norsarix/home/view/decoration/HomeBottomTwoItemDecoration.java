package com.norsarix.home.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页分类商品两列：每项四周各留 mSpace 的一半
 */
public class HomeBottomTwoItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public HomeBottomTwoItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace / 2;
        outRect.right = mSpace / 2;
        outRect.top = mSpace / 2;
        outRect.bottom = mSpace / 2;
    }
}
