/*
 * Shows a horizontally scrollable strip of tabs from the contract_source_tab_government string
 * array, each 50 dp tall, padded 90 dp on both sides and asking for MATCH_PARENT width.
 * mSelectedPosition starts at 0 and picks the tab drawn with white text on theme_color. A tap only
 * reports the tapped index to the listener. The caller moves the highlight with setCurrentTab,
 * which restyles each tab from the stored position.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;

public class ContactSourceTabView2 extends HorizontalScrollView implements View.OnClickListener {

    private LinearLayout mLlContainer;
    private int mSelectedPosition;
    private SourceTabClickListener mListener;

    public ContactSourceTabView2(Context context) {
        this(context, null);
    }

    public ContactSourceTabView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactSourceTabView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mLlContainer = new LinearLayout(getContext());
        mLlContainer.setGravity(Gravity.BOTTOM);
        mLlContainer.setOrientation(LinearLayout.HORIZONTAL);
        String[] tabStrings = getResources().getStringArray(R.array.contract_source_tab_government);
        for (int i = 0; i < tabStrings.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(tabStrings[i]);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            // With 90 dp padding on each side, a tab needs at least 180 dp of width beyond its
            // text.
            int padding = DensityUtils.dip2px(getContext(), 90);
            textView.setPadding(padding, 0, padding, 0);
            setTvStyle(i, textView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(getContext(), 50));
            mLlContainer.addView(textView, params);
            textView.setId(R.id.textview);
            textView.setOnClickListener(this);
        }
        addView(mLlContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Bold is set on unselected tabs and cleared on the selected one, so changing the selection
     * flips the weight of both the old and the new tab.
     */
    private void setTvStyle(int position, TextView textView) {
        if (mSelectedPosition == position) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.setBackgroundResource(R.color.theme_color);
            textView.getPaint().setFakeBoldText(false);
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333333));
            textView.setBackgroundResource(R.color.c_f0f1f2);
            textView.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Restyles every tab against the new position. An index outside the tab range leaves all tabs
     * in the unselected style.
     */
    public void setCurrentTab(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < mLlContainer.getChildCount(); i++) {
            View childAt = mLlContainer.getChildAt(i);
            if (childAt instanceof TextView) {
                setTvStyle(i, (TextView) childAt);
            }

        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setListener(SourceTabClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textview) {
            // A negative index means the view is not one of the tabs. Without a listener the click
            // is ignored.
            int i = mLlContainer.indexOfChild(v);
            if (i >= 0 && mListener != null) {
                mListener.selected(i);
            }
        }
    }

    public interface SourceTabClickListener {
        void selected(int position);
    }

}
