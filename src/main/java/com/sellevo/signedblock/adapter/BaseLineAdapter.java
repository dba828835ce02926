package com.sellevo.signedblock.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;

import java.util.List;

/**
 * Text rows of BaseLineDialog; each item layout shows its text in tv_text.
 */
public class BaseLineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private float mTextSize;
    private int mTextColor;

    public BaseLineAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * @param textSize  sp, 0 keeps the layout's size
     * @param textColor color resource id, 0 keeps the layout's color
     */
    public void setTextColor(float textSize, int textColor) {
        // Both values apply to every row. The full refresh rebinds the rows already on screen.
        mTextSize = textSize;
        mTextColor = textColor;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_text);
        textView.setText(item);
        // 0 means "not set", so the layout's size and colour stay. Non-zero values are re-applied
        // on every bind.
        if (mTextSize != 0) {
            textView.setTextSize(mTextSize);
        }
        if (mTextColor != 0) {
            // mTextColor is a color resource id and is resolved here, not a colour value.
            textView.setTextColor(mContext.getColor(mTextColor));
        }
    }
}
