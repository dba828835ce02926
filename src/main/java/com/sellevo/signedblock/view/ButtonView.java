/*
 * Builds a horizontal settings-style row in code: an icon, a label that stretches across the free
 * width, an optional new-version badge and a trailing arrow. The constructor reads the label, icon
 * and badge flag from XML attributes and passes them to initView, which adds the children in that
 * fixed order. showNewVersion and hideNewVersion later add or remove the badge, finding it by its
 * R.id.tv_new_version id rather than through a stored reference.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.ViewUtils;

public class ButtonView extends LinearLayout {

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into R.styleable.ButtonView: index 2 is the label, 1 the
        // icon resource and 0 the badge flag. Attributes that are absent give null, -1 and false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonView);
        String text = typedArray.getString(2);
        int icon = typedArray.getResourceId(1, -1);
        boolean hasNewVersion = typedArray.getBoolean(0, false);
        // Recycled only after all three reads, because a recycled TypedArray must not be read
        // again.
        typedArray.recycle();

        initView(context, text, icon, hasNewVersion);

    }

    /**
     * Child order matters here. The icon is index 0 and the label index 1, so a badge inserted at
     * index 2 sits between the label and the arrow.
     */
    private void initView(Context context, String text, int icon, boolean hasNewVersion) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        initIconView(context, icon);
        initTextView(context, text);
        if (hasNewVersion) {
            addNewVersionView(context);
        }
        initArrow(context);
    }

    private void addNewVersionView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(R.id.tv_new_version);
        textView.setBackgroundResource(R.drawable.shape_round_cbe9fe_4);
        textView.setText(R.string.find_new_version);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(ContextCompat.getColor(context, R.color.c_199efe));
        int px = DensityUtils.dip2px(context, 7);
        int py = DensityUtils.dip2px(context, 4);
        textView.setPadding(px, py, px, py);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(DensityUtils.dip2px(context, 4));
        // Inserted at index 2 rather than appended. When showNewVersion calls this after
        // construction, the arrow already sits at index 2, and inserting here shifts it to index 3
        // so the arrow stays last.
        addView(textView, 2, params);
    }

    private void initArrow(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.mipmap.setting_gray_right_arrow);
        LayoutParams params = new LayoutParams(DensityUtils.dip2px(context, 16),
                DensityUtils.dip2px(context, 16));
        params.setMarginEnd(DensityUtils.dip2px(context, 14));
        addView(imageView, params);
    }

    private void initTextView(Context context, String text) {
        TextView textView = new TextView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(DensityUtils.dip2px(context, 8));
        // Weight 1 gives the label all width left over by the other children, which pushes the
        // badge and arrow to the right edge.
        params.weight = 1;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Resources.getColor with a theme argument exists only from API 23. Older releases go
        // through ContextCompat to get the same color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(getResources().getColor(R.color.c_162733, null));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_162733));
        }
        ViewUtils.setText(textView, text);
        addView(textView, params);
    }

    private void initIconView(Context context, int icon) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(icon);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams params = new LayoutParams(DensityUtils.dip2px(context, 22),
                DensityUtils.dip2px(context, 22));
        params.setMarginStart(DensityUtils.dip2px(context, 16));
        addView(imageView, params);
    }

    /**
     * Adds a badge only when no child carries the badge id, otherwise makes the existing one
     * visible, so repeated calls do not stack badges.
     */
    public void showNewVersion() {
        View childView = getChildNewVersionView();
        if (childView == null) {
            addNewVersionView(getContext());
        } else {
            childView.setVisibility(VISIBLE);
        }
    }

    /**
     * Removes the badge view instead of hiding it, so a later showNewVersion builds a new one.
     * Does nothing when there is no badge.
     */
    public void hideNewVersion() {
        View childView = getChildNewVersionView();
        if (childView != null) {
            removeView(childView);
        }
    }

    /**
     * Scans the children for the first one with R.id.tv_new_version and returns null when none
     * matches.
     */
    private View getChildNewVersionView() {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getId() == R.id.tv_new_version) {
                return childAt;
            }
        }
        return null;
    }

}
