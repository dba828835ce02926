/*
 * Drives a resend countdown on two TextViews. Each tick disables both and shows the remaining
 * seconds in the label, and the finish restores the prompt texts, clickability, background and
 * text color.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.sellevo.signedblock.R;

public class CustomCountDownTimer  extends CountDownTimer {
    private TextView mTextView;
    private TextView mClickSend;
    private Context mContext;
    public CustomCountDownTimer(long millisInFuture, long countDownInterval,Context mContext, TextView mTextView, TextView mClickSend) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        this.mTextView = mTextView;
        this.mClickSend = mClickSend;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTextView != null){
            // Disabled on every tick, so both stay unclickable for the whole countdown.
            mTextView.setClickable(false);
            mClickSend.setClickable(false);
            // Seconds are truncated: 59999 ms left shows 59s.
            mTextView.setText("(" + (millisUntilFinished / 1000)+"s)" + mContext.getString(R.string.after)+mContext.getString(R.string.re_send));
        }
    }

    @Override
    public void onFinish() {
        // Restores both views to the clickable prompt state that the ticks disabled.
        mTextView.setText(mContext.getString(R.string.please_to_obtain));
        mClickSend.setText(mContext.getString(R.string.to_obtain));
        mTextView.setClickable(true);
        mClickSend.setClickable(true);
        mClickSend.setBackgroundResource(R.drawable.auth_code_unsend_shape);
        mClickSend.setTextColor(Color.parseColor("#0B3082"));
    }
}
