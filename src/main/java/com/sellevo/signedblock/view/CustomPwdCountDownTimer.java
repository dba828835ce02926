/*
 * Single-view resend countdown: ticks disable the TextView and show the resend text with the
 * seconds left, and the finish shows the obtain text and enables it again.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.sellevo.signedblock.R;

public class CustomPwdCountDownTimer  extends CountDownTimer {

    private TextView mTextView;
    private Context mContext;
    public CustomPwdCountDownTimer(long millisInFuture, long countDownInterval,Context mContext, TextView mTextView) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        this.mTextView = mTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTextView != null){
            mTextView.setClickable(false);
            // Integer division truncates, so 4500 ms left shows 4s.
            mTextView.setText(mContext.getString(R.string.re_send) + "(" + (millisUntilFinished / 1000)+"s)");
        }
    }

    @Override
    public void onFinish() {
        mTextView.setText(mContext.getString(R.string.to_obtain));
        mTextView.setClickable(true);
    }
}
