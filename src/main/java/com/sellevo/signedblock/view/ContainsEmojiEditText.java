/*
 * Ensures an EmojiExcludeFilter is always in the field's filter list: any set of filters passes
 * through the override below, which appends one after the others unless the list already holds
 * one.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.sellevo.signedblock.filter.EmojiExcludeFilter;

/**
 * EditText that refuses emoji input; filters from XML (e.g. maxLength) are kept.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sends the filters set up by the superclass constructor back through the override, so the
        // emoji filter is added even if nothing ever calls setFilters.
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // A list that already holds an EmojiExcludeFilter passes through unchanged, so repeated
        // calls do not stack copies.
        for (InputFilter f : filters) {
            if (f instanceof EmojiExcludeFilter) {
                super.setFilters(filters);
                return;
            }
        }
        // Copies into an array one longer, with the given filters first and the emoji filter last.
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new EmojiExcludeFilter();
        super.setFilters(all);
    }
}
