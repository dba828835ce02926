/*
 * Gives RecyclerView items divider lines chosen by position modulo 3, built with Y_DividerBuilder.
 */
package com.sellevo.signedblock.view;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemDecoration extends Y_DividerItemDecoration {
    public DividerItemDecoration(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // Remainders 0 and 1 build the same divider: left and right lines of width 10 and a bottom
        // line of width 20, all in color 0xFF666666. For remainder 2 no case matches and null is
        // returned. Example: position 4 gives remainder 1, and position 5 gives remainder 2.
        switch (itemPosition % 3) {
            case 0:
                divider = new Y_DividerBuilder()
                        .setLeftSideLine(true, 0xFF666666, 10f, 0, 0)
                        .setRightSideLine(true, 0xFF666666, 10f, 0, 0)
                        .setBottomSideLine(true, 0xFF666666, 20f, 0, 0)
                        .create();
                break;
            case 1:
                divider = new Y_DividerBuilder()
                        .setLeftSideLine(true, 0xFF666666, 10f, 0, 0)
                        .setRightSideLine(true, 0xFF666666, 10f, 0, 0)
                        .setBottomSideLine(true, 0xFF666666, 20f, 0, 0)
                        .create();
                break;
        }
        return divider;
    }
}
