/*
 * Keeps a clear icon in the right compound-drawable slot only while the field has focus and text,
 * and turns a tap on that icon into emptying the field. The constructor picks the drawable once.
 * Focus changes and every text change through the TextWatcher call updateClearIcon, which rewrites
 * only the right slot. onTouchEvent reads that same slot to decide whether the icon is showing
 * before testing the tap position.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Search field with a clear icon at its right end, shown while it has focus and text; tapping the
 * icon empties the field. The icon is the XML drawableRight/End, or a default one.
 */
public class EditTextRightClear extends AppCompatEditText implements TextWatcher {
    private Drawable mClearDrawable;

    public EditTextRightClear(Context context) {
        this(context, null);
    }

    public EditTextRightClear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextRightClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable[] ds = getCompoundDrawablesRelative();
        // The relative end slot is tried first, then the absolute right slot, so either XML
        // attribute supplies the icon.
        mClearDrawable = ds[2] != null ? ds[2] : getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawables needs bounds, so the default icon gets 18dp square and an XML
            // drawable without bounds gets its intrinsic size.
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            mClearDrawable.setBounds(0, 0, size, size);
        } else if (mClearDrawable.getBounds().isEmpty()) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(this);
        // Sets the starting state, which hides the icon unless the field already has focus and
        // text.
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] ds = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Left, top and bottom drawables are kept as they are; only the right slot is swapped.
        setCompoundDrawables(ds[0], ds[1], show ? mClearDrawable : null, ds[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip runs from the total right padding (icon, drawable padding and plain
        // padding) to the plain right padding, so it covers the icon and its drawable padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            // A cancelled copy ends the superclass's press tracking from the down event, so no
            // click or cursor move follows.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            // Emptying the text fires onTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
