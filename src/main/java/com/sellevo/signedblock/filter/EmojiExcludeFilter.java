/*
 * Rejects a whole insertion when any inserted character is a surrogate or an "other symbol", which
 * covers most emoji. Otherwise it lets the input through unchanged.
 */
package com.sellevo.signedblock.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 监听表情输入
 */
public class EmojiExcludeFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
        /*    如果遇到表情，则键盘不响应输入,直接返回空*/
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {

                // An empty string drops the entire inserted range, not just the symbol. For
                // example, pasting "ab" followed by an emoji inserts nothing.
                return "";
            }
        }
        // Returning null tells the framework to keep the source text as typed.
        return null;
    }

}
