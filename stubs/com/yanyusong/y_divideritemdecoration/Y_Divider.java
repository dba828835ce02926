// Stand-in for Y_DividerItemDecoration (not served here): only the members this app calls.
package com.yanyusong.y_divideritemdecoration;

/** The lines around one item, built with Y_DividerBuilder. */
public class Y_Divider {
    final SideLine left, top, right, bottom;

    Y_Divider(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** One side: drawn when isHave, widthDp thick, shortened by the paddings (dp) at its two ends. */
    static final class SideLine {
        final boolean isHave;
        final int color;
        final float widthDp, startPaddingDp, endPaddingDp;

        SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.isHave = isHave;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
