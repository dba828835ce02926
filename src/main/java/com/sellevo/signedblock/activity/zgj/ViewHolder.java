/*
 * RecyclerView holder that wraps an inflated row and hands out its child views by id, caching each
 * lookup. Its chainable setters each fetch a child through that cache and change one property.
 * Holders come from the factory methods, one of which inflates a layout against the parent without
 * attaching it.
 */
package com.sellevo.signedblock.activity.zgj;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views keyed by id, filled lazily by getView.
     */
    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    public ViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    public static ViewHolder createViewHolder(Context context, View itemView, ViewGroup parent) {
        return new ViewHolder(context, itemView, parent);
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the RecyclerView attaches item views itself; the parent is
        // passed only so the layout's params are resolved against it.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(context, itemView, parent);
        return holder;
    }

    /**
     * Checks the cache first and searches the row only on a miss, so repeated binds of a recycled
     * row skip findViewById. An id that is not in the row yields null, which is stored but still
     * counts as a miss next time. The cast is unchecked, so asking for the wrong view type fails
     * with a ClassCastException at the caller's assignment.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Null or empty text clears the view, so a reused row does not keep what it showed before.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(TextUtils.isEmpty(text) ? "" : text);
        return this;
    }

    /**
     * textColorId is a color resource id resolved through the context, unlike setBackGroundColor,
     * which takes the color value itself.
     */
    public ViewHolder setTextColor(int viewId, int textColorId) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(mContext, textColorId));
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setBackGroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * Loads the drawable through ContextCompat, whereas setBackGroundResource lets the view
     * resolve the id; both replace the whole background.
     */
    public ViewHolder setBackGround(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackground(ContextCompat.getDrawable(mContext, resId));
        return this;
    }

    public ViewHolder setBackGroundColor(int viewId, int colorId) {
        View view = getView(viewId);
        view.setBackgroundColor(colorId);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolder setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }
}
