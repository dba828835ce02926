/*
 * Maps a withdrawal status code to a display string and to a text color resource.
 */
package com.sellevo.signedblock.helper;

import android.content.Context;

import androidx.annotation.ColorRes;

import com.sellevo.signedblock.R;

public class WithdrawalStatusHelper {
    /**
     * Codes 0 to 3 get their review strings; any other code returns null, so callers must handle a
     * missing label.
     */
    public String getExtractStatus(Context context, int status) {
        switch (status) {
            case 0:
                return context.getString(R.string.wait_review);
            case 1:
                return context.getString(R.string.in_review);
            case 2:
                return context.getString(R.string.approve);
            case 3:
                return context.getString(R.string.review_not_go);
            default:
                return null;
        }
    }

    @ColorRes
    public int getExtractStatusColor(int status) {
        switch (status) {
            case 2:
                return R.color.c_162733;
            case 3:
                return R.color.c_ff524c;
            default:
                return R.color.c_7e7f80;
        }
    }
}
