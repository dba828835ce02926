/*
 * Builds a six-box password entry with its own keypad in code, on top of an inflated layout. The
 * constructor adds six bordered boxes and twelve keys into the layout's containers. Every enabled
 * key press goes through onKey, which edits the mPassword buffer, redraws the boxes through
 * showDots and calls the listener when the buffer reaches LENGTH. The title and hint views are
 * exposed for callers to fill in.
 */
package com.sellevo.signedblock.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellevo.signedblock.R;

/**
 * Six-digit password entry with its own number pad: a title, a hint line, six boxes that show a
 * dot per digit, and the pad (1-9, 0, delete). The listener runs once the sixth digit is typed;
 * getStrPassword() then returns the digits.
 */
public class PasswordViewLayout extends LinearLayout {
    private static final int LENGTH = 6;
    private static final String DELETE = "\u232B";
    public TextView textAmount;
    public TextView textShouxuFei;
    private final TextView[] mBoxes = new TextView[LENGTH];
    /**
     * The digits typed so far, at most LENGTH long, and what getStrPassword returns.
     */
    private final StringBuilder mPassword = new StringBuilder();
    private OnPasswordInputFinish mListener;

    public PasswordViewLayout(Context context) {
        this(context, null);
    }

    public PasswordViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_password_layout, this);
        textAmount = findViewById(R.id.pwd_tv_title);
        textShouxuFei = findViewById(R.id.pwd_tv_content);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = findViewById(R.id.pwd_ll_boxes);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            GradientDrawable border = new GradientDrawable();
            // Stroke width is 1 dp in pixels, e.g. density 3 gives 3 px.
            border.setStroke((int) density, 0xFFB1B2B3);
            box.setBackground(border);
            // 44 dp squares, e.g. 132 px at density 3.
            boxes.addView(box, new LayoutParams((int) (44 * density), (int) (44 * density)));
            mBoxes[i] = box;
        }
        GridLayout keyboard = findViewById(R.id.pwd_gl_keyboard);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (String k : keys) {
            TextView key = new TextView(context);
            key.setText(k);
            key.setTextSize(22);
            key.setGravity(Gravity.CENTER);
            // The empty key only fills the grid cell left of 0 and takes no clicks.
            if (!k.isEmpty()) {
                key.setOnClickListener(v -> onKey(k));
            }
            // Weight 1 with width 0 splits the row's width equally among the columns. The column
            // count comes from the inflated GridLayout.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            lp.height = (int) (52 * density);
            keyboard.addView(key, lp);
        }
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else if (mPassword.length() < LENGTH) {
            mPassword.append(key);
            // With no listener the sixth digit only redraws. With one, the dots are drawn first so
            // that all six boxes are filled when the callback runs, and the return skips a second
            // redraw.
            if (mPassword.length() == LENGTH && mListener != null) {
                showDots();
                mListener.inputFinish();
                return;
            }
        }
        showDots();
    }

    private void showDots() {
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i].setText(i < mPassword.length() ? "\u25CF" : "");
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish listener) {
        mListener = listener;
    }

    public String getStrPassword() {
        return mPassword.toString();
    }

    public TextView getTitleView() {
        return textAmount;
    }

    public TextView getContentView() {
        return textShouxuFei;
    }
}
