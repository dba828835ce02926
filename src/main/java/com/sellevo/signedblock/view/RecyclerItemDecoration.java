/*
 * Grid spacing decoration that puts a gap below every item and to the left of every item except
 * those starting a row.
 */
package com.sellevo.signedblock.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private int itemSpace;//item之间的间距
    private int itemNum;//每行展示的数量

    public RecyclerItemDecoration(int itemSpace, int itemNum) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = itemSpace;
        // Uses the layout position from the adapter; itemNum must be non-zero because the modulo
        // below would otherwise throw.
        int layoutPosition = parent.getChildLayoutPosition(view);

        // With itemNum 3, positions 0, 3 and 6 get no left gap and every other position gets
        // itemSpace.
        if (layoutPosition % itemNum == 0) {
            outRect.left = 0;
        } else {
            outRect.left = itemSpace;
        }
    }
}
