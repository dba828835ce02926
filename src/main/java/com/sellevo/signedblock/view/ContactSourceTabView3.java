/*
 * Shows a horizontally scrollable strip of tabs from the contract_source_tab_government string
 * array, each wrapping its text with 16 dp side padding at a fixed 36 dp height. The tab at
 * mSelectedPosition, which starts at 0, gets c_199efe bold text on the white top-rounded shape.
 * The others get c_fbfdfe text on a transparent background. A tap only reports the tapped index
 * through this class's SourceTabClickListener, and the caller moves the highlight with
 * setCurrentTab.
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

public class ContactSourceTabView3 extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Holds the tabs in string-array order, so a child's index is the tab position passed to the
     * listener.
     */
    private LinearLayout mLlContainer;
    private int mSelectedPosition;
    /**
     * Typed as this class's own nested interface, so it does not accept listeners of the
     * same-named interfaces in the other tab views.
     */
    private ContactSourceTabView3.SourceTabClickListener mListener;

    public ContactSourceTabView3(Context context) {
        this(context, null);
    }

    public ContactSourceTabView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactSourceTabView3(Context context, AttributeSet attrs, int defStyleAttr) {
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
            int padding = DensityUtils.dip2px(getContext(), 16);
            textView.setPadding(padding, 0, padding, 0);
            // Styled before being added, against the initial mSelectedPosition of 0, so the first
            // tab starts out selected.
            setTvStyle(i, textView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(getContext(), 36));
            mLlContainer.addView(textView, params);
            // Every tab gets the same id. The id only tells onClick the view is a tab, and the
            // index locates it.
            textView.setId(R.id.textview);
            textView.setOnClickListener(this);
        }
        addView(mLlContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setTvStyle(int position, TextView textView) {
        if (mSelectedPosition == position) {
            // Both branches set the same color and background; the theme-taking getColor is only
            // available from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(getResources().getColor(R.color.c_199efe, null));
                textView.setBackgroundResource(R.drawable.shape_top_round_white);
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_199efe));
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
     * Saves the position first because setTvStyle compares each index against mSelectedPosition. A
     * position with no matching tab leaves every tab unselected.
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

    public void setListener(ContactSourceTabView3.SourceTabClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textview) {
            // -1 is returned for views outside the container. The click is silently dropped when
            // no listener is set.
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
