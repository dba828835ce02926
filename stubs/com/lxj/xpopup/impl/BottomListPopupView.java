// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A list sheet at the bottom of the screen: optional title, one row per item; a tap picks and closes. */
public class BottomListPopupView extends BasePopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener listener;
    private final boolean dark;
    private final float radius;

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener,
                               boolean dark, float radius, boolean shadowBg) {
        super(context);
        this.title = title;
        this.data = data == null ? new String[0] : data;
        this.listener = listener;
        this.dark = dark;
        this.radius = radius;
        popupGravity = Gravity.BOTTOM;
        hasShadowBg = shadowBg;
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate() {
        Context c = getContext();
        float dp = c.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(dark ? 0xFF333333 : 0xFFFFFFFF);
        bg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        list.setBackground(bg);
        if (!TextUtils.isEmpty(title)) list.addView(row(c, title, dp, true));
        for (int i = 0; i < data.length; i++) {
            final int index = i;
            TextView row = row(c, data[i], dp, false);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onSelect(index, data[index]);
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(c);
        scroll.addView(list);
        addView(scroll);
    }

    private TextView row(Context c, CharSequence text, float dp, boolean isTitle) {
        TextView tv = new TextView(c);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(isTitle ? 16 : 15);
        tv.setTextColor(dark ? (isTitle ? 0xFFEEEEEE : 0xFFCCCCCC) : (isTitle ? 0xFF222222 : 0xFF333333));
        int pad = (int) (14 * dp);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
