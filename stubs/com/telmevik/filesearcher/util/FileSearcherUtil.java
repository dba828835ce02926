// Stand-in for the file-search library com.telmevik.filesearcher (not served): really searches storage for files by extension.
package com.telmevik.filesearcher.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class FileSearcherUtil {
    private FileSearcherUtil() {
    }

    /** Shows text with every occurrence of keyword in the given colour resource. */
    public static void setTextKeywordColor(Context context, TextView view, String text, String keyword, int colorRes) {
        SpannableString span = new SpannableString(text);
        if (keyword != null && !keyword.isEmpty()) {
            int color = ContextCompat.getColor(context, colorRes);
            for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                span.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(span);
    }
}
