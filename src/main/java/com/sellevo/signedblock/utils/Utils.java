package com.sellevo.signedblock.utils;

import android.widget.EditText;

public class Utils {

    /** Turns editing of the field on or off; a disabled field loses focus and its cursor. */
    public static void isEdit(boolean editable, EditText editText) {
        if (editText == null) return;
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        editText.setLongClickable(editable);
        if (!editable) editText.clearFocus();
    }
}
