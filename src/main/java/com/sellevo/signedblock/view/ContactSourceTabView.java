/*
 * Shows a horizontally scrollable strip of text tabs, one per entry of the contract_source_tab
 * string array, all inside a single LinearLayout. mSelectedPosition starts at 0 and decides which
 * tab gets the selected style: c_E82A19 text, a white top-rounded background and bold. A tap only
 * reports the tab's index to the registered listener. The highlight moves only when the caller
 * then calls setCurrentTab, which restyles every tab.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.os.Build;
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

public class ContactSourceTabView extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Holds the tab TextViews in array order, so a child's index here is its tab position.
     */
    private LinearLayout mLlContainer;
    private int mSelectedPosition;
    private SourceTabClickListener mListener;

    public ContactSourceTabView(Context context) {
        this(context, null);
    }

    public ContactSourceTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactSourceTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mLlContainer = new LinearLayout(getContext());
        // Bottom gravity lines the 36 dp tabs up along the strip's lower edge.
        mLlContainer.setGravity(Gravity.BOTTOM);
        mLlContainer.setOrientation(LinearLayout.HORIZONTAL);
        String[] tabStrings = getResources().getStringArray(R.array.contract_source_tab);
        for (int i = 0; i < tabStrings.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(tabStrings[i]);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            int padding = DensityUtils.dip2px(getContext(), 16);
            textView.setPadding(padding, 0, padding, 0);
            // Styled before being added, using the current mSelectedPosition, so at construction
            // tab 0 gets the selected look.
            setTvStyle(i, textView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(getContext(), 36));
            mLlContainer.addView(textView, params);
            // All tabs share this id. onClick uses the id only to recognise a tab click and takes
            // the position from indexOfChild.
            textView.setId(R.id.textview);
            textView.setOnClickListener(this);
        }

        addView(mLlContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setTvStyle(int position, TextView textView) {
        if (mSelectedPosition == position) {
            // Both branches apply the same color and drawable; the getColor overload that takes a
            // theme needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(getResources().getColor(R.color.c_E82A19, null));
                textView.setBackgroundResource(R.drawable.shape_top_round_white);
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_E82A19));
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_top_round_white));
            }
            textView.getPaint().setFakeBoldText(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(getResources().getColor(R.color.c_fbfdfe, null));
                textView.setBackgroundResource(R.color.transparent);
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_fbfdfe));
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.color.transparent));
            }
            textView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Stores the position and restyles every tab. A position outside the tab range leaves all tabs
     * unselected, while getSelectedPosition still returns that position.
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
            int i = mLlContainer.indexOfChild(v);
            // indexOfChild gives -1 for a view that is not in the container. Without a listener
            // the click is dropped.
            if (i >= 0 && mListener != null) {
                mListener.selected(i);
            }
        }
    }

    public interface SourceTabClickListener {
        void selected(int position);
    }

}
