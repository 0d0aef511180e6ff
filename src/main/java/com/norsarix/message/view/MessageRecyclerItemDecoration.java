/*
 * Leaves a fixed gap of mSpace pixels under every RecyclerView item, the last one included. The
 * other sides keep whatever the base class sets.
 */
package com.norsarix.message.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MessageRecyclerItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
      // Only the bottom offset is set, so the gap sits between rows and below the final row.
      outRect.bottom=mSpace;

    }

    public MessageRecyclerItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }
}
