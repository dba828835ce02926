// Stand-in for Y_DividerItemDecoration (not served here): only the members this app calls.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Draws, around each item, the side lines that getDivider(position) returns (null: none). */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(Y_Divider.SideLine line) {
        return line.isHave ? Math.round(line.widthDp * density) : 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Y_Divider d = getDivider(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
        if (d == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(px(d.left), px(d.top), px(d.right), px(d.bottom));
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            Y_Divider d = getDivider(lp.getViewLayoutPosition());
            if (d == null) continue;
            int l = child.getLeft() - lp.leftMargin, t = child.getTop() - lp.topMargin;
            int r = child.getRight() + lp.rightMargin, b = child.getBottom() + lp.bottomMargin;
            int lw = px(d.left), tw = px(d.top), rw = px(d.right), bw = px(d.bottom);
            // vertical lines cover the corners; the paddings shorten each line at its ends
            line(c, d.left, l - lw, t - tw, l, b + bw, true);
            line(c, d.right, r, t - tw, r + rw, b + bw, true);
            line(c, d.top, l, t - tw, r, t, false);
            line(c, d.bottom, l, b, r, b + bw, false);
        }
    }

    private void line(Canvas c, Y_Divider.SideLine s, int l, int t, int r, int b, boolean vertical) {
        if (!s.isHave) return;
        int start = Math.round(s.startPaddingDp * density), end = Math.round(s.endPaddingDp * density);
        paint.setColor(s.color);
        if (vertical) c.drawRect(l, t + start, r, b - end, paint);
        else c.drawRect(l + start, t, r - end, b, paint);
    }
}
