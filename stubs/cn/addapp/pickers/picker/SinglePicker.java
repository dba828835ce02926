// Stand-in for android-pickers by addappcn (not served here): only the members this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * Dialog with a top bar (cancel, title, submit) over a wheel of items; drag the wheel or tap
 * a row to select, submit reports the selected item to the OnItemPickListener.
 */
public class SinglePicker<T> {
    private final Activity activity;
    private final T[] items;
    private Dialog dialog;
    private boolean canLoop = true;
    private int topBackgroundColor = 0xFFFFFFFF, topHeight = 40, backgroundColor = 0xFFFFFFFF;
    private CharSequence titleText = "";
    private int titleTextColor = 0xFF000000, titleTextSize = 0;
    private int cancelTextColor = 0xFF000000, cancelTextSize = 0, submitTextColor = 0xFF000000, submitTextSize = 0;
    private int selectedTextColor = 0xFF0288CE, unSelectedTextColor = 0xFFBBBBBB;
    private LineConfig lineConfig = new LineConfig();
    private int itemWidth = 0, selectedIndex = 0, gravity = Gravity.BOTTOM;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCanLoop(boolean canLoop) { this.canLoop = canLoop; }

    public void setTopBackgroundColor(int color) { topBackgroundColor = color; }

    /** Height of the top bar in dp. */
    public void setTopHeight(int topHeight) { this.topHeight = topHeight; }

    public void setTitleText(CharSequence titleText) { this.titleText = titleText; }

    public void setTitleTextColor(int color) { titleTextColor = color; }

    public void setTitleTextSize(int sp) { titleTextSize = sp; }

    public void setCancelTextColor(int color) { cancelTextColor = color; }

    public void setCancelTextSize(int sp) { cancelTextSize = sp; }

    public void setSubmitTextColor(int color) { submitTextColor = color; }

    public void setSubmitTextSize(int sp) { submitTextSize = sp; }

    public void setSelectedTextColor(int color) { selectedTextColor = color; }

    public void setUnSelectedTextColor(int color) { unSelectedTextColor = color; }

    public void setLineConfig(LineConfig config) { lineConfig = config; }

    /** Width of the wheel in dp (0: full width). */
    public void setItemWidth(int itemWidth) { this.itemWidth = itemWidth; }

    public void setBackgroundColor(int color) { backgroundColor = color; }

    /** Out-of-range indexes select the first item. */
    public void setSelectedIndex(int index) { selectedIndex = index; }

    public void setGravity(int gravity) { this.gravity = gravity; }

    public void setOnItemPickListener(OnItemPickListener<T> listener) { onItemPickListener = listener; }

    public void show() {
        if (activity.isFinishing() || items == null || items.length == 0) return;
        float dp = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        final Wheel wheel = new Wheel(activity, items, selectedIndex >= 0 && selectedIndex < items.length ? selectedIndex : 0);
        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", cancelTextColor, cancelTextSize, dp);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(titleText, titleTextColor, titleTextSize, dp);
        title.setGravity(Gravity.CENTER);
        TextView submit = text("确定", submitTextColor, submitTextSize, dp);
        submit.setOnClickListener(v -> {
            dismiss();
            if (onItemPickListener != null) onItemPickListener.onItemPicked(wheel.selected, items[wheel.selected]);
        });
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (topHeight * dp)));
        LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(
                itemWidth > 0 ? (int) (itemWidth * dp) : ViewGroup.LayoutParams.MATCH_PARENT, (int) (wheel.rowHeight * Wheel.ROWS));
        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(wheel, wlp);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private TextView text(CharSequence s, int color, int sp, float dp) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextColor(color);
        if (sp > 0) tv.setTextSize(sp);
        int pad = (int) (15 * dp);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    /** Five visible rows, the middle one selected; loops at the ends when canLoop. */
    private final class Wheel extends View {
        static final int ROWS = 5;
        final float rowHeight;
        final Object[] values;
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint linePaint = new Paint();
        int selected;
        float offset, lastY, downY;

        Wheel(Context context, Object[] values, int selected) {
            super(context);
            this.values = values;
            this.selected = selected;
            float dp = context.getResources().getDisplayMetrics().density;
            rowHeight = 40 * dp;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
            linePaint.setStrokeWidth(dp);
        }

        int wrap(int i) {
            int n = values.length;
            return canLoop ? ((i % n) + n) % n : i;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float centerY = getHeight() / 2f;
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            for (int r = -ROWS / 2 - 1; r <= ROWS / 2 + 1; r++) {
                int i = wrap(selected + r);
                if (i < 0 || i >= values.length) continue;
                float y = centerY + r * rowHeight + offset;
                textPaint.setColor(r == 0 ? selectedTextColor : unSelectedTextColor);
                canvas.drawText(String.valueOf(values[i]), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
            }
            linePaint.setColor(lineConfig.getColor());
            linePaint.setAlpha(lineConfig.getAlpha());
            canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
            canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = downY = e.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    offset += e.getY() - lastY;
                    lastY = e.getY();
                    // each full row dragged moves the selection by one
                    while (offset > rowHeight / 2 && step(-1)) offset -= rowHeight;
                    while (offset < -rowHeight / 2 && step(1)) offset += rowHeight;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(e.getY() - downY) < rowHeight / 4) {
                        int rows = Math.round((e.getY() - getHeight() / 2f) / rowHeight);
                        for (int k = 0; k < Math.abs(rows); k++) step(Integer.signum(rows));
                    }
                    offset = 0;
                    invalidate();
                    return true;
                default:
                    offset = 0;
                    invalidate();
                    return true;
            }
        }

        boolean step(int delta) {
            int next = wrap(selected + delta);
            if (next < 0 || next >= values.length) {
                offset = 0;
                return false;
            }
            selected = next;
            return true;
        }
    }
}
